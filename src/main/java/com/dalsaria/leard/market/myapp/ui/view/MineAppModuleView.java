/*
 * Shows the user's installed apps as a six-column grid followed by option tiles, under a title
 * header that shows a message only while updates are pending. Every constructor inflates the
 * layout and runs initView, which injects the presenter, wires the adapters and asks the presenter
 * for the app list and flagship info. The presenter's results come back through onMineAppRoot,
 * updateRoot, onAppItem and showFlagshipInfo. Between onEnter and onExit, EventBus download, error
 * and install events change row status and list contents. The updatable list sets the header, the
 * grid margins and the posted AppNeedUpdataEvent, and a negative translationY marks the view as
 * slid up.
 */
package com.dalsaria.leard.market.myapp.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.carpo.util.PackageUtils;
import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.colorado.context.ContextHolder;
import com.dalsaria.colorado.ui.base.BaseFrameLayout;
import com.dalsaria.colorado.ui.base.adapter.DefaultAdapter;
import com.dalsaria.colorado.ui.base.decoration.SpaceItemDecoration;
import com.dalsaria.colorado.ui.base.lifecycle.StateCallback;
import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.AnimationHelper;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.leard.market.myapp.application.MyAppApplication;
import com.dalsaria.leard.market.myapp.inject.viewer.DaggerViewerComponent;
import com.dalsaria.leard.market.myapp.inject.viewer.ViewerComponent;
import com.dalsaria.leard.market.myapp.ui.MineAppCallback;
import com.dalsaria.leard.market.myapp.ui.MineAppPresenter;
import com.dalsaria.leard.market.myapp.ui.MineContract;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;
import com.dalsaria.leard.market.myapp.ui.mineapp.MineAppController;
import com.dalsaria.leard.market.myapp.ui.mineapp.item.MineAppItemAdapter;
import com.dalsaria.leard.market.myapp.ui.mineapp.option.MineOptionAdapter;
import com.dalsaria.leard.market.myapp.ui.vm.FlagshipInfoVM;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.bll.application.configuration.phrike.PhrikeAppDownloadEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.phrike.PhrikeAppErrorEvent;
import com.dalsaria.leard.market.provider.bll.event.app.AppNeedUpdataEvent;
import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.bll.inject.installer.SilentInstallHelper;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemType;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppRootComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineItemOptionComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.TypedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.RankApp;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bus.EventBus;
import com.dalsaria.leard.market.provider.support.bus.EventBusSubscriber;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc 我的应用view
 */
public class MineAppModuleView extends BaseFrameLayout implements StateCallback, MineContract.View, MineOptionAdapter.OptionClickListener, MineAppDialog.MineAppDialogListener, MineAppCallback, MineAppMessageView.OnViewClickListener {
    /**
     * Filled by buildComponent(this).inject(this) in initView, so it is null until the constructor
     * has run initView.
     */
    @Inject
    MineAppPresenter presenter;

    private EdgeXVerticalRecyclerView appsRecyclerView;
    private MineAppTitleView titleView;
    private MineAppController adapter;
    /**
     * Apps with a pending update, read through getUpdatableApps, which creates an empty list when
     * this is null; updateRoot replaces it wholesale.
     */
    private List<MineAppItemComb> updatableApps;
    /**
     * One-based grid row of the last selected child, compared with the next selection to decide
     * when to slide between rows 1 and 2.
     */
    private int lastRowIndex;
    /**
     * Running sum of vertical scroll deltas in touch mode, used to move the title header up with
     * the content.
     */
    private int scrollOffset;
    /**
     * Captured once in initView and never updated, so later touch-mode changes do not switch
     * layouts.
     */
    private boolean touchMode;
    private MineAppItemAdapter appItemBinder;
    /**
     * The option tile whose text was empty in the last root; it is given the flagship package name
     * once both root and flagship info are known.
     */
    private MineItemOptionComb defaultGroup;
    /**
     * Set to this view in initView, so launchApp and onViewClick end up in this class's own
     * onAppOption and onAppList.
     */
    private MineAppCallback callback;
    private FlagshipInfoVM flagshipInfo;
    private EventBusSubscriber<PhrikeAppDownloadEvent> downloadSubscription;
    private EventBusSubscriber<PhrikeAppErrorEvent> errorSubscription;
    private EventBusSubscriber<CarpoEvent> carpoSubscription;
    /**
     * The running slide animation; its end listener sets this back to null.
     */
    private ObjectAnimator translateAnimator;
    /**
     * Last root received in onMineAppRoot, reused by onRefresh to rebuild the update header.
     */
    private MineAppRootComb rootComb;
    /**
     * Passed on to the title view and both item adapters in initView; only the first constructor
     * sets it, the others leave it null.
     */
    private KeyCondition focusHelper;


