/*
 * Defines the contract between the presenter and the view for this screen. Presenter lists the
 * load, update and setting operations the view can call. View lists the callbacks the presenter
 * uses to deliver roots, single items, flagship data, refresh signals and errors.
 */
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
 * MineAppPresenter implements Presenter and keeps its view as a View.
 */
public interface MineContract {
    interface Presenter extends BasePresenter {
        void downloadAll(List<AppDownloadComb> downloads);

        /**
         * When loading is true, a failure also calls showFlagshipError; the no-argument form
         * passes false.
         */
        void loadFlagship(boolean loading);

        /**
         * Sorts items in place to follow the order of the app entries in typedItems, then hands
         * every entry to downloadAll.
         */
        void updateAppList(List<MineAppItemComb> items, List<TypedItem> typedItems);

        void setAutoUpdate(String appId, boolean flag);

        void setLastUsed(String appId, long time);

        void removeMineApp(String appId);

        /**
         * On success the presenter also calls refreshMineApps with the loaded root.
         */
        void loadMineApps(Context context);

        void refreshMineApps(MineAppRootComb comb);

        void loadFlagship();

        /**
         * Loads the item with the given id and passes it to the view's onAppItem.
         */
        void loadMineApp(String appId);
    }

    interface View extends BaseViewer {
        void onResult(int requestCode, int resultCode, MineAppDialog dialog);

        void showFlagshipInfo(FlagshipInfoVM flagshipInfo, boolean loading);

        void onAppItem(MineAppItemComb item);

        void onMineAppRoot(MineAppRootComb comb);

        void onRefresh();

        /**
         * The presenter reads the Context it uses for downloads from this view.
         */
        MineAppModuleView getMineView();

        void showFlagshipError();
    }
}
