package com.dalsaria.leard.market.ui.topic.app;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicRootVM;

/**
 * Pairs the activity's View2 with the presenter; showTopic receives the loaded topic.
 */
public interface AppTopicContract {
    interface View2 extends BaseViewer {
        void showTopic(AppTopicRootVM appTopicVM);
    }

    interface Presenter extends com.allalor.a.a.c.a_2 {
        void loadTopic(int id);
    }
}
