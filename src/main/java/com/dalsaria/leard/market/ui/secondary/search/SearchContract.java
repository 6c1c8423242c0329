/*
 * Pairs the search screen's view and presenter interfaces. The presenter loads recommendations or
 * one page of results, and the view receives them as view models, toggles its loading state and
 * exposes the content frame the presenter uses for its loading view.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import android.widget.FrameLayout;

import com.allalor.mvp.layer.presenter.BasePresenter;
import com.allalor.mvp.layer.viewer.BaseViewer;
import com.dalsaria.leard.market.ui.secondary.search.view.content.recommend.vm.SearchRecommendVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchRootVM;

public interface SearchContract {
    interface SearchView extends BaseViewer {
        void showRecommend(SearchRecommendVM recommendVM);

        void showRoot(SearchRootVM root);

        FrameLayout getContentLayout();

        void showLoading(boolean b);
    }

    interface SearchPresenter extends BasePresenter {
        void loadRecommend(String key);

        void search(String keyword, String fid, int page);
    }
}
