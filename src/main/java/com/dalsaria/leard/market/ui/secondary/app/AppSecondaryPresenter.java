/*
 * Loads the paged app recommendation screen and the exit recommendations, turning server entities
 * into view models for an activity held by weak reference. loadAppList drives each page request:
 * it ignores a repeat of the page already in flight, disposes the previous subscription, builds
 * the view models off the main thread in buildRecommendRootVM, and hands them to the activity on
 * the main thread. loadPreloadedPage maps a focused item position to a page number and can queue
 * the following page in pendingPage, which starts once the current page arrives. firstPageSize,
 * set from page one, anchors all page and offset arithmetic, so page one has to load before later
 * positions mean anything.
 */
package com.dalsaria.leard.market.ui.secondary.app;

import com.dalsaria.leard.market.provider.bll.interactor.api.AppRecommendInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;
import com.dalsaria.leard.market.provider.dal.channel.AppInstallChecker;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.menu.AppLeftMenu;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerOne;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerThree;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerTwo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendThree;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back.ExitRecommendEntity;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.ui.secondary.app.dialog.vm.ExitRecommendVM;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.vm.AppRecommendSixVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.vm.AppRecommendThreeVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.one.vm.AppBannerOneVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.vm.AppBannerThreeVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.vm.AppBannerTwoVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendRootVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;
import com.allalor.mvp.layer.presenter.BasePresenterImpl;
import com.allalor.mvp.layer.viewer.BaseViewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppSecondaryPresenter extends BasePresenterImpl implements AppSecondaryContract.Presenter {

    @Inject
    AppRecommendInteractor appInteractor;
    @Inject
    SearchInteractor commonInteractor;

    /**
     * Held weakly so the presenter does not keep the activity reachable once nothing else refers
     * to it.
     */
    private WeakReference<AppSecondaryActivity> activityRef;
    /** 初始请求的数据量 */
    private int firstPageSize;
    private boolean isLoading = false;

    @Inject
    AppSecondaryPresenter(BaseViewer activity) {
        activityRef = new WeakReference<>((AppSecondaryActivity) activity);
    }

    /**
     * Shows the loading view only for page 1 or lower, then fetches through getRecommendsByTag and
     * wraps the stream with observableWithLoading, passing the activity's loading view.
     */
    public Observable<AppRecommendRoot> loadRecommendPage(final int vodId, final String filterId, final int page, Map<String, String> others) {
        if (page <= 1) {
            activityRef.get().showLoading(true, 1095, 553);
        }
        return fetchRecommendPageOnIo(vodId, filterId, page, others).compose(RxSchedulers.observableWithLoading(() -> activityRef.get().getLoadingView()));
    }

    private Observable<AppRecommendRoot> fetchRecommendPage(final int vodId, final String filterId, final int page, Map<String, String> others) {
        return appInteractor.getRecommendsByType(vodId, filterId, page, others).compose(RxSchedulers.observableOnMain());
    }

    /**
     * Composes the IO transformer and then the main-thread transformer around getRecommendsByTag;
     * loadRecommendPage is its only caller in this class.
     */
    private Observable<AppRecommendRoot> fetchRecommendPageOnIo(final int vodId, final String filterId, final int page, Map<String, String> others) {
        return appInteractor.getRecommendsByTag(vodId, filterId, page, others).compose(RxSchedulers.observableOnIo()).compose(RxSchedulers.observableOnMain());
    }

    /** 当前正在请求的page */
    private int requestingPage = -1;

    /**
     * Positions inside the first page do nothing. Later positions are counted 10 per page from
     * page 2: with firstPageSize 12, position 12 gives 1, and 1 % 10 > 0, so page 0 + 2 = 2;
     * position 21 gives 10, which divides evenly, so page 1 + 1 = 2. The preload page uses the
     * position two items further on, so it differs only on the last two items of a page: position
     * 20 looks at 11 and yields page 3.
     */
    public void loadPreloadedPage(final int vodId, final String filterId, final Map<String, String> others, int pos, boolean preloadNext) {
        if (pos < firstPageSize) {
            return;
        }
        // reset
        pendingPage = -1;
        // 算出当前page
        int currentPage = (pos - firstPageSize + 1) % 10 > 0 ? (pos - firstPageSize + 1) / 10 + 1 + 1 : (pos - firstPageSize + 1) / 10 + 1;
        // 算出需要预加载的page
        int requestPage = (pos - firstPageSize + 3) % 10 > 0 ? (pos - firstPageSize + 3) / 10 + 1 + 1 : (pos - firstPageSize + 3) / 10 + 1;
        // pendingPage was cleared above, so only the latest position's preload survives; the
        // request for currentPage goes out right after.
        if (preloadNext && requestPage != currentPage) {
            pendingPage = requestPage;
        }
        // 请求当前页
        loadAppList(vodId, filterId, currentPage, others);
    }

    /** 当前正在等待加载的page */
    private int pendingPage = -1;
    /** 当前请求的订阅 */
    private Disposable requestDisposable;

    /**
     * A request for page 1 or lower always goes ahead and drops any queued preload; a later page
     * is ignored while that same page is still in flight, tracked by requestingPage (-1 when
     * idle). The previous subscription is passed to removeDisposable before the new request
     * starts.
     */
    @Override
    public void loadAppList(final int vodId, final String filterId, final int page, final Map<String, String> others) {
        if (page <= 1) {
            activityRef.get().showLoading(true, 1095, 553);
            pendingPage = -1;
        }
        // 请求同一页面
        if (page > 1 && requestingPage == page) {
            return;
        }
        // 释放原来请求
        removeDisposable(requestDisposable);
        requestingPage = page;
        // Maps the entity into view models on the computation scheduler, stamps the filter id,
        // then returns to the main thread before the observer touches the activity.
        loadRecommendPage(vodId, filterId, page, others)
                .compose(RxSchedulers.observableOnComputation())
                .map(new Function<AppRecommendRoot, AppRecommendRootVM>() {
                    @Override
                    public AppRecommendRootVM apply(AppRecommendRoot root) throws Exception {
                        return buildRecommendRootVM(root, vodId, page);
                    }
                })
                .doOnNext(new Consumer<AppRecommendRootVM>() {
                    @Override
                    public void accept(AppRecommendRootVM appRecommendRootVM) throws Exception {
                        appRecommendRootVM.setFilterId(filterId);
                    }
                })
                .compose(RxSchedulers.observableOnMain())
                .compose(RxSchedulers.observableWithLoading(() -> activityRef.get().getLoadingView()))
                .subscribe(new RxCompatObserver<AppRecommendRootVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Kept so the next loadAppList call can dispose this request, and also
                        // registered with the base presenter.
                        requestDisposable = d;
                        AppSecondaryPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(AppRecommendRootVM vm) {
                        // requestingPage is cleared first so the queued page is not taken for a
                        // repeat; the pending request is issued before this page reaches the
                        // activity, and pendingPage is reset only after that call, which leaves it
                        // untouched for a page above 1.
                        requestingPage = -1;
                        if (pendingPage > 0) {
                            loadAppList(vodId, filterId, pendingPage, others);
                            pendingPage = -1;
                        }
                        activityRef.get().onRecommendLoaded(vm);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Clearing the in-flight marker lets the same page be requested again; the
                        // activity's focusRecommend is then called.
                        requestingPage = -1;
                        activityRef.get().focusRecommend();
                    }
                });
    }

    @Override
    public void refresh() {
        // Exit recommendations are mapped one to one into ExitRecommendVM in entity order; the
        // activity is looked up again at delivery and skipped if it has been collected.
        appInteractor.getExitRecommends()
                .map(new Function<List<ExitRecommendEntity>, List<ExitRecommendVM>>() {
                    @Override
                    public List<ExitRecommendVM> apply(List<ExitRecommendEntity> entities) throws Exception {

                        List<ExitRecommendVM> vms = new ArrayList<>();
                        for (ExitRecommendEntity entity : entities) {
                            vms.add(new ExitRecommendVM(entity));
                        }
                        return vms;
                    }
                })
                .subscribe(new RxCompatObserver<List<ExitRecommendVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        AppSecondaryPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<ExitRecommendVM> vms) {
                        if(activityRef.get() != null){
                            activityRef.get().setExitRecommends(vms);
                        }
                    }
                });
    }

    @Override
    public void loadWithDelay(long ms) {
        // Calls refresh once after the given delay; the timer's disposable is registered through
        // addDisposable.
        addDisposable(Observable.timer(ms, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.observableOnComputation()).compose(RxSchedulers.observableOnIo()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        refresh();
                    }
                }));
    }

    /**
     * 创建RVM
     */
    private AppRecommendRootVM buildRecommendRootVM(AppRecommendRoot appRecommendRoot, Integer vodId, int page) {
        // Runs on the computation scheduler when called from loadAppList. A null feed list returns
        // the root view model with no total, start, item or menu view models set.
        AppRecommendRootVM appRecommendRootVM = new AppRecommendRootVM(appRecommendRoot);
        List<AppFeed> feedList = appRecommendRoot.getFeedList();
        if (feedList == null) {
            return appRecommendRootVM;
        }
        // Overwritten only for page 1, so later pages depend on page 1 having been built first;
        // before that the field is 0.
        if (page == 1) {
            firstPageSize = feedList.size();
        }
        int total = appRecommendRoot.getTotalPage();
        int nowPage = appRecommendRoot.getNowPage();
        // Worked example: firstPageSize 12 and totalPage 5 give 12 + 4 * 10 = 52.
        appRecommendRootVM.setTotal(firstPageSize + (total - 1) * 10);
        // Start is the absolute index of this page's first item: with firstPageSize 12 and the
        // server's nowPage 3, 12 + (3 - 2) * 10 = 22. It uses nowPage from the response, not the
        // requested page.
        if (page == 1) {
            appRecommendRootVM.setStart(0);
        } else {// 其他页
            appRecommendRootVM.setStart(firstPageSize + (nowPage - 2) * 10);
        }

        // 没有排行类型时按推荐楼层展示
        if (ListUtils.isEmpty(appRecommendRoot.getRankTypeList())) {
            List<AppRecommendVM> vms = new ArrayList<>();
            appRecommendRootVM.setAppRecommendVMS(vms);
            for (AppFeed feed : feedList) {
                // Each feed is stamped with the vodId and wrapped; a feed whose type matches none
                // of the branches below is still added but gets no item view models here.
                feed.setVodid(vodId);
                int type = AppFeedItemType.UNKNOWN.getCode();
                AppRecommendVM appRecommendVM = new AppRecommendVM(feed);
                List<AppFeedItem> feedItemList = feed.getFeedItemList();
                // Orders items by the ordinal of their install status from AppInstallChecker,
                // lowest first; Collections.sort is stable, so items with equal status keep server
                // order.
                final Comparator<AppFeedItem> comparator = new Comparator<AppFeedItem>() {
                    @Override
                    public int compare(AppFeedItem o1, AppFeedItem o2) {
                        return AppInstallChecker.getAppStatus(o1.getPackageName(), o1.getVersionCode()).ordinal() - AppInstallChecker.getAppStatus(o2.getPackageName(), o2.getVersionCode()).ordinal();
                    }
                };
                // Each layout's list is sorted and cut to its slot count (1, 2, 3, 6 or 3) only
                // when it has at least that many items; a shorter list stays unsorted and whole.
                // The cut stores a subList view of the sorted list, from which the typed item view
                // models are then built.
                if (feed.getType(type) == AppFeedItemType.BANNER_ONE.getCode()) {
                    if (feedItemList.size() >= 1) {
                        Collections.sort(feedItemList, comparator);
                        feed.setFeedItemList(feedItemList.subList(0, 1));
                    }
                    appRecommendVM.setItemVMs(appRecommendVM.getItemVMs(AppBannerOne.class, AppBannerOneVM::new));
                } else if (feed.getType(type) == AppFeedItemType.BANNER_TWO.getCode()) {
                    if (feedItemList.size() >= 2) {
                        Collections.sort(feedItemList, comparator);
                        feed.setFeedItemList(feedItemList.subList(0, 2));
                    }
                    appRecommendVM.setItemVMs(appRecommendVM.getItemVMs(AppBannerTwo.class, AppBannerTwoVM::new));
                } else if (feed.getType(type) == AppFeedItemType.BANNER_THREE.getCode()) {
                    if (feedItemList.size() >= 3) {
                        Collections.sort(feedItemList, comparator);
                        feed.setFeedItemList(feedItemList.subList(0, 3));
                    }
                    appRecommendVM.setItemVMs(appRecommendVM.getItemVMs(AppBannerThree.class, AppBannerThreeVM::new));
                } else if (feed.getType(type) == AppFeedItemType.RECOMMEND_SIX.getCode()) {
                    if (feedItemList.size() >= 6) {
                        Collections.sort(feedItemList, comparator);
                        feed.setFeedItemList(feedItemList.subList(0, 6));
                    }
                    appRecommendVM.setItemVMs(appRecommendVM.getItemVMs(AppRecommendSix.class, AppRecommendSixVM::new));
                } else if (feed.getType(type) == AppFeedItemType.RECOMMEND_THREE.getCode()) {
                    if (feedItemList.size() >= 3) {
                        // Same ordering as the shared comparator, but reads package name and
                        // version code through an AppRecommendThree cast, so every item in this
                        // feed has to be of that type.
                        Collections.sort(feedItemList, new Comparator<AppFeedItem>() {
                            @Override
                            public int compare(AppFeedItem o1, AppFeedItem o2) {
                                return AppInstallChecker.getAppStatus(((AppRecommendThree) o1).getPackageName(), ((AppRecommendThree) o1).getVersionCode()).ordinal() - AppInstallChecker.getAppStatus(((AppRecommendThree) o2).getPackageName(), ((AppRecommendThree) o2).getVersionCode()).ordinal();
                            }
                        });
                        feed.setFeedItemList(feedItemList.subList(0, 3));
                    }
                    appRecommendVM.setItemVMs(appRecommendVM.getItemVMs(AppRecommendThree.class, AppRecommendThreeVM::new));
                }
                vms.add(appRecommendVM);
            }
        } else {
            // With rank types present, each feed becomes an AppRankVM with no install-status
            // sorting or trimming.
            List<AppRankVM> vms = new ArrayList<>();
            for (AppFeed feed : feedList) {
                vms.add(new AppRankVM(feed));
            }
            appRecommendRootVM.setAppRankVMS(vms);
        }

        List<BaseSecondaryMenuItemVM> menuItemVMS = new ArrayList<>();
        ListUtils.forEach(appRecommendRoot.getMenuList(), item -> {
            menuItemVMS.add(new BaseSecondaryMenuItemVM(item));
        });
        // A fixed entry with id and type -1 is inserted at index 0, ahead of the server menu
        // items, so it is always the first menu item.
        AppLeftMenu appsTypeItemEntity = new AppLeftMenu();
        appsTypeItemEntity.setId(-1);
        appsTypeItemEntity.setType(-1);
        appsTypeItemEntity.setName("我的应用");
        menuItemVMS.add(0, new BaseSecondaryMenuItemVM(appsTypeItemEntity));
        appRecommendRootVM.setMenuItemVMList(menuItemVMS);
        return appRecommendRootVM;
    }
}
