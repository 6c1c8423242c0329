package com.dalsaria.palaemon.entity;

/**
 * The focus background of a PalaemonScaleView. While focus is ignored the background does not
 * follow focus changes of its view.
 */
public class FocusedBgResource {

    private boolean ignoreFocus;

    public void setIgnoreFocus(boolean ignoreFocus) {
        this.ignoreFocus = ignoreFocus;
    }
}
