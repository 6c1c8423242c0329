package com.dalsaria.palaemon.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

/**
 * Finds D-pad presses that would take focus past the first or last item of a grid (an edge) and
 * offers them to a listener before focus leaves the grid.
 */
public class PalaemonFocusRecyclerViewSystemDelegate {

    /**
     * Told the key code of a D-pad press at an edge of the grid; true consumes the press, so focus
     * stays where it is.
     */
    public interface OnPalaemonFocusRecyclerViewSystemDelegateListener {
        boolean onEdgeKeyEvent(int keyCode);
    }

    private final RecyclerView recyclerView;
    private OnPalaemonFocusRecyclerViewSystemDelegateListener listener;

    public PalaemonFocusRecyclerViewSystemDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(OnPalaemonFocusRecyclerViewSystemDelegateListener listener) {
        this.listener = listener;
    }

    public boolean dispatchEdgeKeyEvent(KeyEvent event) {
        if (listener == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT; break;
            default: return false;
        }
        View focused = recyclerView.findFocus();
        if (focused == null || !isAtEdge(focused, direction)) {
            return false;
        }
        return listener.onEdgeKeyEvent(keyCode);
    }

    /**
     * An edge: no view of the grid lies that way, and no item beyond the laid-out ones either.
     */
    public boolean isAtEdge(View focused, int direction) {
        if (FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction) != null) {
            return false;
        }
        View item = recyclerView.findContainingItemView(focused);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (item == null || adapter == null) {
            return true;
        }
        int position = recyclerView.getChildAdapterPosition(item);
        if (position == RecyclerView.NO_POSITION) {
            return true;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        boolean vertical = !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        int count = adapter.getItemCount();
        int line = position / span;
        int lastLine = (count - 1) / span;
        int cell = position % span;
        boolean forward = direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT;
        boolean alongLines = vertical == (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN);
        if (alongLines) {
            return forward ? line >= lastLine : line == 0;
        }
        return forward ? (cell == span - 1 || position == count - 1) : cell == 0;
    }
}
