package com.dalsaria.leard.market.ui.tertiary.app;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailDownloadInfoComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm.AppDetailCommentVM;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.head.vm.AppDetailHeaderVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;

import java.util.List;

/**
 * View and presenter contract for the app detail screen.
 */
public interface AppDetailContract {
    interface AppDetailView extends BaseViewer {

        void showFeeds(List<AppDetailFeedVM> model);

        void openDetailOff(AppDetailFeedVM feedVM);

        /**
         * Expected before bindHeader, since the view copies download info into the header only
         * when it is already set.
         */
        void setDownloadInfo(AppDetailDownloadInfoComb downloadInfo);

        void showEvaluateDetails(AppDetailEvaluateDetailsComb details);

        /** Redraws the comment row in place, once comments are appended to it. */
        void notifyEvaluateChanged();

        void bindHeader(AppDetailHeaderVM headerVM);

        void showEvaluateDialog(AppDetailCommentVM item);

        void showEvaluateDetailDialog(AppDetailCommentVM item);

        void setLoadingVisible(boolean visibleLoading);

        void openComment();

        /** Shows the message as a toast. */
        default void showMessage(String message) {
            showToast(message);
        }

        /** Shows or hides the placeholder over the list while the detail loads. */
        default void showLoading(boolean show) {
            setLoadingVisible(show);
        }

        /** The screen's lifecycle; results arriving after it is destroyed are dropped. */
        android.arch.lifecycle.Lifecycle getLifecycle();
    }

    interface AppDetailPresenter extends BasePresenter {

        /**
         * The second argument receives the transition image URL read from the intent, which may be
         * null.
         */
        void loadDetail(int appId, String top);

        void onItemClick(AppDetailFeedVM feedVM, int position);

        void openCommentDialog(AppDetailDownloadInfoComb infoComb, String module);

        void submitEvaluate(AppDetailCommentVM item, AppDetailDownloadInfoComb info);
    }
}
