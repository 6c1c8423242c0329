package com.dalsaria.leard.market.ui.splash;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;

/**
 * Groups the splash view and presenter interfaces. View adds no methods of its own.
 */
public interface SplashContract {
    interface View extends BaseViewer {

    }

    interface Presenter extends BasePresenter {

        void loadSplash();
        void release();

    }
}
