package com.dalsaria.colorado.ui.control.keyhandler;

/**
 * Decides what a D-pad press at an edge of a list does. Each method returns true when it handled
 * the press (focus then stays put), false to let focus leave the list. By default only the left
 * edge does something: it asks matches(); the edge methods under their other names lead to the
 * same four answers.
 */
public class EdgeKeyNavigator {

    /** The condition of the left edge; false by default. */
    public boolean matches() {
        return false;
    }

    /** Left edge. */
    public boolean handle() {
        return matches();
    }

    public boolean handleRight() {
        return false;
    }

    public boolean handleUp() {
        return false;
    }

    public boolean handleDown() {
        return false;
    }

    public boolean onLeftEdge() {
        return handle();
    }

    public boolean onRightEdge() {
        return handleRight();
    }

    public boolean onTopEdge() {
        return handleUp();
    }

    public boolean onBottomEdge() {
        return handleDown();
    }

    public boolean onUpEdge() {
        return onTopEdge();
    }

    public boolean onDownEdge() {
        return onBottomEdge();
    }
}
