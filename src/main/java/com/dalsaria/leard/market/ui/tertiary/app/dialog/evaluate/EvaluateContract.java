/*
 * Ties the evaluate dialog's view to its presenter. The presenter loads details, submits a rating
 * or marks impressions, and answers through the view callbacks.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate;

import android.support.annotation.NonNull;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.vm.EvaluateImpressionVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailsEvaluateEntityVM;

import java.util.List;

/**
 * 定义: 评价
 */

public class EvaluateContract {
    public interface EvaluateView extends BaseViewer {
        /**
         * Receives updateLocalImpressions's result after a successful submit, and false otherwise.
         */
        void onSubmitResult(boolean isSuccessful);

        /**
         * Receives the mapped loadDetails result, whether or not that result reports success.
         */
        void showDetails(AppDetailsEvaluateEntityVM detailsEvaluate);

        /**
         * Called when loading the details or submitting fails.
         */
        void onLoadError();

        /**
         * Called once markImpressions has checked the matching impressions.
         */
        void onImpressionsLoaded();

    }

    public interface EvaluatePresenter extends BasePresenter {
        // 加载详情
        void loadDetails(int appID, int gameId, String packageName);

        // 提交
        void submit(int appID, int gameId, String expression, int score, @NonNull String packageName);

        void markImpressions(int appID, List<EvaluateImpressionVM> impressionsDatas);
    }
}
