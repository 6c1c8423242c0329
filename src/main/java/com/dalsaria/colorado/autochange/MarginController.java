/*
 * Contract for top and bottom margins: stored full targets, a fractional expand or collapse
 * toggle, direct or animated moves to given margins, and cancelling runs.
 */
package com.dalsaria.colorado.autochange;

public interface MarginController {

    int getTopMargin();

    void setTopMargin(int topMargin);

    int getBottomMargin();

    void setBottomMargin(int bottomMargin);

    void toggleExpanded(boolean immediately, boolean expanded);

    void setMarginFraction(float fraction);

    void setMargins(int topMargin, int bottomMargin);

    void moveMargins(boolean immediately, int toTopMargin, int toBottomMargin);

    void cancelAnimations();
}
