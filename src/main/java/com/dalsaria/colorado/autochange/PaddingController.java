/*
 * Contract for top and bottom padding: stored full values, a fractional expand or collapse toggle,
 * direct or animated moves to given paddings, and cancelling runs.
 */
package com.dalsaria.colorado.autochange;

public interface PaddingController {

    int getTopPadding();

    void setTopPadding(int topPadding);

    int getBottomPadding();

    void setBottomPadding(int bottomPadding);

    void toggleExpanded(boolean immediately, boolean expanded);

    void setPaddingFraction(float fraction);

    void setPaddings(int topPadding, int bottomPadding);

    void movePaddings(boolean immediately, int toTopPadding, int toBottomPadding);

    void cancelAnimations();
}
