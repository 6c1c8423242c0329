package com.dalsaria.leard.market.ui.tertiary.evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailTest;
import com.dalsaria.leard.market.ui.tertiary.evaluate.detail.EvaluateDetailDialog;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list of all comments of an app (job 19), fed by the stand-in server: its first page under
 * the count header; a comment opens its full text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class EvaluateDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void dropInterceptorsOfEarlierTests() {
        AppDetailTest.keepNewestInterceptors();
    }

    private Activity open(long topicId, int sum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateDetailActivity.class)
                .putExtra("topicId", topicId)
                .putExtra("sum", sum);
        return Robolectric.buildActivity(EvaluateDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFirstPageOfCommentsUnderTheCount() {
        Activity activity = open(101, 3);
        View root = activity.getWindow().getDecorView();

        waitFor(() -> textShown(root, "Great racing game.") && textShown(root, "Needs more cars."));
        assertTrue(textShown(root, "Great racing game."));
        assertTrue(textShown(root, "Smooth on my TV."));
        assertTrue(textShown(root, "Needs more cars."));
        assertTrue(textShown(root, "3"));
    }

    @Test
    public void centerOnACommentOpensItsFullText() {
        Activity activity = open(101, 3);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> textShown(root, "Needs more cars."));

        View row = findWithText(root, "Needs more cars.");
        while (row != null && !row.isFocusable()) {
            row = (View) row.getParent();
        }
        assertTrue(row != null && row.requestFocus());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EvaluateDetailDialog);
        assertTrue(dialog.isShowing());
        assertTrue(textShown(dialog.getWindow().getDecorView(), "Needs more cars."));
    }

    /** As a window sends a key: the view tree sees it before the IME stage first. */
    private static void press(Activity activity, int code) {
        for (KeyEvent e : new KeyEvent[]{new KeyEvent(KeyEvent.ACTION_DOWN, code), new KeyEvent(KeyEvent.ACTION_UP, code)}) {
            if (!activity.getWindow().getDecorView().dispatchKeyEventPreIme(e)) {
                activity.dispatchKeyEvent(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    private static View findWithText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean textShown(View view, String text) {
        return findWithText(view, text) != null;
    }
}
