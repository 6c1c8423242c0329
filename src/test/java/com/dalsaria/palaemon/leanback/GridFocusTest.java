/*
 * Robolectric tests of D-pad focus in vertical grids. DBVerticalRecyclerView must move focus cell
 * by cell, scroll to keep the focused cell in view, report each selection, and restore the
 * selection when it regains focus. EdgeXVerticalRecyclerView must pass an UP key at the top row to
 * its EdgeKeyNavigator. show lays out a 3-column grid of 30 cells in a window that is not in touch
 * mode. press sends a key to the activity and, if nothing handles it, moves focus as the system
 * would. focusedPosition maps the focused view back to its adapter position.
 */
package com.dalsaria.palaemon.leanback;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.leard.market.myapp.ui.view.EdgeXVerticalRecyclerView;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridFocusTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** 30 focusable cells, 100 px high, in a 600 x 300 grid of 3 columns: 3 of 10 rows show. */
    private <G extends VerticalGridView> G show(G grid) {
        grid.setNumColumns(3);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setFocusable(true);
                // Three cells 200 px wide fill the 600 px width, so each row holds exactly three
                // cells and position p sits in row p / 3.
                cell.setLayoutParams(new RecyclerView.LayoutParams(200, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.addView(grid, new FrameLayout.LayoutParams(600, 300));
        activity.setContentView(root);
        // A TV remote drives the window: not in touch mode.
        root.getViewRootImpl().touchModeChanged(false);
        idle();
        return grid;
    }

    private void idle() {
        // One second of looper time lets layout, focus changes and scroll animations settle before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sends the key to the window; unhandled arrows move focus as the system does. */
    private void press(int keyCode, int direction) {
        KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, 0);
        boolean handled = activity.dispatchKeyEvent(down);
        // The key counts as handled if either the down event or the up event was consumed.
        handled |= activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        if (!handled) {
            // Mirrors the system's fallback: it searches from the current focus in the arrow's
            // direction and moves there, and does nothing if no view is found.
            View next = focused().focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        idle();
    }

    private View focused() {
        return activity.getWindow().getDecorView().findFocus();
    }

    private int focusedPosition(RecyclerView grid) {
        // findContainingItemView maps a focused descendant to the grid's direct child, whose
        // adapter position is the cell index.
        return grid.getChildAdapterPosition(grid.findContainingItemView(focused()));
    }

    @Test
    public void dpadMovesFocusItemToItemKeepsItInViewAndReportsSelection() {
        DBVerticalRecyclerView grid = show(new DBVerticalRecyclerView(activity));
        List<Integer> selected = new ArrayList<>();
        grid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                assertSame(grid.findViewHolderForAdapterPosition(position), child);
                selected.add(position);
            }
        });
        grid.getChildAt(0).requestFocus();

        // Focus starts on cell 0. RIGHT takes it to 1, and each of the four DOWN presses adds 3:
        // 4, 7, 10, 13.
        press(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        assertEquals(1, focusedPosition(grid));
        for (int i = 0; i < 4; i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        }

        // Row 4 was off screen; the grid scrolled it in and keeps it in view.
        assertEquals(13, focusedPosition(grid));
        assertEquals(13, grid.getSelectedPosition());
        // The list starts at 1, so the initial focus on cell 0 adds no entry, and each press adds
        // exactly one.
        assertEquals("[1, 4, 7, 10, 13]", selected.toString());
        Rect r = new Rect();
        focused().getDrawingRect(r);
        // Converts the focused cell's rectangle into grid coordinates, where it must lie between 0
        // and the grid's 300 px height.
        grid.offsetDescendantRectToMyCoords(focused(), r);
        assertTrue("focused item in view: " + r, r.top >= 0 && r.bottom <= grid.getHeight());
    }

    @Test
    public void focusComingBackLandsOnTheSelectedItem() {
        DBVerticalRecyclerView grid = show(new DBVerticalRecyclerView(activity));
        // Position 5 is the last cell of row 1, and it is selected while no cell has focus;
        // focusing the grid itself must then land on it.
        grid.setSelectedPosition(5);
        idle();
        grid.requestFocus();
        idle();
        assertEquals(5, focusedPosition(grid));
    }

    @Test
    public void keyAtTheEdgeGoesToTheEdgeHandlerAndFocusStays() {
        EdgeXVerticalRecyclerView grid = show(new EdgeXVerticalRecyclerView(activity));
        List<String> edges = new ArrayList<>();
        grid.setEdgeHandler(new EdgeKeyNavigator() {
            @Override
            public boolean onTopEdge() {
                edges.add("top");
                return true;
            }
        });
        grid.getChildAt(1).requestFocus();

        // onTopEdge returns true and so consumes UP, which means press does no focus search of its
        // own and focus should stay on cell 1.
        press(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
        press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);

        assertEquals("[top]", edges.toString());
        // DOWN from cell 1 reaching 4 shows that focus stayed on 1 after UP, and the single "top"
        // entry shows that only UP called onTopEdge.
        assertEquals(4, focusedPosition(grid));
    }
}
