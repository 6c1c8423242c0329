/*
 * Loads an app topic for the activity and hands the assembled view model back through a weakly
 * held view. loadTopic fetches the topic, wraps it in AppTopicRootVM and converts its items and
 * foot item with one shared converter. It shows loading on subscribe, hides it when the stream
 * ends, then calls showTopic, and the subscription is tracked through addDisposable. interactor is
 * set only after construction, so loadTopic must not run before injection.
 */
package com.dalsaria.leard.market.ui.topic.app;

import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.provider.bll.interactor.api.AppTopicInteractor;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeedItem;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.ui.screen.widget.ViewWidget;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicFeedItemVM;
import com.dalsaria.leard.market.ui.topic.app.vm.AppTopicRootVM;
import com.dalsaria.xfunc.func.XFunc1;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class AppTopicPresenter extends ViewWidget implements AppTopicContract.Presenter {

    @Inject
    AppTopicInteractor interactor;

    /**
     * Weak so the presenter does not keep the view alive; every callback checks for a cleared
     * reference.
     */
    WeakReference<AppTopicContract.View> viewRef;

    private XFunc1<AppTopicFeedItem, AppTopicFeedItemVM> itemConverter;

    @Inject
    public AppTopicPresenter(BaseViewer view) {
        // Builds an AppTopicFeedItemVM from each AppTopicFeedItem, for both the list and the foot.
        itemConverter = AppTopicFeedItemVM::new;
        // The cast throws ClassCastException at construction if the injected view does not
        // implement AppTopicContract.View.
        viewRef = new WeakReference<>((AppTopicContract.View) view);
    }

    @Override
    public void loadTopic(int id) {
        // The item list is loaded before the foot VM, and each step returns the same root VM to
        // the next.
        interactor.getTopics(id)
                .map(AppTopicRootVM::new)
                .map(vm -> {
                    vm.loadItemVMs(AppTopicFeedItem.class, itemConverter);
                    return vm;
                })
                .map(vm -> {
                    vm.loadFootVM(AppTopicFeedItem.class, itemConverter);
                    return vm;
                })
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe(disposable -> {
                    AppTopicContract.View view = viewRef.get();
                    if (view != null) {
                        view.showDefaultLoading(true);
                    }
                })
                .compose(RxSchedulers.finallyRun(() -> {
                    AppTopicContract.View view = viewRef.get();
                    if (view != null) {
                        view.hideLoading();
                    }
                }))
                .subscribe(new RxCompatObserver<AppTopicRootVM>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        // Hands the subscription to the inherited addDisposable so it is tracked
                        // with the presenter's others.
                        AppTopicPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onResult(AppTopicRootVM appTopicVM) {
                        if (viewRef.get() != null) {
                            viewRef.get().showTopic(appTopicVM);
                        }
                    }
                });
    }

}
