/*
 * Drives the view through RxJava streams from MineAppInteractor and AppDownloadInteractor, which
 * are set by field injection after construction. A load fetches the root data, fills in default
 * option entries before switching to the main thread, hands the result to the view and then starts
 * a refresh. updateAppList reorders the app items to match their order in the typed list and
 * starts a batch download. Every subscription's Disposable is registered through addDisposable.
 * Results return on the main scheduler everywhere except in loadFlagship.
 */
package com.dalsaria.leard.market.myapp.ui;

import android.content.Context;

import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.leard.market.myapp.ui.vm.FlagshipInfoVM;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemType;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppRootComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineItemOptionComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.TypedItem;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.api.MineAppInteractor;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.PairUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.FlagshipInfo;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.provider.support.usage.XPair;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.allalor.mvp.layer.presenter.BasePresenterImpl;
import com.allalor.mvp.layer.viewer.BaseViewer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class MineAppPresenter extends BasePresenterImpl implements MineContract.Presenter {

    @Inject
    MineAppInteractor mineAppInteractor;
    @Inject
    AppDownloadInteractor downloadInteractor;

    /**
     * Held weakly so the presenter does not keep the view alive; each callback reads the current
     * view through get().
     */
    private WeakReference<MineContract.View> viewRef;

    /**
     * The injected view must implement MineContract.View, or this cast throws
     * ClassCastException.
     */
    @Inject
    MineAppPresenter(BaseViewer view) {
        viewRef = new WeakReference<MineContract.View>((MineContract.View) view);
    }


    @Override
    public void loadMineApps(Context context) {
        // addOptionItems runs in doOnNext before observeOn, so the options are filled in on the
        // emitting thread and the view receives a finished comb.
        mineAppInteractor.getMineApps(context)
                .doOnNext(comb -> {
                    addOptionItems(comb);
                })
                .observeOn(RxSchedulers.main())
                .subscribe(new RxCompatObserver<MineAppRootComb>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        MineAppPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(MineAppRootComb comb) {
                        // The view receives the root first, and then the same comb goes to
                        // refreshMineApps, so each successful load triggers exactly one refresh
                        // request.
                        viewRef.get().onMineAppRoot(comb);
                        refreshMineApps(comb);
                    }
                });
    }


    @Override
    public void refreshMineApps(MineAppRootComb comb) {
        // A null comb skips the refresh, and the view gets no callback.
        if (comb == null) return;
        mineAppInteractor.refreshMineApps(comb)
                .observeOn(RxSchedulers.main())
                .subscribe(new RxCompatObserver<MineAppRootComb>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        MineAppPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(MineAppRootComb rootComb) {
                        // The refreshed rootComb is not forwarded; the view only receives the
                        // onRefresh signal.
                        viewRef.get().onRefresh();
                    }
                });
    }

    /**
     * updateAppList calls this from its doOnNext on the computation scheduler. subscribeOn(io)
     * moves the start of the download to the io scheduler, and observeOn(main) brings the
     * callbacks back to the main thread.
     */
    @Override
    public void downloadAll(List<AppDownloadComb> list) {
        // The context comes from the view's MineAppModuleView. The Boolean result is ignored, and
        // errors go to the base handler.
        downloadInteractor.downloadAllAsync(viewRef.get().getMineView().getContext(), list)
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        MineAppPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Only the base handling runs; no error is shown to the view from here.
                        super.onErrorCompat(e);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                    }
                });
    }

    /**
     * This and the next two methods pass straight to the interactor, with no subscription and no
     * view callback, so any result or failure stays inside the interactor.
     */
    @Override
    public void setAutoUpdate(String appId, boolean flag) {
        mineAppInteractor.setAutoUpdate(appId, flag);
    }

    @Override
    public void setLastUsed(String appId, long time) {
        mineAppInteractor.setLastUsed(appId, time);
    }

    @Override
    public void removeMineApp(String appId) {
        mineAppInteractor.removeMineApp(appId);
    }

    @Override
    public void loadMineApp(String appId) {
        mineAppInteractor.getMineApp(appId)
                .observeOn(RxSchedulers.main())
                .subscribe(new RxCompatObserver<MineAppItemComb>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        MineAppPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(MineAppItemComb mineAppItemComb) {
                        viewRef.get().onAppItem(mineAppItemComb);
                    }
                });
    }

    @Override
    public void loadFlagship() {
        // The no-argument form uses loading=false, so a failure reaches only the base error
        // handler and showFlagshipError is not called.
        loadFlagship(false);
    }

    @Override
    public void loadFlagship(boolean loading) {
        // There is no observeOn(main) in this chain, so onNextCompat runs on whatever thread
        // getFlagship emits on.
        mineAppInteractor.getFlagship()
                .subscribe(new RxCompatObserver<FlagshipInfo>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        MineAppPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNextCompat(FlagshipInfo flagshipInfo) {
                        // The raw FlagshipInfo is wrapped in FlagshipInfoVM, and the loading flag
                        // is passed through unchanged.
                        viewRef.get().showFlagshipInfo(new FlagshipInfoVM(flagshipInfo), loading);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // The error view is shown only when loading is true and only while the
                        // view is still reachable.
                        if (loading && viewRef.get() != null) {
                            viewRef.get().showFlagshipError();
                        }
                    }
                });
    }

    @Override
    public void updateAppList(List<MineAppItemComb> list, List<TypedItem> typedItems) {
        // defer builds the work at subscription time, so the matching and sorting run on the
        // computation scheduler set below rather than on the caller's thread.
        Observable.defer((Callable<ObservableSource<List<MineAppItemComb>>>) () -> {
            List<MineAppItemComb> localList = new ArrayList<>();
            // Collects the app-type entries of typedItems in their order. Any item whose type code
            // equals APP's code is cast to MineAppItemComb, so every such item must be of that
            // class.
            for (TypedItem typedItem : typedItems) {
                if (typedItem.getType() == MineAppItemType.APP.getCode()) {
                    localList.add((MineAppItemComb) typedItem);
                }
            }

            // If either list is empty, nothing is matched or sorted and the input list is emitted
            // as it is.
            if (!CollectionUtils.isEmpty(localList) && !CollectionUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    MineAppItemComb comb = list.get(i);
                    // Matches on package name, and the found pair's key becomes the item's
                    // position; an item with no match keeps whatever position it already had. For
                    // example, if find returns keys 2 and 0 for items c and a, the sort below puts
                    // a before c.
                    XPair<Integer, MineAppItemComb> pair =
                            PairUtils.find(comb.getApp().getPackageName(), localList, (s, comb1) -> s != null && s.equals(comb1.getApp().getPackageName()));
                    if (pair != null) {
                        comb.setPosition(pair.key);
                    }
                }
                // Sorts the caller's list in place by ascending position, so the list passed in is
                // reordered. Collections.sort is stable, so items with equal positions keep their
                // relative order.
                Collections.sort(list, (comb1, comb2) -> comb1.getPosition() - comb2.getPosition());
            }
            // Emits the same list object, whether or not it was sorted.
            return Observable.just(list);
        }).subscribeOn(RxSchedulers.computation()).doOnNext(list2 -> {
            // One download entry is collected per item, nulls included, and the whole batch is
            // handed to downloadAll.
            if (!CollectionUtils.isEmpty(list2)) {
                List<AppDownloadComb> combList = new ArrayList<>();
                for (MineAppItemComb comb : list2) {
                    combList.add(comb.getAppDownloadComb());
                }
                if (combList.isEmpty()) {
                    return;
                } else {
                    // doOnNext runs before observeOn, so this call happens on the computation
                    // thread.
                    this.downloadAll(combList);
                }
            }
        }).observeOn(RxSchedulers.main()).subscribe(new RxCompatObserver<List<MineAppItemComb>>() {

            @Override
            public void onSubscribeCompat(Disposable d) {
                MineAppPresenter.this.addDisposable(d);
            }

            @Override
            public void onNextCompat(List<MineAppItemComb> list2) {
                // Shows the toast at most once. Entries with no download comb or no app entity are
                // passed over, completed ones are skipped, and the first entry in any other status
                // shows the toast and ends the loop. With statuses completed, then not completed,
                // then completed, one toast appears on the second entry.
                if (list2.size() > 0) {
                    for (MineAppItemComb mineAppItemComb : list2) {
                        if (mineAppItemComb.getAppDownloadComb() != null && mineAppItemComb.getAppDownloadComb().getAppEntity() != null) {
                            if (mineAppItemComb.getAppDownloadComb().getAppEntity().getStatus() == DownloadStatus.completed) {
                                continue;
                            } else {
                                viewRef.get().showToast("正在更新应用，请稍候");
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds four fixed option entries, each with an icon, a label and a route string (the first
     * route is empty), but only when the comb has no options yet, so an existing list is left
     * untouched. Returns the same comb, which is null when null is passed in.
     */
    private MineAppRootComb addOptionItems(MineAppRootComb comb) {
        if (comb != null && CollectionUtils.isEmpty(comb.getOptionList())) {
            List<MineItemOptionComb> optionList = new ArrayList<>();
            optionList.add(new MineItemOptionComb(R.drawable.icon_mine_flagship,
                    "旗舰版", "", MineAppItemType.OPTION.getCode()));
            optionList.add(new MineItemOptionComb(R.drawable.icon_mine_download_manage,
                    "下载管理", "db://downloader", MineAppItemType.OPTION.getCode()));
            optionList.add(new MineItemOptionComb(R.drawable.icon_mine_about_us,
                    "关于我们", "dbl://about", MineAppItemType.OPTION.getCode()));
            optionList.add(new MineItemOptionComb(R.drawable.user_agreement,
                    "隐私政策", "://agreement", MineAppItemType.OPTION.getCode()));
            comb.setOptionList(optionList);
        }
        return comb;
    }
}
