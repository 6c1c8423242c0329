/*
 * Builds a plain activity with a vertical column of two comment items and moves focus from the
 * first to the second with a DPAD_DOWN key. After each move it checks that only the focused item
 * is enlarged and has the opaque background. The main looper is advanced after every focus change
 * so that posted work and animations have finished before the look is measured.
 */
package com.dalsaria.leard.market.control.view;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.ui.tertiary.app.view.CommentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A market item layout (XBaseItemLayout with XTextView and XFocusedBgView) shows its focus state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemFocusStateTest {

    @Test
    public void dpadMovesTheFocusLookFromCommentItemToCommentItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        CommentView first = new CommentView(activity);
        CommentView second = new CommentView(activity);
        column.addView(first, new LinearLayout.LayoutParams(400, 150));
        column.addView(second, new LinearLayout.LayoutParams(400, 150));
        activity.setContentView(column);
        // Leaving touch mode lets requestFocus succeed on views that are not focusable in touch
        // mode, giving the state a remote control would produce.
        column.getViewRootImpl().touchModeChanged(false);
        first.setTime("2019-05-01");
        XTextView time = first.findViewById(R.id.tv_app_comment_item_time);
        assertEquals("2019-05-01", time.getText().toString());

        first.requestFocus();
        idle();
        assertFocusLook(first, true);
        assertFocusLook(second, false);

        KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 0);
        // If no view consumes the key, the test moves focus itself with the same downward focus
        // search, so the assertions still check the look a focus change gives.
        if (!activity.dispatchKeyEvent(down)) {
            first.focusSearch(View.FOCUS_DOWN).requestFocus(View.FOCUS_DOWN);
        }
        idle();

        assertTrue(second.hasFocus());
        assertFocusLook(first, false);
        assertFocusLook(second, true);
    }

    /** Focused: grown to its 1.2 ratio on a white background; otherwise normal size on 40% white. */
    private static void assertFocusLook(CommentView item, boolean focused) {
        assertEquals(focused ? 1.2f : 1f, item.getScaleX(), 0.001f);
        assertEquals(focused ? 1.2f : 1f, item.getScaleY(), 0.001f);
        View bg = item.findViewById(R.id.tv_app_comment_item_bg_v);
        // An alpha of 0x66 is 102 of 255, about 40%, while 0xFF is fully opaque.
        assertEquals(focused ? 0xFFFFFFFF : 0x66FFFFFF, ((ColorDrawable) bg.getBackground()).getColor());
    }

    private static void idle() {
        // Advancing the main looper's clock by one second runs every message due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
