/*
 * Robolectric tests of EvaluateDetailActivity, the list of an app's comments, which loads its data
 * from StandInServer; the server runs once for the whole class. Each test opens the activity with
 * a topicId and a comment count, polls with waitFor until the data appears, and then drives the
 * screen with key presses through AppDetailTest.press. findWithText and textShown search the view
 * tree for a substring, and both the waits and the assertions use them.
 */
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailTest;
import com.dalsaria.leard.market.ui.tertiary.evaluate.detail.EvaluateDetailDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list of all comments of an app (job 19), fed by the stand-in server: every comment under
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

    /**
     * Builds the activity through create, start and resume with the extras topicId and sum; the
     * sum should match the server's count, as 301 with 12 gives the "12 reviews" header.
     */
    private Activity open(long topicId, int sum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateDetailActivity.class)
                .putExtra("topicId", topicId)
                .putExtra("sum", sum);
        return Robolectric.buildActivity(EvaluateDetailActivity.class, intent).setup().get();
    }

    /** File Manager has 12 comments, more than a page of the detail's: DOWN shows each once, in order. */
    @Test
    public void downGoesThroughEveryCommentOnceInOrderUnderTheCount() {
        Activity activity = open(301, 12);
        View root = activity.getWindow().getDecorView();
        // The trailing period makes the match exact: "File review 1." is not a substring of "File
        // review 10.".
        waitFor(() -> textShown(root, "File review 1."));
        assertTrue(textShown(root, "12 reviews"));

        List<String> seen = new ArrayList<>();
        // Fourteen presses for 12 comments leave room for presses that keep focus on the same
        // comment while the list scrolls, or that come after the last comment.
        for (int i = 0; i < 14; i++) {
            // Searches only under the focused view, so text is the focused comment's. It is null
            // when nothing has focus or focus is off the comment rows.
            View row = findWithText(root.findFocus(), "File review ");
            String text = row == null ? null : ((TextView) row).getText().toString();
            // A text is added only when it differs from the last one added, so a press that leaves
            // focus in place adds nothing. A comment that is skipped or comes back later still
            // shows up in the comparison below.
            if (text != null && !text.equals(seen.isEmpty() ? null : seen.get(seen.size() - 1))) {
                seen.add(text);
            }
            AppDetailTest.press(activity, root, KeyEvent.KEYCODE_DPAD_DOWN);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list scrolls
        }
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            expected.add("File review " + i + ".");
        }
        assertEquals(expected, seen);
    }

    @Test
    public void centerOnACommentOpensItsFullText() {
        Activity activity = open(101, 3);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> textShown(root, "Needs more cars."));

        View row = findWithText(root, "Needs more cars.");
        // The matched TextView may not take focus itself, so this climbs to the nearest focusable
        // ancestor, the row that CENTER acts on.
        while (row != null && !row.isFocusable()) {
            row = (View) row.getParent();
        }
        assertTrue(row != null && row.requestFocus());
        AppDetailTest.press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EvaluateDetailDialog);
        assertTrue(dialog.isShowing());
        // Searches the dialog's own window, so the text must be shown in the dialog and not only
        // in the list behind it.
        assertTrue(textShown(dialog.getWindow().getDecorView(), "Needs more cars."));
    }

    /**
     * Polls for up to 15 seconds of wall-clock time. Each round advances the main looper by 100 ms
     * so posted UI work runs, then sleeps 50 ms of real time so server responses can arrive. On
     * timeout it returns quietly and leaves the caller's assertions to report the failure.
     */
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

    /**
     * Searches depth-first in pre-order and returns the first TextView whose text contains the
     * substring, or null. A null view, such as the result of findFocus when nothing is focused,
     * also yields null.
     */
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
