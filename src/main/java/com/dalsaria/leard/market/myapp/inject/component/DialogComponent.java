package com.dalsaria.leard.market.myapp.inject.component;

import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;

/**
 * Injects the "My Apps" action dialog. DaggerViewerComponent, which also injects the page, is its
 * implementation.
 */
public interface DialogComponent {
    void inject(MineAppDialog dialog);
}
