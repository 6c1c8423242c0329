/*
 * Runs the download management screen with a PhrikeDownloadService created by Robolectric and
 * StandInServer serving the APK files. Robolectric only records started services, so waitUntil
 * hands each recorded start intent to that service, idles the main looper and collects the
 * screen's texts until a condition holds. One test adds a download through PhrikeRepositoryImpl
 * and waits for the progress ring on its tile; the other saves a downloading entity into
 * EntityDatabase, then pauses and resumes it from the tile's menu until the engine completes it.
 */
package com.dalsaria.leard.market.ui.downloader;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.core.PhrikeDownloadService;
import com.dalsaria.phrike.db.EntityDatabase;
import com.dalsaria.pro.itemview.view.AppRankItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: the download list (db://downloader) shows a download with its state, and its menu
 * pauses and resumes it; the download engine fetches the rest from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class DownloadListTest {

    private Application app;
    private PhrikeDownloadService service;
    /**
     * Set by each test once the activity is built; waitUntil collects no screen texts while it is
     * still null.
     */
    private DownloadManagementActivity screen;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // This single service instance receives every start intent for the test.
        service = Robolectric.buildService(PhrikeDownloadService.class).create().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Collects the text of every TextView in the tree, depth first, in child order.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first TextView whose text equals the label exactly, searched depth first, or
     * null when there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Does the device's part (started services run) and lets the screen update. */
    private List<String> waitUntil(Predicate<List<String>> shown) throws Exception {
        List<String> texts = new ArrayList<>();
        // At most 300 rounds of 50 ms looper time plus a 10 ms sleep; the last texts are returned
        // even if the condition never held, so the callers' assertions can print them.
        for (int i = 0; i < 300; i++) {
            Intent intent;
            // Drains every start intent recorded since the last round, including ones started
            // while earlier commands were handled.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // Each intent is delivered with flags 0 and start id 1.
                service.onStartCommand(intent, 0, 1);
            }
            // Idling for 50 ms of looper time also runs delayed posts that fall due within that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Cleared each round so the predicate sees only the screen's current state.
            texts.clear();
            if (screen != null) {
                texts(screen.getWindow().getDecorView(), texts);
            }
            if (shown.test(texts)) {
                return texts;
            }
            Thread.sleep(10);
        }
        return texts;
    }

    /** MENU on the app's tile, then the option with this label. */
    private void menu(String option) throws Exception {
        // Climbs from the label to its enclosing AppRankItemView so that focus, and with it the
        // MENU key, lands on the tile.
        View tile = find(screen.getWindow().getDecorView(), "Star Racer");
        while (!(tile instanceof AppRankItemView)) {
            tile = (View) tile.getParent();
        }
        assertTrue(tile.requestFocus());
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        screen.dispatchKeyEvent(down);
        // The up event is derived from the down event, so the key is pressed and released like a
        // remote press.
        screen.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is taken to be the most recently shown dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        View row = find(menu.getWindow().getDecorView(), option);
        // The label itself may not be clickable; the nearest clickable ancestor is the option row.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Thread.sleep(600); // the engine refuses actions closer than 500 ms
    }

    @Test
    public void aRunningDownloadShowsItsProgress() throws Exception {
        // A download handed to the engine; Fishing Day comes slowly from the server (its "rate").
        PhrikeAppEntity download = new PhrikeAppEntity("110", "http://dl.market.example/apk/110.apk", "", "",
                4000L, "", "1.0", "com.example.fishing", 1);
        download.setAppName("Fishing Day");
        // The wait runs the service commands this addition starts, until the entity is stored in
        // EntityDatabase under id 110.
        PhrikeRepositoryImpl.getInstance().add(download);
        waitUntil(t -> EntityDatabase.getInstance().queryById(PhrikeAppEntity.class, "110") != null);

        // The screen is built only after the entity exists, so its list can load it.
        screen = Robolectric.buildActivity(DownloadManagementActivity.class).setup().get();
        waitUntil(t -> t.contains("Fishing Day"));
        View tile = find(screen.getWindow().getDecorView(), "Fishing Day");
        while (!(tile instanceof AppRankItemView)) {
            tile = (View) tile.getParent();
        }
        // The ring inside this tile is waited on rather than checked at once, because progress
        // arrives while the slow download runs.
        View ring = tile.findViewById(R.id.v_app_rank_down_progress);
        waitUntil(t -> ring.getVisibility() == View.VISIBLE);
        assertEquals("the progress ring, between 1 and 99 %", View.VISIBLE, ring.getVisibility());
    }

    @Test
    public void theListShowsADownloadAndItsMenuPausesAndResumesIt() throws Exception {
        // A download the TV was running when it was switched off.
        PhrikeAppEntity download = new PhrikeAppEntity("101", "http://dl.market.example/apk/101.apk", "", "",
                40960L, "", "2.1.0", "com.example.starracer", 21);
        download.setAppName("Star Racer");
        download.setStatus(DownloadStatus.downloading);
        // Saved straight into EntityDatabase in downloading status without going through the
        // service, as a download left from an earlier run.
        EntityDatabase.getInstance().save(download);

        screen = Robolectric.buildActivity(DownloadManagementActivity.class).setup().get();
        List<String> shown = waitUntil(t -> t.contains("Star Racer"));
        // Both the app name and the label for the stored downloading state must be on screen.
        assertTrue(shown.toString(), shown.contains("Star Racer") && shown.contains("正在下载"));

        menu("暂停");
        shown = waitUntil(t -> t.contains("已暂停"));
        assertTrue(shown.toString(), shown.contains("已暂停"));
        // The database status confirms the pause reached the engine, not only the label on screen.
        assertEquals(DownloadStatus.paused, EntityDatabase.getInstance().queryById(PhrikeAppEntity.class, "101").getStatus());

        menu("继续下载");
        // Resuming lets the engine fetch the rest of the file from the server; the wait ends when
        // the label for a finished download shows.
        shown = waitUntil(t -> t.contains("安装"));
        assertTrue("downloaded from the server: " + shown, shown.contains("安装"));
        // The stored status must be completed once that label appears.
        assertEquals(DownloadStatus.completed, EntityDatabase.getInstance().queryById(PhrikeAppEntity.class, "101").getStatus());
    }
}
