package com.dalsaria.leard.market.myapp.inject.component;

import com.dalsaria.leard.market.myapp.inject.viewer.DaggerViewerComponent;

/**
 * Builds a DialogComponent: the builder of DaggerViewerComponent, which implements it.
 */
public final class DaggerDialogComponent {

    private DaggerDialogComponent() {
    }

    public static DaggerViewerComponent.Builder builder() {
        return DaggerViewerComponent.builder();
    }
}
