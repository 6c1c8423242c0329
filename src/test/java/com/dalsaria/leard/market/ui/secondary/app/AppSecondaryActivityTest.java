package com.dalsaria.leard.market.ui.secondary.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.leard.market.myapp.ui.view.MineAppView2;
import com.dalsaria.leard.market.ui.secondary.app.dialog.ExitDialog;
import com.dalsaria.leard.market.ui.secondary.app.recommend.AppRecommendView;

import org.junit.AfterClass;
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
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen (jobs 5, 9 and 11), fed by the stand-in server: the left menu and the feed of
 * the category, My Apps when the menu moves to it, and the exit dialog on BACK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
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
     * One walk through the screen, opened as the splash opens it (no sid: the default category).
     * A single test, because each test's Application adds the request interceptors again to the
     * process-wide RequestConfig, and the second test's requests are then signed twice.
     */
    @Test
    public void menuFeedMyAppsAndTheExitDialog() throws Exception {
        // A TV is driven by the D-pad, never in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSecondaryActivity.class);
        AppSecondaryActivity activity = Robolectric.buildActivity(AppSecondaryActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> textShown(root, "File Manager") && textShown(root, "Games"));

        // The menu and the default category's feed come from the server.
        assertTrue(textShown(root, "我的应用"));
        assertTrue(textShown(root, "Video"));
        assertTrue(textShown(root, "File Manager"));
        assertTrue(activity.getCurrentContent() instanceof AppRecommendView);

        // BACK first takes focus to the menu's default item, then opens the exit dialog.
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof ExitDialog); i++) {
            Thread.sleep(350);
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // "我的应用" is the menu's first item (sid -1): the right side becomes My Apps.
        activity.onPositionSelected(0);
        waitFor(() -> activity.getCurrentContent() instanceof MineAppView2);
        assertTrue(activity.getCurrentContent() instanceof MineAppView2);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean textShown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
