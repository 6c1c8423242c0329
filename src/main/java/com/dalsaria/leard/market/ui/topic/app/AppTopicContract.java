package com.dalsaria.leard.market.ui.topic.app;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicRootVM;

/**
 * Pairs the activity's View with the presenter; showTopic receives the loaded topic.
 */
public interface AppTopicContract {
    interface View extends BaseViewer {
        void showTopic(AppTopicRootVM appTopicVM);
    }

    interface Presenter extends BasePresenter {
        void loadTopic(int id);
    }
}
