/*
 * Shows the options popup for one app tile. create builds the option list from the app's download
 * state and from whether uninstall is allowed, and onOptionSelected maps the chosen option's label
 * to a presenter action or a MineAppDialogListener callback, then dismisses. onCreate must run
 * before any option is picked, because it injects the presenter through a Dagger component and
 * attaches this dialog to it. The dialog is its own OptionsDialog selection listener, while
 * listener2 receives the app-level callbacks.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.ui.base.dialog.OptionsDialog;
import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.leard.market.myapp.application.MyAppApplication;
import com.dalsaria.leard.market.myapp.inject.component.DaggerDialogComponent;
import com.dalsaria.leard.market.myapp.inject.component.DialogComponent;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.RankApp;
import com.dalsaria.leard.market.provider.dal.statistics.StatisticsHelper;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.xfunc.util.XFuncUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MineAppDialog extends OptionsDialog implements OptionsDialog.OnOptionSelectedListener, MineAppContract.MineAppBaseView {

    /**
     * These labels double as the switch keys in onOptionSelected, so an Option's name must equal
     * one of them exactly to trigger anything; create never adds OPEN.
     */
    private static final String OPEN = "打开";
    private static final String UPDATE = "更新";
    private static final String UNINSTALL = "卸载";
    private static final String CANCEL_UPDATE = "取消更新";
    @Inject
    MineAppActionPresenter actionPresenter;
    private MineAppItemComb appItem;
    /**
     * setListener(this) in the constructor resolves to the OptionsDialog overload, since this
     * class is not a MineAppDialogListener; only setListener with a MineAppDialogListener sets
     * this field.
     */
    private MineAppDialogListener listener2;

    public void setListener(MineAppDialogListener listener2) {
        this.listener2 = listener2;
    }

    public MineAppDialog(Context context, List<Option> options, MineAppItemComb appItem, boolean inTouchMode) {
        // Touch mode passes 207 as the third OptionsDialog argument and key mode passes 260.
        super(context, options, inTouchMode ? 207 : 260, null);
        setListener(this);
        this.appItem = appItem;

    }

    /**
     * Each call builds a fresh DialogComponent from the user component on
     * MyAppApplication.instance and a ContextHolder wrapping this dialog, so that user component
     * must already exist.
     */
    public DialogComponent buildComponent() {
        return DaggerDialogComponent.builder()
                .userComponent(MyAppApplication.instance.userComponent)
                .contextHolder(new ContextHolder(this))
                .build();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before attachView, because actionPresenter is null until inject
        // fills it.
        buildComponent().inject(this);
        actionPresenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies immersive full-screen flags that hide the status and navigation bars; any
        // exception while reaching the window is swallowed, so onStart still completes.
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {

        }

    }

    /**
     * Example: a comb whose entity status is waiting, with uninstall allowed, yields CANCEL_UPDATE
     * then UNINSTALL; status idle with app status update yields UPDATE then UNINSTALL; no download
     * comb with uninstall disabled yields an empty list.
     */
    public static MineAppDialog create(Context context, MineAppItemComb appItem, boolean isUnInstallDisable, boolean inTouchMode) {
        List<Option> listData = new ArrayList<>();

        if (appItem.getAppDownloadComb() != null) {
            RankApp.AppStatus update = appItem.getAppDownloadComb().getAppStatus();
            // Requires a non-null app entity whenever the download comb exists.
            DownloadStatus status = appItem.getAppDownloadComb().getAppEntity().getStatus();
            // A cancelled entity is reset to idle, but the local status still reads cancelled, so
            // on this call UPDATE is offered only if the app status is update.
            if (status == DownloadStatus.cancelled) {
                appItem.getAppDownloadComb().getAppEntity().setStatus(DownloadStatus.idle);
            }

            if (status == DownloadStatus.downloading || status == DownloadStatus.waiting
                    || status == DownloadStatus.connecting) {
                listData.add(new Option(R.drawable.icon_mine_app_update_foc, R.drawable.icon_mine_app_update_nor, CANCEL_UPDATE));
            } else if (update == RankApp.AppStatus.update) {
                // The list is still empty here, so inserting at index 0 places UPDATE first, just
                // as appending would.
                listData.add(0, new Option(R.drawable.icon_mine_app_update_foc, R.drawable.icon_mine_app_update_nor, UPDATE));
            }
        }

        if (!isUnInstallDisable) {
            listData.add(new Option(R.drawable.icon_mine_app_delet_foc, R.drawable.icon_mine_app_delet_nor, UNINSTALL));
        }

        return new MineAppDialog(context, listData, appItem, inTouchMode);
    }


    @Override
    public void onOptionSelected(int position) {
        // An out-of-range position or a missing appItem skips the action but still reaches
        // dismiss.
        if (options.size() > position && appItem != null) {
            String optionName = options.get(position).getName();
            switch (optionName) {
                case OPEN:
                    XFuncUtils.whenNotNull(listener2, d -> listener2.onOpen(appItem));
                    break;
                case UPDATE:
                    StatisticsHelper.getInstance().reportPage(getContext(), "click_update");
                    // The download request is issued before onUpdate fires, so the listener hears
                    // about it before the interactor has finished.
                    actionPresenter.onDownload(appItem.getAppDownloadComb());
                    if (listener2 != null) {
                        listener2.onUpdate(appItem);
                    }
                    break;

                case CANCEL_UPDATE:
                    actionPresenter.delete(appItem.getAppDownloadComb());
                    XFuncUtils.whenNotNull(listener2, d -> {
                        listener2.onCancelUpdate();
                    });
                    break;

                case UNINSTALL:

                    // Uninstall only records the installed flag as false through the presenter; no
                    // listener2 callback fires for it.
                    StatisticsHelper.getInstance().reportPage(getContext(), "click_unload");

                    //卸载部分
                    actionPresenter.requestApp(appItem.getApp().getPackageName(), false);

                    break;
                default:
                    break;
            }
        }
        // Every selection dismisses, including positions and labels that matched nothing.
        dismiss();
    }

    public interface MineAppDialogListener {
        void onUpdate(MineAppItemComb appItem);

        void onOpen(MineAppItemComb appItem);

        void onCancelUpdate();
    }

}
