package com.dalsaria.leard.market.myapp.application;

import com.dalsaria.leard.market.myapp.inject.component.DaggerMineAppComponent;
import com.dalsaria.leard.market.myapp.inject.component.MineAppComponent;

/**
 * Process-wide holder; component stays null until init() runs, so call init() before anything
 * reads it.
 */
public class MineAppHolder {

    public static final MineAppHolder INSTANCE = new MineAppHolder();

    public MineAppComponent component;

    /**
     * Each call builds a new component, so the per-app interactor instances cached by the old one
     * are replaced.
     */
    public void init() {
        component = DaggerMineAppComponent.create();
    }
}
