package com.dalsaria.leard.market.ui.secondary.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.allalor.dal.request.RequestConfig;
import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailTest;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;
import com.dalsaria.leard.market.myapp.ui.view.MineAppModuleView;
import com.dalsaria.leard.market.ui.secondary.app.dialog.ExitDialog;
import com.dalsaria.leard.market.ui.secondary.app.rank.AppRankView;
import com.dalsaria.leard.market.ui.secondary.app.recommend.AppRecommendView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen (jobs 5 to 11), fed by the stand-in server and driven with the remote: the left
 * menu and the feed, the rank page, My Apps, paging and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class AppSecondaryActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Each test's Application adds its request interceptors again to the process-wide
     * RequestConfig; only the newest of each class is kept, or requests would be signed twice.
     */
    @Before
    public void dropInterceptorsOfEarlierTests() {
        AppDetailTest.keepNewestInterceptors();
        // A TV is driven by the D-pad, never in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    /** Opened as the splash opens it (no sid: the default category, Tools); then DOWN to Top. */
    @Test
    public void downTheMenuGoesFromTheFeedToTheRankPageWhoseTypesChangeItsRows() {
        AppSecondaryActivity activity = open(null);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> textShown(root, "File Manager"));
        assertTrue(textShown(root, "我的应用") && textShown(root, "Games") && textShown(root, "Top"));
        assertTrue(activity.getCurrentContent() instanceof AppRecommendView);

        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> textShown(root, "Live TV"));
        assertTrue(activity.getCurrentContent() instanceof AppRankView);
        assertTrue(textShown(root, "Hot") && textShown(root, "New"));
        assertTrue(textShown(root, "Movie Box") && !textShown(root, "Tower Stack"));

        // RIGHT enters the rank types; the next RIGHT moves to "New", which loads its rows and
        // keeps the focus.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> textShown(root, "Tower Stack"));
        idle();
        assertTrue(textShown(root, "Tower Stack") && !textShown(root, "Live TV"));
        assertTrue(textShown(root.findFocus(), "New"));
    }

    /** An app the device has, older than the market's, is listed with an update badge. */
    @Test
    public void myAppsListsTheInstalledAppsAndMenuOpensAnAppsActions() {
        install("com.example.notes", "Notes", 12);
        AppSecondaryActivity activity = open(null);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> textShown(root, "File Manager"));

        // Into the menu at Tools, then up to "我的应用", its first item.
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 3; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_UP);
        }
        waitFor(() -> textShown(root, "Notes") && count(root, R.id.view_mine_app_update_tag_tv) > 0);
        assertTrue(activity.getCurrentContent() instanceof MineAppModuleView);
        assertTrue(textShown(activity.getCurrentContent(), "Notes"));
        assertEquals(1, count(root, R.id.view_mine_app_update_tag_tv));

        // RIGHT enters My Apps at its "update all" button; DOWN goes to the first card, Notes.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        press(activity, KeyEvent.KEYCODE_MENU);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(menu), menu instanceof MineAppDialog && menu.isShowing());
        View options = menu.getWindow().getDecorView();
        assertTrue(textShown(options, "更新") && textShown(options, "卸载"));
    }

    @Test
    public void backShowsTheExitDialogWithSixAppsAndExitEndsTheScreen() {
        AppSecondaryActivity activity = open(null);
        waitFor(() -> activity.exitRecommends != null);

        // BACK first takes focus to the menu's default item, then opens the exit dialog.
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof ExitDialog); i++) {
            SystemClock.sleep(350);
            press(activity, KeyEvent.KEYCODE_BACK);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        View content = dialog.findViewById(R.id.dialog_exit_content_fl);
        assertEquals(6, count(content, R.id.dialog_exit_item_name_tv));
        assertTrue(textShown(content, "Movie Box") && !textShown(content, "Kids Cartoons"));

        // DOWN from the apps reaches the exit button; OK on it ends the screen.
        View out = dialog.findViewById(R.id.dialog_exit_out);
        for (int i = 0; i < 4 && !out.isFocused(); i++) {
            press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    /** Arcade holds 65 apps: page 1 the first 60, page 2 fills the placeholder row as it nears. */
    @Test
    public void scrollingDownALongCategoryLoadsItsSecondPage() {
        AppSecondaryActivity activity = open(9);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> textShown(root, "Star Racer"));
        RecyclerView feed = activity.getCurrentContent().findViewById(R.id.view_secondary_content_rv);
        int rows = feed.getAdapter().getItemCount();

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < rows; i++) {
            press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        waitFor(() -> lastRowShows(feed, "Tower Stack"));
        assertTrue(lastRowShows(feed, "Tower Stack"));
    }

    private static boolean lastRowShows(RecyclerView feed, String text) {
        RecyclerView.ViewHolder last = feed.findViewHolderForAdapterPosition(feed.getAdapter().getItemCount() - 1);
        return last != null && textShown(last.itemView, text);
    }

    private static AppSecondaryActivity open(Integer sid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSecondaryActivity.class);
        if (sid != null) {
            intent.putExtra("sid", sid.intValue());
        }
        return Robolectric.buildActivity(AppSecondaryActivity.class, intent).setup().get();
    }

    /** As the device does: a package with a launcher activity. */
    private static void install(String pkg, String label, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = String.valueOf(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** A remote key as the window hands it on; an arrow nobody takes moves the focus on. */
    private static void press(Activity activity, int code) {
        press(activity.getWindow(), code);
    }

    private static void press(Window window, int code) {
        View decor = window.getDecorView();
        KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, code, 0);
        boolean handled = decor.dispatchKeyEventPreIme(down) || window.getCallback().dispatchKeyEvent(down);
        KeyEvent up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
        handled |= decor.dispatchKeyEventPreIme(up) || window.getCallback().dispatchKeyEvent(up);
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = decor.findFocus();
        if (!handled && direction != 0 && focused != null && focused.focusSearch(direction) != null) {
            focused.focusSearch(direction).requestFocus(direction);
        }
        idle();
    }

    /** Lets the main looper and the app's real-time timers (menu debounce, rank type delay) run. */
    private static void idle() {
        long end = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** How many views with this id are shown. */
    private static int count(View view, int id) {
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    private static boolean textShown(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (textShown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