    public void setCallback(MineAppCallback callback) {
        this.callback = callback;
    }


    /**
     * Instantiates a new MineApp view.
     *
     * @param context the context
     */
    public MineAppModuleView(Context context, KeyCondition focusHelper) {
        // focusHelper must be assigned before inflateLayout, because initView hands it to the
        // title view and adapters straight away.
        super(context);
        this.focusHelper = focusHelper;
        inflateLayout();
    }

    /**
     * Instantiates a new MineApp view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MineAppModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Instantiates a new MineApp view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public MineAppModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Gets adapter.
     *
     * @return the adapter
     */
    public MineAppController getAdapter() {
        return adapter;
    }

    public MineAppItemAdapter getItemAdapter() {
        return appItemBinder;
    }


    /**
     * Never returns null: a null field is replaced with a new empty list that is kept in the
     * field, so later calls get the same list.
     */
    public List<MineAppItemComb> getUpdatableApps() {
        if (updatableApps == null) {
            updatableApps = new ArrayList<>();
        }
        return updatableApps;
    }


    public ViewerComponent buildComponent(BaseViewer activity) {
        // Builds the injector from the application's user component, with the given viewer wrapped
        // in a ContextHolder; initView passes this view.
        return DaggerViewerComponent.builder().userComponent(MyAppApplication.instance.userComponent)
                .contextHolder(new ContextHolder(activity)).build();
    }


