package com.dalsaria.leard.market.myapp.manager;

import com.dalsaria.leard.market.myapp.inject.component.DaggerMineAppComponent;
import com.dalsaria.leard.market.myapp.inject.component.MineAppComponent;
import com.dalsaria.leard.market.myapp.application.MyAppApplication;

/**
 * Process-wide holder; component stays null until init() runs, so call init() before anything
 * reads it.
 */
public class MyAppManager {

    public static final MyAppManager INSTANCE = new MyAppManager();

    public MineAppComponent component;

    /**
     * Each call builds a new component, so the per-app interactor instances cached by the old one
     * are replaced.
     */
    public void init() {
        component = DaggerMineAppComponent.create();
        MyAppApplication.instance.userComponent = component;
    }
}
