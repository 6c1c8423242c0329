/*
 * Shows the app detail header and keeps its download and install state in step with background
 * events. onSelect takes the first header view model from the feed item at the position, stores it
 * in headerVM, and binds the header view. bindData does nothing. The factory calls
 * onPhrikeAppEntity and onCarpoEvent. These change the stored model's download data only when its
 * package name equals the event's, then redraw. Both return early until onSelect has stored a
 * model that has download info.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.head.header;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.RankApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.head.vm.AppDetailHeaderVM;
import com.dalsaria.leard.market.ui.tertiary.app.view.AppDetailHeaderView;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.dalsaria.xlog.XLog;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

/**
 * 软件详情头部视图Holder
 */

public class HeaderViewHolder extends BaseRecyclerHolder {

    /**
     * Set by onSelect and read by both event handlers. The constructor lambda's parameter of the
     * same name shadows this field.
     */
    AppDetailHeaderVM headerVM;

    private AppDetailFeedAdapter feedAdapter;

    public HeaderViewHolder(ViewGroup parent, AppDetailFeedAdapter feedAdapter, HeaderClickListener listener) {
        super(new AppDetailHeaderView(parent.getContext()));
        this.feedAdapter = feedAdapter;
        ((AppDetailHeaderView) itemView).setListener((AppDetailHeaderView.OnHeaderActionListener) headerVM -> XFuncUtils.invoke(listener, handler -> handler.onHeaderClick(headerVM)));
    }

 @Override
 public void onSelect(c_2 holder, SeizePosition position) {
     AppDetailFeedVM feedVM = feedAdapter.getItemAt(position.d());
     if (feedVM == null) {
         return;
     }
     List<AppDetailHeaderVM> list = feedVM.getItemVMs(AppDetailHeader.class, AppDetailHeaderVM::new);
     // A null or empty list leaves the previous headerVM and binding in place.
     AppDetailHeaderVM appDetailHeaderVM = CollectionUtils.isEmpty(list) ? null : list.get(0);
     if(appDetailHeaderVM == null){
         return;
     }
     headerVM = appDetailHeaderVM;
     ((AppDetailHeaderView) itemView).bindHeader(appDetailHeaderVM);
 }

    @Override
    public void bindData(c_2 holder, SeizePosition position) {
    }


    @Override
    protected View getTransitionView() {
        // The app icon is the view used for the shared-element transition.
        return ((AppDetailHeaderView) itemView).appIconView;
    }

    public interface HeaderClickListener {
        void onHeaderClick(AppDetailHeaderVM headerVM);
    }


    /**
     * 软件下载完成时，刷新当前已打开详情的软件的下载信息
     */
    public void onPhrikeAppEntity(PhrikeAppEntity event) {
        if (headerVM == null || headerVM.getAppDetailDownloadInfoComb() == null) {
            return;
        }
        AppDownloadComb appDownloadComb = headerVM.getAppDetailDownloadInfoComb().getAppDownloadComb();
        // equals is called on the comb's package name, so that value must be non-null. A
        // non-matching event changes nothing.
        if(appDownloadComb.getPackageName().equals(event.getPackageName())){
            // Only the entity is replaced, and setDownloadInfo redraws just the download part of
            // the header.
            appDownloadComb.setAppEntity(event);
            ((AppDetailHeaderView) itemView).setDownloadInfo(headerVM);
        }
    }

    /**
     * 后台静默安装/ 卸载，更新当前详情状态
     */
    public void onCarpoEvent(CarpoEvent event) {
        if (headerVM == null || headerVM.getAppDetailDownloadInfoComb() == null) {
            return;
        }
        AppDownloadComb appDownloadComb = headerVM.getAppDetailDownloadInfoComb().getAppDownloadComb();
        if (appDownloadComb.getPackageName().equals(event.getPackageName())) {
            // Only install and update events change the status here. The full header is still
            // rebound for every event whose package matches, including uninstall.
            if (event.getCarpoEventType() == EmCarpoEventType.INSTALL || event.getCarpoEventType() == EmCarpoEventType.UPDATE) {
                // The result type must be non-null, because a switch on a null enum throws
                // NullPointerException. CANCEL and FAILURE both clear the installing flag and fall
                // back to DOWNLOAD_COMPLETED. START marks INSTALLING. WAITING sets the waiting
                // flag.
                switch (event.getCarpoEventResultType()) {
                    case CANCEL:
                        appDownloadComb.setInstalling(false);
                        appDownloadComb.setStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);
                        break;
                    case FAILURE:
                        appDownloadComb.setInstalling(false);
                        appDownloadComb.setStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);
                        break;
                    case START:
                        appDownloadComb.setInstalling(true);
                        appDownloadComb.setStatusType(EmAppStatusType.INSTALLING);
                        break;
                    case SUCCESS:
                        appDownloadComb.setStatusType(EmAppStatusType.INSTALLED_RUN);
                        appDownloadComb.appStatus = RankApp.AppStatus.installed;
                        break;
                    case WAITING:
                        appDownloadComb.setInstallWaiting(true);
                        appDownloadComb.setStatusType(EmAppStatusType.INSTALL_WAITING);
                        break;
                    default:
                        break;
                }
            }
            ((AppDetailHeaderView) itemView).bindHeader(headerVM);
        }
        // A separate check: a successful UNINSTALL resets the status to idle and not installed,
        // after the block above has already rebound the header.
        if (appDownloadComb.getPackageName().equals(event.getPackageName())
                && event.getCarpoEventResultType() == EmCarpoEventResultType.SUCCESS && event.getCarpoEventType() == EmCarpoEventType.UNINSTALL) {
            // Logs the result, event type, app name and package for the uninstall change.
            XLog.log(" updateHeader state ：", "state :" + event.getCarpoEventResultType() + " current :" + event.getCarpoEventType() + " appName: " + headerVM.getModel().getAppName() + " packName :" + event.getPackageName());
            appDownloadComb.setStatusType(EmAppStatusType.DOWNLOAD_IDEL);
            appDownloadComb.appStatus = RankApp.AppStatus.notInstalled;
            ((AppDetailHeaderView) itemView).setDownloadInfo(headerVM);
        }

    }
}
