package com.dalsaria.leard.market.myapp.ui;

import android.content.Context;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;
import com.dalsaria.leard.market.myapp.ui.view.MineAppModuleView;
import com.dalsaria.leard.market.myapp.ui.vm.FlagshipInfoVM;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppRootComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.TypedItem;

import java.util.List;

/**
 * MineAppPresenter implements Presenter and keeps its view as a View. Method names do not always
 * match what that implementation does.
 */
public interface MineContract {
    interface Presenter extends BasePresenter {
        void showDownloads(List<AppDownloadComb> downloads);

        void showFlagshipLoading(boolean loading);

        void updateAppList(List<MineAppItemComb> items, List<TypedItem> typedItems);

        void updateOption(String appId, boolean flag);

        void updateProgress(String appId, long time);

        /**
         * In MineAppPresenter this removes the app with the given id.
         */
        void showToast(String appId);

        void showContext(Context context);

        void showMineAppRoot(MineAppRootComb comb);

        void hideLoading();

        /**
         * In MineAppPresenter this loads the item with the given id and passes it to the view's
         * onAppItem.
         */
        void showAppError(String appId);
    }

    interface View extends BaseViewer {
        /**
         * Implemented by the view side; MineAppPresenter casts its injected view to this
         * interface.
         */
        void onResult(int requestCode, int resultCode, MineAppDialog dialog);

        void showFlagshipInfo(FlagshipInfoVM flagshipInfo, boolean loading);

        void onAppItem(MineAppItemComb item);

        void onMineAppRoot(MineAppRootComb comb);

        void onRefresh();

        MineAppModuleView getMineView();

        void showFlagshipError();
    }
}
