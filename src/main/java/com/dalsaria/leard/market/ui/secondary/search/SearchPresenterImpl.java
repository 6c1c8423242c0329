/*
 * Loads the search screen's data. loadRecommend and search each ask the interactor for a stream,
 * turn the entities into view models before the scheduler compose, and hand the results to the
 * view. The view is held weakly, and the result and finish callbacks check that it still exists
 * before using it. Every subscription is registered through addDisposable. search also keeps its
 * latest subscription so that a new search cancels one still running; recommendation loads are not
 * cancelled this way.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.provider.bll.interactor.api.SearchInteractor;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFilterItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchRoot;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.leard.market.ui.screen.widget.ViewWidget;
import com.dalsaria.leard.market.ui.secondary.search.view.content.recommend.vm.SearchRecommendVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFeedVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFilterItemVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchRootVM;
import com.dalsaria.xfunc.func.XFunc1;
import com.allalor.mvp.layer.viewer.BaseViewer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索界面的 Presenter
 */
public class SearchPresenterImpl extends ViewWidget implements SearchContract.SearchPresenter {
    /**
     * Package-private so the members injector can set it after construction; it is null until
     * then.
     */
    @Inject
    SearchInteractor interactor;
    /**
     * Only the most recent search subscription is kept.
     */
    private Disposable disposable;

    /**
     * Held weakly so the presenter does not keep the screen alive. The cast in the constructor
     * throws ClassCastException if the injected viewer is not a SearchView.
     */
    private WeakReference<SearchContract.SearchView> viewRef;

    @Inject
    public SearchPresenterImpl(BaseViewer view) {
        viewRef = new WeakReference<>((SearchContract.SearchView) view);
    }

    @Override
    public void loadRecommend(String mFid) {
        // Entities become a SearchRecommendVM, and its items are converted in doOnNext. This
        // happens before compose(RxSchedulers.ioToMain()), so the conversion runs upstream of that
        // scheduler switch.
        interactor.getSearchRecommend(mFid).map(SearchRecommendVM::new).doOnNext(new Consumer<SearchRecommendVM>() {
            @Override
            public void accept(SearchRecommendVM searchRecommendVM) throws Exception {
                searchRecommendVM.loadItemVMs(SearchFeed.class, feedConverter);
            }
        }).compose(RxSchedulers.ioToMain()).doOnSubscribe(d -> {
            // When loading starts, the view's showLoadingView() gets a 450 by 450 size, scaled to
            // the screen, and the content layout. removeLoadingView() runs when the stream finishes.
            viewRef.get().showLoadingView(true, ResourceUtils.scaleWidth(450), ResourceUtils.scaleHeight(450), viewRef.get().getContentLayout());
        }).compose(RxSchedulers.doOnFinish(() -> {
            if (!isViewDetached()) {
                viewRef.get().removeLoadingView();
            }
        })).subscribe(new RxCompatObserver<SearchRecommendVM>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNextCompat(SearchRecommendVM searchRecommendVM) {
                if (!isViewDetached()) {
                    // showLoading(false) comes first; in the activity this clears the filters and
                    // hides the network-error state before the recommendations are shown.
                    viewRef.get().showLoading(false);
                    viewRef.get().showRecommend(searchRecommendVM);
                }
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                // Only this one error code puts the view into its network-error state. Any other
                // error gets only the base observer's handling.
                if (e.getCode() == 10061874) {
                    if (viewRef.get() != null) {
                        viewRef.get().showLoading(true);
                    }
                }
            }
        });
    }

    private boolean isViewDetached() {
        return viewRef.get() == null;
    }

    /**
     * The check mark copies the entity's selected state at the moment of conversion.
     */
    private XFunc1<SearchFilterItem, SearchFilterItemVM> filterConverter = item -> {
        SearchFilterItemVM itemVM = new SearchFilterItemVM(item);
        itemVM.setCheck(itemVM.isSelected());
        return itemVM;
    };

    private XFunc1<SearchFeed, SearchFeedVM> feedConverter = item -> new SearchFeedVM(item);

    @Override
    public void search(String keyword, String fid, int page) {
        // The previous search is cancelled first so that an older, slower response cannot arrive
        // after a newer one. For example, "a" followed quickly by "ab" disposes the "a" request.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        interactor.search(keyword, fid, page).map(SearchRootVM::new).map(vm -> {
            // Filters are converted and the index of the first selected one is recorded. With
            // filters [off, on, on] the position becomes 1; if none is selected, setSelectPosition
            // is not called.
            vm.mapFilters(SearchFilterItem.class, filterConverter);
            List<SearchFilterItemVM> filters = vm.getTitles();
            if(filters != null) {
                for(int i = 0; i < filters.size(); i++) {
                    if(filters.get(i).isSelected()) {
                        vm.setSelectPosition(i);
                        break;
                    }
                }
            }
            return vm;
        }).map(vm -> {
            vm.mapFeeds(SearchFeed.class, feedConverter);
            return vm;
        }).map(vm -> {
            // Every feed item gets a copy of the root's total and totalPage. The step is skipped
            // when the list is empty.
            if (!ListUtils.isEmpty(vm.getItemVMList())) {
                Integer totalPage = ((SearchRoot) vm.getModel()).getTotalPage();
                Integer total = ((SearchRoot) vm.getModel()).getTotal();
                for (SearchFeedVM itemVM : vm.getItemVMList()) {
                    itemVM.setTotal(total);
                    itemVM.setTotalPage(totalPage);
                }
            }
            return vm;
        }).compose(RxSchedulers.ioToMain()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                if (page > 1) { // 加载更多不显示Loading 界面
                    return;
                }
                viewRef.get().showLoadingView(true, ResourceUtils.scaleWidth(450), ResourceUtils.scaleHeight(450), viewRef.get().getContentLayout());
            }
        }).compose(RxSchedulers.doOnFinish(() -> {
            if (!isViewDetached()) {
                viewRef.get().removeLoadingView();
            }
        })).subscribe(new RxCompatObserver<SearchRootVM>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                addDisposable(d);
                // The handle is kept so that the next search call can dispose this one.
                disposable = d;
            }

            @Override
            public void onNextCompat(SearchRootVM searchRootVM) {
                if (!isViewDetached()) {
                    viewRef.get().showLoading(false);
                    viewRef.get().showRoot(searchRootVM);
                }
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                if (e.getCode() == 10061874) {
                    if (viewRef.get() != null) {
                        viewRef.get().showLoading(true);
                    }
                }
            }
        });
    }
}
