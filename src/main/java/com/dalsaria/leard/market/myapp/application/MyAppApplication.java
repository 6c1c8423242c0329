package com.dalsaria.leard.market.myapp.application;

import com.dalsaria.leard.market.myapp.inject.component.MineAppComponent;

/**
 * The "My Apps" part's shared state: the component its screens take their interactors from, set
 * by MyAppManager.init().
 */
public class MyAppApplication {

    public static final MyAppApplication instance = new MyAppApplication();

    public MineAppComponent userComponent;
}
