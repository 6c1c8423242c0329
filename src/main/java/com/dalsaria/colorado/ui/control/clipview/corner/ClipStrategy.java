package com.dalsaria.colorado.ui.control.clipview.corner;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * How a clipped view cuts its corners: the path drawn over the view with the paint, rebuilt for
 * the view's size after each update of radius and corners.
 */
public interface ClipStrategy {

    void update(float radius, int corner);

    Path buildPath(int viewWidth, int viewHeight);

    /** True when no corner is cut, so nothing needs drawing. */
    boolean isNoCorner();

    Paint getPaint();
}
