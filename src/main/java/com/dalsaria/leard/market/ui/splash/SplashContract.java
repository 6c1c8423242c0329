package com.dalsaria.leard.market.ui.splash;

/**
 * Groups the splash view and presenter interfaces. View2 adds no methods of its own.
 */
public interface SplashContract {
    interface View2 extends com.allalor.a.a.d.a_2 {

    }

    interface Presenter extends com.allalor.a.a.c.a_2 {

        void loadSplash();
        void release();

    }
}
