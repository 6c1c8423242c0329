/*
 * Pairs the option dialog's presenter interface, which MineAppActionPresenter implements, with its
 * view interface, which MineAppDialog implements. The view interface adds nothing to BaseViewer.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.dialog;

import android.support.annotation.NonNull;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;

public interface MineAppContract {
    interface MineAppPresenterView extends BasePresenter {
        void onDownload(AppDownloadComb appDownloadComb);

        /**
         * MineAppDialog calls this with isInstall false when uninstall is chosen; the flag goes
         * straight to setInstalledAsync.
         */
        void requestApp(String packageName, boolean isInstall);

        void delete(@NonNull AppDownloadComb appDownloadComb);
    }

    interface MineAppBaseView extends BaseViewer {
    }
}
