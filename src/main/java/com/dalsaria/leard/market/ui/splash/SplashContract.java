package com.dalsaria.leard.market.ui.splash;

import com.allalor.mvp.layer.viewer.BaseViewer;

/**
 * Groups the splash view and presenter interfaces. View2 adds no methods of its own.
 */
public interface SplashContract {
    interface View2 extends BaseViewer {

    }

    interface Presenter extends com.allalor.a.a.c.a_2 {

        void loadSplash();
        void release();

    }
}
