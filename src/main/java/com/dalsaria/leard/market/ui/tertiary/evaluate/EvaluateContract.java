/*
 * Pairs the evaluation screen's presenter and view. The presenter's loadEvaluates requests one
 * page for a topic, and the view then gets either showEvaluates with that page's details or
 * onLoadFailed.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;

import java.util.List;

public class EvaluateContract {
    public interface Presenter extends BasePresenter {
        void loadEvaluates(long topicId, int pn);
    }

    public interface View extends BaseViewer {
        void showEvaluates(int p, int cnt, List<AppDetailEvaluateDetails> evaluateDetails);

        void onLoadFailed();
    }
}
