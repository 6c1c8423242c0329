/*
 * Runs the app detail screen. loadDetail fetches the detail feed on the network scheduler, handles
 * an off-shelf app, builds the download record, wraps each feed in a view model, then pushes the
 * header, reordered recommendations and feed list to a weakly held view. The steps that run off
 * the main thread reach the view through mainHandler posts, and the later steps switch to the main
 * thread. The AppDetailDownloadInfoComb handed to setDownloadInfo is what openCommentDialog and
 * submitEvaluate later receive back. Each subscription's Disposable goes to addDisposable.
 */
package com.dalsaria.leard.market.ui.tertiary.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailDownloadInfoComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDetailInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailBaseInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailDescription;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailDownloadInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluate;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateBase;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRoot;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.channel.AppInstallChecker;
import com.dalsaria.leard.market.provider.dal.channel.collection.ItemFinder;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.ui.screen.widget.ViewWidget;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm.AppDetailCommentVM;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.head.vm.AppDetailHeaderVM;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.vm.AppDetailRecommendVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.xfunc.util.ObjectUtil;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.NextCallbackObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppDetailPresenter extends ViewWidget implements AppDetailContract.AppDetailPresenter {
    private static final String TAG = "e";
    /**
     * Held weakly so the presenter does not keep the screen alive. Every view call dereferences it
     * again with get().
     */
    private WeakReference<AppDetailContract.AppDetailView> view;
    private static final int PAGE_SIZE = 10;
    /**
     * Posts view calls made from steps upstream of observeOnMain, which still run on the network
     * scheduler's thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Inject
    AppDetailInteractor detailInteractor;
    @Inject
    AppDownloadInteractor downloadInteractor;

    @Inject
    public AppDetailPresenter(BaseViewer viewWrapper) {
        // The injected viewer must also implement AppDetailView, or this cast throws
        // ClassCastException and construction fails.
        this.view = new WeakReference<>((AppDetailContract.AppDetailView) viewWrapper);
    }

    @Override
    public void loadDetail(int appId, String source) {
        detailInteractor
                .getAppDetail(appId, source)
                .doOnNext(new Consumer<AppDetailRoot>() {
                    @Override
                    public void accept(AppDetailRoot root) throws Exception {
                        AppDetailBaseInfo appDetailBaseInfo = root.getAppDetailBaseInfo();
                        // An app counts as taken down when it has no id or is_black_app is 1. The
                        // first APPS feed, if any, is posted to openDetailOff so the view can
                        // still show related apps. The exception then errors the stream, so the
                        // feed mapping and showFeeds never run, and onError recognises -4000003.
                        if (appDetailBaseInfo.getId() == null || appDetailBaseInfo.getIs_black_app() == 1) { //应用已下架
                            if (root.getDetailFeedList() != null) {
                                for (AppDetailFeed feed : root.getDetailFeedList()) {
                                    if (feed.getType(0) == AppDetailItemType.APPS.ordinal()) {
                                        AppDetailFeedVM vm = new AppDetailFeedVM(feed);
                                        mainHandler.post(() -> view.get().openDetailOff(vm));
                                        // Only the first APPS feed is sent to openDetailOff.
                                        break;
                                    }
                                }
                            }
                            throw new RxCompatException(-4000003, "应用(" + appId + ")已下架");
                        }

                        // The lowest API level the app runs on comes in the description item.
                        CollectionUtils.forEach(root.getDetailFeedList(), feed -> {
                            // Only the first item of a DESCRIPTION feed is read, and it is cast to
                            // AppDetailDescription. If several description feeds exist, the last
                            // one's value is the one kept.
                            if (feed.getType(0) == AppDetailItemType.DESCRIPTION.ordinal() && !CollectionUtils.isEmpty(feed.getItemList())) {
                                appDetailBaseInfo.setApp_sdk_version(((AppDetailDescription) feed.getItemList().get(0)).getApp_sdk_version());
                            }
                        });
                        AppDetailDownloadInfo appDetailDownloadInfo = root.getAppDetailDownloadInfo();
                        // Without download info no download record is made and setDownloadInfo is
                        // never called.
                        if (appDetailDownloadInfo != null) {
                            // Builds the download record from the three download URLs, length,
                            // MD5, package name and version code. appDetailBaseInfo.getId() is
                            // non-null here because the null case threw above.
                            AppDownloadComb appDownloadComb = downloadInteractor.createDownload(appDetailBaseInfo.getId(), appDetailDownloadInfo.getDownloadUrl(), appDetailDownloadInfo.getDownloadReUrl(), appDetailDownloadInfo.getDownloadReUrl2(), appDetailDownloadInfo.getContentLength(), appDetailDownloadInfo.getDownloadMd5(), appDetailBaseInfo.getPackageName(), appDetailBaseInfo.getVersionCode());
                            AppDetailDownloadInfoComb appDetailDownloadInfoComb = new AppDetailDownloadInfoComb(appDetailBaseInfo, appDetailDownloadInfo, appDownloadComb);
                            // Posted because this consumer runs upstream of observeOnMain, on the
                            // network thread.
                            mainHandler.post(() -> view.get().setDownloadInfo(appDetailDownloadInfoComb));
                        }
                    }
                })
                .compose(RxSchedulers.subscribeOnNet())
                .map(rootAppDetailResp -> {
                    // Each feed becomes exactly one view model, in server order, so later lookups
                    // by view type see the same order.
                    List<AppDetailFeedVM> vms = new ArrayList<>();
                    CollectionUtils.forEach(rootAppDetailResp.getDetailFeedList(), feed -> vms.add(new AppDetailFeedVM(feed)));
                    return vms;
                })
                .doOnNext((List<AppDetailFeedVM> vms) -> {
                    /**头部View检测加载*/
                    ObjectUtil.ifPresent(
                            ItemFinder.find(AppDetailItemType.HEADER.ordinal(), vms, (integer, vm) -> integer == vm.getViewType()),
                            headerVM -> {
                                // Only the first header item is bound. An empty header feed binds
                                // nothing.
                                List<AppDetailHeaderVM> headerVMS = headerVM.getItemVMs(AppDetailHeader.class, AppDetailHeaderVM::new);
                                if (!CollectionUtils.isEmpty(headerVMS)) {
                                    mainHandler.post(() -> view.get().bindHeader(headerVMS.get(0)));
                                }
                            });
                })
                .doOnNext((List<AppDetailFeedVM> vms) -> {
                    /**相关推荐排序*/
                    AppDetailFeedVM feedVM = ItemFinder.find(AppDetailItemType.APPS.ordinal(), vms, (integer, vm) -> integer == vm.getViewType());
                    // Recommendations are reordered by each app's install status ordinal, lowest
                    // first. For example, an app with status ordinal 0 moves ahead of one with
                    // ordinal 2. Collections.sort is stable, so apps with the same status keep
                    // their server order. The sort works in place on the list getItemVMs returned.
                    if (feedVM != null) {
                        List<AppDetailRecommendVM> recommendVMs = feedVM.getItemVMs(AppDetailRecommend.class, AppDetailRecommendVM::new);
                        if (recommendVMs == null) {
                            return;
                        }
                        Collections.sort(recommendVMs, (vm1, vm2) -> {
                            AppDetailRecommend recommend1 = vm1.getModel();
                            int ordinal1 = AppInstallChecker.getAppStatus(recommend1.getRecommendPackageName(), recommend1.getRecommendCode()).ordinal();
                            AppDetailRecommend recommend2 = vm2.getModel();
                            int ordinal2 = AppInstallChecker.getAppStatus(recommend2.getRecommendPackageName(), recommend2.getRecommendCode()).ordinal();
                            // Ordinals are small and non-negative, so this subtraction cannot
                            // overflow.
                            return ordinal1 - ordinal2;
                        });
                    }
                })
                .compose(RxSchedulers.observeOnMain())
                .doOnSubscribe(disposable -> view.get().showLoading(true))
                .compose(RxSchedulers.observeWhileAlive(() -> view.get().getLifecycle()))
                .subscribe(new RxCompatObserver<List<AppDetailFeedVM>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the presenter, like every other subscription here that
                        // calls addDisposable.
                        AppDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(List<AppDetailFeedVM> appDetailFeedVMs) {
                        // The feed list is shown before loading is hidden. If an EVALUATE feed is
                        // present, its comments are then requested at once through onItemClick,
                        // without a user tap.
                        view.get().showFeeds(appDetailFeedVMs);
                        view.get().setLoadingVisible(false);

                        AppDetailFeedVM feedVM = ItemFinder.find(AppDetailItemType.EVALUATE.ordinal(), appDetailFeedVMs, (viewType, vm) -> viewType == vm.getViewType());
                        ObjectUtil.ifPresent(feedVM, ev -> onItemClick(feedVM, appId));

                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // the app has been taken off the shelf
                        if (e.getCode() == -4000003) {
                            // For the taken-down case thrown in the first step, the screen closes
                            // with no message and super.onError is not called.
                            if (view.get() instanceof Activity) {
                                ((Activity) view.get()).finish();
                            }
                            return;
                        }

                        if (view.get() != null) {
                            // For this code the loading state is kept visible and no message is
                            // shown. Any other error goes to super.onError, is shown as a message,
                            // and the screen closes if the view is an Activity.
                            if (10061874 == e.getCode()) {
                                view.get().setLoadingVisible(true);
                                return;
                            }
                        }
                        super.onError(e);
                        view.get().showMessage(e.getMessage());
                        if (view.get() instanceof Activity) {
                            ((Activity) view.get()).finish();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AppDetailFeedVM feedVM, int appId) {
        // Only the first evaluation item of the feed matters. An empty list or a null first entry
        // ends the call without a request.
        List<AppDetailEvaluate> evaluateBases = feedVM.getItems(AppDetailEvaluate.class);
        if (CollectionUtils.isEmpty(evaluateBases) || evaluateBases.get(0) == null) {
            return;
        }

        AppDetailEvaluate evaluate = evaluateBases.get(0);
        // The evaluation details are requested by the app id as a string, not by anything inside
        // the evaluation item.
        detailInteractor
                .getEvaluateDetails(String.valueOf(appId))
                .filter(splltEvaluate -> !CollectionUtils.isEmpty(splltEvaluate.getComments()))
                .compose(RxTransformers.observeMain())
                .doOnNext(splltEvaluate -> {
                    // Comments are appended to the list getItemVMs returns, which the comment row
                    // shows: on the main thread, where that row reads it, and the row is redrawn.
                    List<AppDetailCommentVM> vms = feedVM.getItemVMs(AppDetailEvaluateBase.class, AppDetailCommentVM::new);
                    // Comments are appended after any already in the list, so each call adds
                    // another batch rather than replacing the earlier ones.
                    CollectionUtils.forEach(splltEvaluate.getComments(), commentsBean -> vms.add(new AppDetailCommentVM(commentsBean)));
                    view.get().notifyEvaluateChanged();
                })
                .filter(splltEvaluate -> splltEvaluate.getPageSize() > 1)
                .subscribe(new NextCallbackObserver<AppDetailEvaluateDetailsComb>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        AppDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void next(AppDetailEvaluateDetailsComb appDetailEvaluateDetailsComb) {
                        // Runs on the main thread because observeMain was applied before the
                        // doOnNext above.
                        view.get().showEvaluateDetails(appDetailEvaluateDetailsComb);
                    }
                });
    }

    @Override
    public void openCommentDialog(AppDetailDownloadInfoComb appDetailDownloadInfoComb, String source) {
        // A null download record means loadDetail built none for this app, so no download or
        // report follows.
        AppDownloadComb appDownloadComb = appDetailDownloadInfoComb.getAppDownloadComb();
        if (appDownloadComb == null) {
            return;
        }

        // A completed download that is still installing only shows a message. Otherwise the
        // completed case reports event "3" and then still goes on to addDownloadAsync.
        if (appDetailDownloadInfoComb.getAppDownloadComb().getAppEntity().getDownloadStatus() == DownloadStatus.completed) {
            if (EmAppStatusType.INSTALLING.equals(appDownloadComb.getStatusType())) {
                view.get().showMessage("正在安装应用，请稍候");
                return;
            }
            //已下载完成
            StatReporter.getInstance().reportEvent(view.get().getContext(), Integer.toString(appDetailDownloadInfoComb.getAppDetailBaseInfo().getId()), appDetailDownloadInfoComb.getAppDetailBaseInfo().getPackageName(), source, "3");
        } else {
            // Not-installed and update both tag the entity extra with "appOperate:" plus the
            // source. Installed reports event "1". Any other status changes nothing before the
            // download is added.
            switch (appDownloadComb.appStatus) {
                case notInstalled:
                    //未下载
                    appDownloadComb.getAppEntity().setExtra("appOperate:" + source);
                    break;
                case update:
                    //更新
                    appDownloadComb.getAppEntity().setExtra("appOperate:" + source);
                    break;
                case installed:
                    //已安装
                    StatReporter.getInstance().reportEvent(view.get().getContext(), Integer.toString(appDetailDownloadInfoComb.getAppDetailBaseInfo().getId()), appDetailDownloadInfoComb.getAppDetailBaseInfo().getPackageName(), source, "1");
                    break;
            }
        }
        // Every path that did not return above reaches this call, including the installed case.
        downloadInteractor
                .addDownloadAsync(view.get().getContext(), appDownloadComb)
                .delay(700L, TimeUnit.MILLISECONDS)
                .map(appDownloadComb1 -> {
                    // When the info object holds no download record, a new one is built from the
                    // base and download info. Otherwise the emitted record passes through
                    // unchanged.
                    if (appDetailDownloadInfoComb.getAppDownloadComb() == null) {
                        AppDetailBaseInfo appDetailBaseInfo = appDetailDownloadInfoComb.getAppDetailBaseInfo();
                        AppDetailDownloadInfo appDetailDownloadInfo = appDetailDownloadInfoComb.getDownloadInfo();
                        appDownloadComb1 = downloadInteractor.createDownload(appDetailBaseInfo.getId(), appDetailDownloadInfo.getDownloadUrl(), appDetailDownloadInfo.getDownloadReUrl(), appDetailDownloadInfo.getDownloadReUrl2(), appDetailDownloadInfo.getContentLength(), appDetailDownloadInfo.getDownloadMd5(), appDetailBaseInfo.getPackageName(), appDetailBaseInfo.getVersionCode());
                    }
                    return appDownloadComb1;
                })
                .compose(RxSchedulers.observeOnMain())
                .subscribe(new RxCompatObserver<AppDownloadComb>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        AppDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(AppDownloadComb appDownloadComb) {
                        EmAppStatusType emAppStatusType = appDownloadComb.getStatusType();
                        switch (emAppStatusType) {
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        // Errors are logged after the base handler runs. The view is not told.
                        XLog.d(TAG, "onErr = " + e.toString());
                    }
                });
    }

    @Override
    public void submitEvaluate(AppDetailCommentVM vm, AppDetailDownloadInfoComb appDetailDownloadInfoComb) {
        // Work starts on the io scheduler, so the download record can be created off the main
        // thread.
        Observable.just(appDetailDownloadInfoComb)
                .compose(RxSchedulers.subscribeOnIo())
                .map(appDetailDownloadInfoComb1 -> {
                    // The record is created at most once and stored back into the shared info
                    // object. Later calls to this method and openCommentDialog then see the same
                    // record.
                    if (appDetailDownloadInfoComb1.getAppDownloadComb() == null) {
                        AppDetailBaseInfo appDetailBaseInfo = appDetailDownloadInfoComb1.getAppDetailBaseInfo();
                        AppDetailDownloadInfo appDetailDownloadInfo = appDetailDownloadInfoComb1.getDownloadInfo();
                        appDetailDownloadInfoComb1.setAppDownloadComb(downloadInteractor.createDownload(appDetailBaseInfo.getId(), appDetailDownloadInfo.getDownloadUrl(), appDetailDownloadInfo.getDownloadReUrl(), appDetailDownloadInfo.getDownloadReUrl2(), appDetailDownloadInfo.getContentLength(), appDetailDownloadInfo.getDownloadMd5(), appDetailBaseInfo.getPackageName(), appDetailBaseInfo.getVersionCode()));
                    }
                    return appDetailDownloadInfoComb1.getAppDownloadComb();
                })
                .map(AppDownloadComb::getStatusType)
                .compose(RxSchedulers.observeOnMain())
                .doOnNext(new Consumer<EmAppStatusType>() {
                    @Override
                    public void accept(EmAppStatusType emAppStatusType) throws Exception {
                        XLog.d(TAG, "emAppStatusType:" + emAppStatusType);
                        // dispatched by the status type's ordinal
                        int ordinal = emAppStatusType.ordinal();
                        // Dispatch by ordinal: 4 does nothing, 12 and 13 open the evaluation
                        // dialog for the given comment, and any other value opens the comment
                        // screen. For example, ordinal 12 shows the dialog and ordinal 0 opens the
                        // comment screen.
                        switch (ordinal) {
                            case 4:
                                break;
                            case 12:
                            case 13:
                                view.get().showEvaluateDialog(vm);
                                break;
                            default:
                                view.get().openComment();
                                break;

                        }
                    }
                })
                .subscribe(new RxCompatObserver<EmAppStatusType>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EmAppStatusType emAppStatusType) {

                    }
                });
    }
}
