/*
 * Adds no behavior; it only passes the context to LoadingController.
 */
package com.dalsaria.leard.market.ui.screen;

import android.content.Context;

import com.dalsaria.colorado.ui.base.LoadingController;

public class ContextView extends LoadingController {

    public ContextView(Context context) {
        super(context);
    }
}
