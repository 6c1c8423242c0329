package com.dalsaria.palaemon.interfaces;

import com.dalsaria.palaemon.entity.FocusedBgResource;

/**
 * A view that draws a focus background which can be told to ignore a focus change.
 */
public interface PalaemonScaleView {

    FocusedBgResource getOnFocusBgRes();
}