    public void initView() {
        // Injection must come first: every presenter call below, starting with attachView, needs
        // the injected presenter.
        buildComponent(this).inject(this);
        presenter.attachView(this);
        // 已安装列表
        appsRecyclerView = findViewById(R.id.activity_mine_app_apps_rv);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setMoveDuration(200);
        appsRecyclerView.setItemAnimator(itemAnimator);
        titleView = findViewById(R.id.activity_mine_app_apps_title_view);
        titleView.setMessageClickListener(this);
        titleView.setLeftKeyListener(focusHelper);
        // Six columns here matches the divisor 6 in the selection listener and the
        // GridLayoutManager used in touch mode.
        appsRecyclerView.setNumColumns(6);

        adapter = new MineAppController();
        adapter.setItemTypeGetter(TypedItem::getType);
        appItemBinder = new MineAppItemAdapter(getContext(), adapter, this, focusHelper);
        // Item types are read with TypedItem::getType, so APP items go to appItemBinder and OPTION
        // items to the option adapter.
        adapter.registerItemAdapter(MineAppItemType.APP.getCode(), appItemBinder);
        adapter.registerItemAdapter(MineAppItemType.OPTION.getCode(), new MineOptionAdapter(getContext(), adapter, this, focusHelper));
        com.wangjie.seizerecyclerview.e.a_2 mAdapter = DefaultAdapter.create(adapter);
        adapter.attachToRecyclerView(appsRecyclerView);
        appsRecyclerView.setAdapter(mAdapter);
        appsRecyclerView.setEdgeHandler(new EdgeKeyNavigator() {
            @Override
            public boolean onTopEdge() {
                // Returning true consumes the up key at the top row whether or not focus moves;
                // focus goes up only when the header message is shown. setFocusInterceptor can
                // replace this handler.
                if (titleView.isMessageVisible()) titleView.getIgnoreView().requestFocus();
                return true;
            }
        });

        appsRecyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // allSize is d_() divided by the column count, kept fractional, and rows is how
                // many rows fit under the header. For example, if d_() gives 14, allSize is 2.33;
                // with the message shown rows is 2, so the else branch runs.
                double allSize = 1.0 * adapter.d_() / 6;
                int rows = titleView.isMessageVisible() ? 2 : 3;
                if (allSize <= rows) {
                    // When everything fits, any earlier downward slide is undone.
                    if (getTranslationY() < 0) {
                        slideVertical(false);
                    }
                } else {
                    // Gives a one-based row, so positions 0 to 5 are row 1 and 6 to 11 are row 2.
                    // Moving from position 5 to 6 sees last 1 and current 2 and slides down;
                    // moving back slides up. Other row changes only update lastRowIndex.
                    int currentIndex = position / 6 + 1;
                    if ((currentIndex == 2 && lastRowIndex == 1) || (lastRowIndex == 2 && currentIndex == 1)) {
                        slideVertical(currentIndex > lastRowIndex);
                    }
                    lastRowIndex = currentIndex;
                }
            }
        });
        touchMode = getRootView().isInTouchMode();
        if (touchMode) {
            appsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The header moves by the negative running offset, so it scrolls away together
                    // with the grid content.
                    scrollOffset += dy;
                    titleView.setTranslationY(-scrollOffset);
                }
            });
        }
        // 业务层相关操作
        setCallback(this);
        // Results come back through the MineContract.View callbacks, such as onMineAppRoot and
        // showFlagshipInfo.
        presenter.loadMineApps(getContext());
        presenter.loadFlagship();

        if (touchMode) {
            // Touch mode uses a plain GridLayoutManager with the same six columns, a row spacing
            // decoration and extra bottom padding so the last rows can scroll clear.
            appsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
            appsRecyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtils.scaleHeight(30), 1));
            appsRecyclerView.setGonMarginTop(40);
            appsRecyclerView.setGonPaddingBottom(300);
        }
    }


    /**
     * 监听下载和错误事件
     */
    private void subscribeDownloadEvents() {
        downloadSubscription = EventBus.get().register(PhrikeAppDownloadEvent.class);
        // Each download event is turned into the list index of its app row, and that row is then
        // redrawn.
        downloadSubscription.observeOn(RxSchedulers.main())
                .map(PhrikeAppDownloadEvent::getAppEntity)
                .map(phrikeAppEntity -> {
                    // This runs on the main thread, where the list is changed. It returns the list index of the matching
                    // app row, or -1 when the list is empty, the item adapter is missing, or no
                    // package matches.
                    List<TypedItem> list = getAdapter().getList();
                    if (!ListUtils.isEmpty(list) && getItemAdapter() != null) {
                        for (TypedItem item : list) {
                            if (item.getType() == MineAppItemType.APP.getCode()) {
                                MineAppItemComb comb = (MineAppItemComb) item;
                                if (comb.getApp().getPackageName().equals(phrikeAppEntity.getPackageName())) {
                                    // Rows that are installing or waiting to install keep their
                                    // current download data, but they are still refreshed because
                                    // the index is returned anyway.
                                    if (comb.getAppDownloadComb() != null
                                            && comb.getAppDownloadComb().getStatusType() != EmAppStatusType.INSTALLING
                                            && comb.getAppDownloadComb().getStatusType() != EmAppStatusType.INSTALL_WAITING) {
                                        comb.getAppDownloadComb().setAppEntity(phrikeAppEntity);
                                        XLog.d("wangL", "设置下载信息---" + phrikeAppEntity.getPackageName());
                                    }
                                    return list.indexOf(comb);
                                }
                            }
                        }

                    }
                    return -1;
                })
                .observeOn(RxSchedulers.main())
                .subscribe(downloadSubscription.new Callback<Integer>() {
                    @Override
                    public void onReceive(Integer integer) {
                        if (integer >= 0) {
                            // Only a row that was found is refreshed; -1 means no row and is
                            // ignored.
                            getAdapter().refreshItem(integer);
                        }
                    }
                });

        errorSubscription = EventBus.get().register(PhrikeAppErrorEvent.class);
        errorSubscription.observeOn(RxSchedulers.work())
                .observeOn(RxSchedulers.main())
                .subscribe(errorSubscription.new Callback<PhrikeAppErrorEvent>() {
                    @Override
                    public void onReceive(PhrikeAppErrorEvent t) {
                        // Only connection failures produce a toast (no network); other download
                        // errors are ignored here.
                        if (t.getMessage().contains("ConnectException")) {
                            showToast(R.string.hint_no_net);
                        }
                    }
                });
    }


    /**
     * 处理carpo安装事件
     */
    private void subscribeCarpoEvents() {
        carpoSubscription = EventBus.get().register(CarpoEvent.class);
        // Three stages: set the status in the update list, redraw the matching row for every
        // event, then handle SUCCESS events by event type.
        carpoSubscription.observeOn(RxSchedulers.main())
                .doOnNext(carpoEvent -> {
                    // START or WAITING marks the matching updatable app as INSTALLING. FAILURE or
                    // CANCEL marks it INSTALL_ERROR. Only INSTALL and UPDATE events change status,
                    // and only the first matching package is touched.
                    if (carpoEvent.getCarpoEventResultType() == EmCarpoEventResultType.START
                            || carpoEvent.getCarpoEventResultType() == EmCarpoEventResultType.WAITING) {
                        if (!ListUtils.isEmpty(getUpdatableApps())) {
                            for (MineAppItemComb comb : getUpdatableApps()) {
                                if (comb.getApp().getPackageName().equals(carpoEvent.getPackageName())) {
                                    if (carpoEvent.getCarpoEventType() == EmCarpoEventType.INSTALL ||
                                            carpoEvent.getCarpoEventType() == EmCarpoEventType.UPDATE) {
                                        comb.getAppDownloadComb().setStatusType(EmAppStatusType.INSTALLING);
                                        XLog.d("whc_test", "安装状态---" + carpoEvent.getCarpoEventResultType()+"---"+comb.getApp().getPackageName());
                                    }
                                    break;
                                }
                            }
                        }
                    } else if (carpoEvent.getCarpoEventResultType() == EmCarpoEventResultType.FAILURE
                            || carpoEvent.getCarpoEventResultType() == EmCarpoEventResultType.CANCEL) {
                        if (!ListUtils.isEmpty(getUpdatableApps())) {
                            for (MineAppItemComb comb : getUpdatableApps()) {
                                if (comb.getApp().getPackageName().equals(carpoEvent.getPackageName())) {
                                    if (carpoEvent.getCarpoEventType() == EmCarpoEventType.INSTALL ||
                                            carpoEvent.getCarpoEventType() == EmCarpoEventType.UPDATE) {
                                        comb.getAppDownloadComb().setStatusType(EmAppStatusType.INSTALL_ERROR);
                                        XLog.d("whc_test", "安装状态---" + carpoEvent.getCarpoEventResultType()+"---"+comb.getApp().getPackageName());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                })
                .observeOn(RxSchedulers.main())
                .doOnNext(carpoEvent -> {
                    // Runs for every result type, so start, failure and cancel also redraw the row
                    // with the status set above.
                    refreshAppItem(carpoEvent);
                })
                .filter(t -> t.getCarpoEventResultType() == EmCarpoEventResultType.SUCCESS)
                .filter(t -> getItemAdapter() != null)
                .subscribe(carpoSubscription.new Callback<CarpoEvent>() {
                    @Override
                    public void onReceive(CarpoEvent t) {
                        // Each SUCCESS event goes to one handler: installs load the new app,
                        // uninstalls remove its row, updates mark it as run. Other event types do
                        // nothing.
                        switch (t.getCarpoEventType()) {
                            case INSTALL:
                                onAppInstalled(t.getPackageName());
                                break;
                            case UNINSTALL:
                                onAppUninstalled(t);
                                break;
                            case UPDATE:
                                onAppUpdated(t);
                                break;
                        }
                    }
                });


    }

    /**
     * 应用安装完成，若为旗舰版则标记为已安装
     *
     * @param pkgName 包名
     */
    private void onAppInstalled(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return;
        // Flagship match is by package name; the flagship's installed flag is set before the app
        // is loaded, so a later onFlagshipClick launches it instead of downloading.
        if (flagshipInfo != null && pkgName.equals(flagshipInfo.getModel().getBaoming())) {
            flagshipInfo.setInstalled(true);
            PackageUtils.notifyInstalled(getContext(), pkgName);
        }
        // Every non-empty package name is passed on to presenter.loadMineApp.
        presenter.loadMineApp(pkgName);
    }


    /**
     * Refreshes the first app row whose package matches.
     */
    private void refreshAppItem(CarpoEvent event) {
        final List<TypedItem> list = getAdapter().getList();
        // Only APP rows are cast and compared; if no package matches, nothing is refreshed.
        for (TypedItem item : list) {
            if (item.getType() == MineAppItemType.APP.getCode()) {
                final MineAppItemComb comb = (MineAppItemComb) item;
                if (comb.getApp().getPackageName().equals(event.getPackageName())) {
                    getAdapter().refreshItem(list.indexOf(item));
                    break;
                }
            }
        }
    }

    /**
     * 接受到安装完成广播
     *
     * @param event 安装结果事件
     */
    final void onAppUpdated(CarpoEvent event) {
        final List<TypedItem> list = getAdapter().getList();
        for (TypedItem item : list) {
            if (item.getType() == MineAppItemType.APP.getCode()) {
                final MineAppItemComb comb = (MineAppItemComb) item;
                if (comb.getApp().getPackageName().equals(event.getPackageName())) {
                    final AppDownloadComb downloadComb = comb.getAppDownloadComb();
                    // Removing the app from the update list and calling refreshUpdateState keeps
                    // the header message, grid margins and posted update count in step.
                    if (!ListUtils.isEmpty(getUpdatableApps())) {
                        getUpdatableApps().remove(comb);
                        refreshUpdateState();
                    }
                    // A row without download data is left out of the status change and redraw that
                    // follow.
                    if (downloadComb == null) continue;
                    // Marks the row as run after update and records the time, which also turns
                    // auto-update back on through recordInstallTime.
                    downloadComb.setStatusType(EmAppStatusType.INSTALLED_RUN);
                    comb.getApp().setUsedAfterUpdate(true);
                    getAdapter().refreshItem(list.indexOf(item));
                    recordInstallTime(comb.getApp().getPackageName());
                    break;
                }
            }
        }
    }


    final void onAppUninstalled(CarpoEvent event) {
        final String pkgName = event.getPackageName();
        if (TextUtils.isEmpty(pkgName)) return;
        // Clearing the flag makes onFlagshipClick go down the download path again.
        if (flagshipInfo != null && pkgName.equals(flagshipInfo.getModel().getBaoming())) {
            flagshipInfo.setInstalled(false);
        }
        final List<TypedItem> list = getAdapter().getList();
        if (ListUtils.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            TypedItem item = list.get(i);
            if (item.getType() == MineAppItemType.APP.getCode()) {
                MineAppItemComb comb = (MineAppItemComb) item;
                String appname = comb.getApp().getPackageName();
                if (event.getPackageName().equals(appname)) {
                    // Removal by index inside the loop is safe because the method returns right
                    // after.
                    list.remove(i);
                    getAdapter().notifyDataChanged();
                    // Twelve items is two full rows of six, so after the drop everything fits and
                    // the view slides back up.
                    if (list.size() == 12) {
                        slideVertical(false);
                    }
                    if (touchMode) {
                        // In touch mode the adapter's b is also called with the removed index and
                        // the count of items after it; removing index 3 from a list now 10 long
                        // passes 3 and 7.
                        getAdapter().b(i, list.size() - i);
                    }
                    presenter.removeMineApp(appname);
                    if (!ListUtils.isEmpty(getUpdatableApps())) {
                        getUpdatableApps().remove(comb);
                        refreshUpdateState();
                    }
                    return;
                }
            }
        }
    }

    /**
     * 记录安装时间
     *
     * @param packageName
     */
    private void recordInstallTime(String packageName) {
        // Stores the current time as the package's last use and turns auto-update on; used after
        // updates and when a new app is added.
        presenter.setLastUsed(packageName, System.currentTimeMillis());
        presenter.setAutoUpdate(packageName, true);
    }

    /**
     * 取消订阅
     */
    public void unsubscribeEvents() {
        // Each check allows this to be called before onEnter has created the subscribers.
        if (downloadSubscription != null) {
            EventBus.get().unregister(PhrikeAppDownloadEvent.class, downloadSubscription);
        }
        if (errorSubscription != null) {
            EventBus.get().unregister(PhrikeAppErrorEvent.class, errorSubscription);
        }
        if (carpoSubscription != null) {
            EventBus.get().unregister(CarpoEvent.class, carpoSubscription);
        }
    }


    /**
     * 设置焦点拦截器
     *
     * @param interceptor
     */

    public void setFocusInterceptor(EdgeKeyNavigator interceptor) {
        // A null interceptor is ignored and the onTopEdge handler from initView stays in place.
        if (interceptor != null) {
            if (appsRecyclerView != null) {
                appsRecyclerView.setEdgeHandler(interceptor);
            } else {
                throw new NullPointerException("the recyclerview must be initialized firstly");
            }
        }
    }


    /**
     * Inflate layout.
     */
    private void inflateLayout() {
        setClipChildren(true);
        setClipToPadding(true);
        // Layout children must exist before initView, which looks up the recycler and title views.
        LayoutInflater.from(getContext()).inflate(R.layout.myapp_view_module_my_app, this);
        initView();
    }

    @Override
    public void onEnter() {
        // Subscriptions live from onEnter until onExit, which unregisters all three.
        subscribeCarpoEvents();
        subscribeDownloadEvents();
    }

    public void refreshData() {
        // Reloads the whole list; results come back through onMineAppRoot.
        presenter.loadMineApps(getContext());
    }


    public void slideVertical(boolean isDown) {
        // end() jumps the old animation to its final value and runs its end listener, which clears
        // the field, so the new animation starts from a settled translationY.
        if (translateAnimator != null) {
            if (translateAnimator.isRunning()) translateAnimator.end();
        }
        boolean hasUpdateView = titleView.isMessageVisible();
        translateAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(),
                isDown ? ResourceUtils.scaleHeight(hasUpdateView ? -380 : -180) : 0);
        translateAnimator.setDuration(280);
        translateAnimator.setInterpolator(AnimationHelper.easeOutQuintInterpolator);
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the field on end lets later slides and isRunning checks see that no
                // animation is active.
                if (translateAnimator != null) {
                    translateAnimator.removeAllListeners();
                    translateAnimator = null;
                }
            }
        });
        translateAnimator.start();
    }

    @Override
    public void onUpdate(MineAppItemComb item) {
        // Only gives feedback while an install is running; otherwise the update click has no
        // effect here.
        if (item != null && item.getAppDownloadComb() != null) {
            if (item.getAppDownloadComb().getStatusType() == EmAppStatusType.INSTALLING) {
                showToast("正在更新应用，请稍候");
            }
        }
    }

    @Override
    public void onOpen(MineAppItemComb item) {
        // Launching is blocked with a toast while the app is installing.
        if (item != null && item.getAppDownloadComb() != null) {
            if (item.getAppDownloadComb().getStatusType() == EmAppStatusType.INSTALLING) {
                showToast("正在更新应用，请稍候");
                return;
            }
        }
        launchApp(item);
    }

    @Override
    public void onCancelUpdate() {

    }


    /**
     * 启动app
     */
    public void launchApp(MineAppItemComb item) {
        Intent intent = BaseApplication.instance.getPackageManager().getLaunchIntentForPackage(item.getApp().getPackageName());
        // A package with no launch intent is left untouched: no flag change, refresh or callback.
        if (intent == null) {
            return;
        }
        try {
            getContext().startActivity(intent);
        } catch (final SecurityException e) {
        }
        // After the launch attempt, clears the used-after-update mark and redraws the row; the
        // callback then reaches onAppOption, which turns auto-update off for this package.
        item.getApp().setUsedAfterUpdate(false);
        getAdapter().refreshItem(getAdapter().getList().indexOf(item));
        callback.onAppOption(item.getApp().getPackageName(), false);
    }


    /**
     * 更新全部按钮点击事件
     *
     * @param id 按钮id
     */
    @Override
    public void onViewClick(int id) {
        // Only this button is handled; it passes the pending updates and the full list on to
        // presenter.updateAppList through the callback.
        if (id == R.id.view_mine_app_ignore_update_tv) {
            if (ListUtils.isEmpty(updatableApps)) {
                showToast("暂无应用可更新");
                return;
            }
            if (callback != null && adapter != null)
                callback.onAppList(updatableApps, adapter.getList());
        }
    }

    public void showAppList(MineAppRootComb comb) {
        // A new list with app items first and option tiles after, so options always come after the
        // last app.
        final List<TypedItem> list = new ArrayList<>();
        list.addAll(comb.getItemList());
        list.addAll(comb.getOptionList());
        adapter.setList(list);
        adapter.notifyDataChanged();
    }

    public void updateRoot(MineAppRootComb comb) {
        // The root's update list becomes the field; the header and margins are then rebuilt from
        // it.
        updatableApps = comb.getUpdateList();
        refreshUpdateState();
        adapter.notifyDataChanged();
    }

    private void refreshUpdateState() {
        boolean isUpdate = !ListUtils.isEmpty(getUpdatableApps());
        // When the view is slid up, its offset is adjusted to the new header height.
        // isMessageVisible() still reports the old header state here, because updateMessage() runs
        // after this check. A header that appears moves the view to -380; a header that disappears
        // moves it to -180.
        if (getTranslationY() < 0) {
            if (!titleView.isMessageVisible() && isUpdate) {
                setTranslationY(ResourceUtils.scaleHeight(-380));
            } else if (titleView.isMessageVisible() && !isUpdate) {
                setTranslationY(ResourceUtils.scaleHeight(-180));
            }
        } else {
            // When not slid, selection goes back to the first item so the focused row matches the
            // new header layout.
            appsRecyclerView.setSelectedPosition(0);
        }
        titleView.updateMessage(getUpdatableApps());
        if (isUpdate) {
            // Outside touch mode the header height is set through the grid's margins: 380 with the
            // update message, 180 without. The matching negative bottom margin and bottom padding
            // keep the bottom edge in place.
            if (!touchMode) {
                appsRecyclerView.setGonMarginTop(380);
                appsRecyclerView.setGonMarginBottom(-380);
                appsRecyclerView.setGonPaddingBottom(380);
            } else {
                // In touch mode the top padding changes only when the header state actually
                // changes; scroll and header offset are then reset so the header is not left half
                // scrolled.
                if (appsRecyclerView.getGonPaddingTop() != 380) {
                    appsRecyclerView.setGonPaddingTop(380);
                    appsRecyclerView.scrollToPosition(0);
                    titleView.setTranslationY(0);
                }
            }
        } else {
            if (!touchMode) {
                appsRecyclerView.setGonMarginTop(180);
                appsRecyclerView.setGonMarginBottom(-180);
                appsRecyclerView.setGonPaddingBottom(180);
            } else {
                if (appsRecyclerView.getGonPaddingTop() != 180) {
                    appsRecyclerView.setGonPaddingTop(180);
                    appsRecyclerView.scrollToPosition(0);
                    titleView.setTranslationY(0);
                }
            }
        }
        // Tells other listeners whether updates exist and how many, with 0 when there are none.
        EventBus.get().post(new AppNeedUpdataEvent(isUpdate, isUpdate ? getUpdatableApps().size() : 0));
    }

    public void addAppItem(MineAppItemComb app) {
        final List<TypedItem> list = adapter.getList();
        MineAppItemComb theLastApp = null;
        int index = 0;
        // The loop stops at the first APP item, so the new app goes right after it. With options,
        // appA, appB, appA is at 1 and the app is inserted at 2. With no APP item, index stays 0
        // and the app goes first.
        for (TypedItem item : list) {
            if (item.getType() == MineAppItemType.APP.getCode()) {
                theLastApp = (MineAppItemComb) item;
                index = list.indexOf(item);
                break;
            }
        }
        if (theLastApp != null && theLastApp.getApp() != null) {
            list.add(index + 1, app);
        } else {
            list.add(index, app);
        }
        // A newly added app is marked as used after update, its time is recorded and auto-update
        // is turned on.
        app.getApp().setUsedAfterUpdate(true);
        adapter.notifyDataChanged();
        recordInstallTime(app.getApp().getPackageName());
        //更新可加的应用
        if (getUpdatableApps() != null && app.getAppDownloadComb() != null
                && app.getAppDownloadComb().getAppStatus() == RankApp.AppStatus.update) {
            getUpdatableApps().add(app);
            refreshUpdateState();
        }
    }

    @Override
    public void onRefresh() {
        // Rebuilds the update header from the last root received.
        updateRoot(rootComb);
    }

    @Override
    public void onAppItem(MineAppItemComb item) {
        addAppItem(item);
    }

    @Override
    public void showFlagshipInfo(FlagshipInfoVM info, boolean shallJump) {
        // Stored even when null; a non-null value also fills the option tile found by
        // onMineAppRoot, whichever of the two arrives second.
        flagshipInfo = info;
        if (defaultGroup != null && flagshipInfo != null) {
            defaultGroup.setOptionText(flagshipInfo.getModel().getBaoming());
        }
        if (shallJump) {
            // When a jump is requested, a missing flagship shows the no-network toast instead of
            // going through onFlagshipClick.
            if (info != null) {
                onFlagshipClick();
            } else {
                showFlagshipError();
            }
        }
    }

    @Override
    public void showFlagshipError() {
        showToast(R.string.hint_no_net);
    }

    @Override
    public void onAppOption(String packageName, boolean progress) {
        // Reached from launchApp through callback with false, so launching an app turns its
        // auto-update off.
        presenter.setAutoUpdate(packageName, progress);
    }

    @Override
    public void onMineAppRoot(MineAppRootComb comb) {
        rootComb = comb;
        // Every option with empty text becomes defaultGroup, so the last such option wins.
        for (MineItemOptionComb option : comb.getOptionList()) {
            if (TextUtils.isEmpty(option.getOptionText())) {
                defaultGroup = option;
                if (flagshipInfo != null) {
                    defaultGroup.setOptionText(flagshipInfo.getModel().getBaoming());
                }
            }
        }
        showAppList(comb);
    }

    @Override
    public void onAppList(List<MineAppItemComb> updates, List<TypedItem> appList) {
        // Logs the update-all click, then the presenter handles the updates.
        StatReporter.getInstance().reportPage(getContext().getApplicationContext(), "click_updateall");
        presenter.updateAppList(updates, appList);
    }

    public boolean collapseIfExpanded() {
        // A negative translationY means the view is slid up; it then resets selection and slides
        // back, returning true to show the request was handled.
        if (getTranslationY() < 0) {
            appsRecyclerView.setSelectedPosition(0);
            slideVertical(false);
            return true;
        }
        return false;
    }

    @Override
    public void onFlagshipClick() {
        if (flagshipInfo != null) {
            StatReporter.getInstance().reportPage(getContext(), "click_dbmarket");
            // Installed flagship is launched directly; a missing launch intent means nothing
            // happens.
            if (flagshipInfo.isInstalled()) {
                Intent intent = BaseApplication.instance.getPackageManager().getLaunchIntentForPackage(flagshipInfo.getModel().getBaoming());
                if (intent == null) {
                    return;
                }
                getContext().startActivity(intent);
            } else {
                try {
                    PhrikeAppEntity entity = flagshipInfo.toPhrikeAppEntity();
                    if (entity != null) {
                        entity.setPageCode("download_dbmarket");
                        // Action depends on download state: idle starts a new download, paused
                        // resumes it, active states only show a toast, and completed installs
                        // unless a silent install is already running. States not listed do
                        // nothing.
                        switch (entity.getDownloadState()) {
                            case idle:
                                PhrikeRepositoryImpl.getInstance().add(entity);
                                showToast("正在切换旗舰版，请稍候");
                                break;
                            case paused: //已暂停
                            case pauseding:
                                PhrikeRepositoryImpl.getInstance().update(entity);
                                showToast("正在切换旗舰版，请稍候");
                                break;
                            case downloading:
                            case connecting:
                            case start:
                            case waiting:
                                showToast("正在切换旗舰版，请稍候");
                                break;
                            case completed:
                                if (SilentInstallHelper.isInstalling(entity.getPackageName())) {
                                    showToast("正在切换旗舰版，请稍候");
                                } else {
                                    CarpoInstaller.getInstance().installWithFallback(getContext(), entity.getId(), entity.getFilePath(), entity.getPackageName());
                                }
                                break;
                        }
                    }
                } catch (DownloadException e) {
                    XLog.e(this.getClass().getSimpleName(), e);
                }

            }
        } else {
            // Without flagship info, loads it again with the true flag.
            presenter.loadFlagship(true);
        }
    }

    @Override
    public MineAppModuleView getMineView() {
        return this;
    }

    @Override
    public void onResult(int resultCode, int requestCode, MineAppDialog dialog) {

    }

    @Override
    public void onExit() {
        super.onExit();
        // Removes the subscriptions created in onEnter.
        unsubscribeEvents();
    }

}
