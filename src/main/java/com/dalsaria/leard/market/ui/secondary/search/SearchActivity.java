/*
 * Runs the search screen. A key search viewer supplies keywords, and a content frame shows one
 * child at a time: either the recommendation feed or the results feed, swapped by showContent.
 * onCreate reads the fid extra, builds the views, injects and attaches the presenter, then
 * requests recommendations; the presenter answers through showRecommend, showRoot and showLoading.
 * Focus moves into the content through onKeyEvent and back to the last recorded view through
 * matches(). The focusOnContent flag decides whether entering fresh results first jumps to the
 * first app.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.colorado.ui.control.keyhandler.EdgeKeyNavigator;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.KeyUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XFrameLayout;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.ui.about.TestActivity;
import com.dalsaria.leard.market.ui.screen.BlurBackgroundActivity;
import com.dalsaria.leard.market.ui.secondary.search.view.content.recommend.vm.SearchRecommendVM;
import com.dalsaria.leard.market.ui.secondary.search.view.content.results.SearchFeedPlainView;
import com.dalsaria.leard.market.ui.secondary.search.view.content.results.SearchFeedView;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.KeySearchViewer;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.SearchKeyBoardView;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFeedVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFilterItemVM;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchRootVM;
import com.dalsaria.xlog.XLog;

import java.util.List;

import javax.inject.Inject;

@com.wangjie.rapidrouter.a.a.c(a = "dbl://search", b = @com.wangjie.rapidrouter.a.a.b(a = "fid", b = Integer.class))
public class SearchActivity extends BlurBackgroundActivity implements KeyCondition, SearchContract.SearchView, SearchFeedView.FeedCallback, SearchFeedView.PageLoadListener, KeySearchViewer.KeySearchListener{
    public static final String TAG = "SearchActivity";
    private View lastFocusedView; // 记录 KeyEvent 焦点View
    /**
     * Package-private so the generated members injector can assign it; it stays null until the
     * inject call in onCreate.
     */
    @Inject
    SearchPresenterImpl presenter;
    private KeySearchViewer keySearchViewer;
    private XFrameLayout contentLayout;
    private SearchFeedPlainView recommendView;
    private SearchFeedView contentView;

    /**
     * The last submitted word. It stays null until the first search, and filter searches and page
     * loads reuse it.
     */
    private String keyword;
    /**
     * Starts as the fid extra written as text (the default 0 becomes "0"), then each filter search
     * or page load overwrites it.
     */
    private String fid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlurBackground(true);
        setContentView(R.layout.activity_search);
        // initViews runs before the presenter is used because it sets fid, which loadRecommend
        // needs, and creates recommendView, which showRecommend fills.
        initViews();
        createUiComponent().inject(this);
        presenter.attachView(this);
        presenter.loadRecommend(fid);
        getWindow().setBackgroundDrawable(null);
    }

    private void initViews() {
        // A missing extra falls back to DEFAULT_FID.
        int fidInt = getIntent().getIntExtra("fid", DEFAULT_FID);
        XLog.d("yl", getClass().getName() + "--------------fid: " + fidInt);
        fid = String.valueOf(fidInt);
        keySearchViewer = (KeySearchViewer) findViewById(R.id.activity_search_key_search_viewer);
        keySearchViewer.setListener(this);

        contentLayout = (XFrameLayout) findViewById(R.id.activity_search_content_fl);
        recommendView = new SearchFeedPlainView(this, keyListener, fid);
        contentLayout.addView(recommendView);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) recommendView.getLayoutParams();
        recommendView.setLayoutParams(p);

        // Posted so the keyboard requests focus only after the current work on the main thread,
        // not during onCreate itself.
        keySearchViewer.post(() -> keySearchViewer.getKeyBoardView().requestFocus());
    }

    /**
     * True means the next move into fresh results should select the first app. It is cleared once
     * that works and set again by every new search.
     */
    private boolean focusOnContent = true;

    /**
     * Both feed views get this navigator. Its match check defers to the activity's matches(),
     * which tries to hand focus back out of the content.
     */
    private EdgeKeyNavigator keyListener = new EdgeKeyNavigator() {
        @Override
        public boolean matches() {
            return SearchActivity.this.matches();
        }
    };
    private static final int DEFAULT_FID = 0;

    @Override
    public void onSearch(@Nullable View view, @NonNull String word) {
        keyword = word;
        // The results view is created once and reused. For example, searching "ab" and then "abc"
        // clears and refills the same SearchFeedView.
        if (contentView == null) {
            contentView = new SearchFeedView(this, keyListener, fid, this);
            contentView.setPageListener(this);
        }
        contentView.setGonPaddingBottom(100);
        showContent(contentView);
        contentView.clearFeed();
        focusOnContent = true;
        // A new keyword always starts from page 1 with the current fid.
        presenter.search(word, fid, 1);

        // The exact word "DBTEST" also opens TestActivity after the search request has been sent.
        if (keyword.equals("DBTEST")) {
            Intent testIntent = new Intent(this, TestActivity.class);
            startActivity(testIntent);
        }
    }

    @Override
    public void onEmptyKeyword() {
        // When the keyword is emptied, the recommendations come back to the front. They are
        // reloaded only if the view is empty, using the original fid extra rather than the fid
        // field that filter searches may have changed.
        showContent(recommendView);
        if (!recommendView.hasItems()) {
            int fidInt = getIntent().getIntExtra("fid", DEFAULT_FID);
            presenter.loadRecommend(String.valueOf(fidInt));
        }
    }

    @Override
    public boolean onKeyEvent(View view, KeyEvent event) {
        // Records which view handed the key over, so matches() can later return focus to it.
        lastFocusedView = view;
        View child = contentLayout.getChildAt(0);
        if (focusOnContent && contentView == child) {
            // An index of -1 means there is no app entry to select, so the flag stays set and the
            // jump is tried again on the next key event.
            int index = contentView.indexOfFirstApp();
            if (index != -1) {
                contentView.setSelectedPosition(index);
                focusOnContent = false;
            }
        }
        child.requestFocus();
        child.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
        // The event is consumed even when no app was selected.
        return true;
    }

    private void showContent(@NonNull View view) {
        // Swaps only a view that has no parent. If the view is already the child, as when a second
        // search runs while results are showing, nothing is removed or re-added.
        if (view.getParent() == null) {
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.addView(view);
        }
    }

    @Override
    public void showRecommend(SearchRecommendVM recommendVM) {
        if (!ListUtils.isEmpty(recommendVM.getItemVMList())) {
            // Each item is marked as recommended before the list is handed to the feed as page 1;
            // an empty or missing list skips the marking but still reaches showFeed.
            for (SearchFeedVM itemVM : recommendVM.getItemVMList()) {
                itemVM.setRecommed(true);
            }
        }
        recommendView.showFeed(recommendVM.getItemVMList(), 1);
        // The extra block also fills the viewer's message and pinyin text and the keyboard's
        // suggested words.
        keySearchViewer.setMessageAndPinyin(recommendVM.getModel().getExtra().getCn(), recommendVM.getModel().getExtra().getPy());
        ((SearchKeyBoardView) findViewById(R.id.view_search_key_board_search_keyboard_view)).fillIntelligentWords(recommendVM.getModel().getExtra().getWords());
    }

    @Override
    public void showRoot(SearchRootVM root) {
        // The page number comes from the model. The selected filter index goes into the helper's
        // parameter named page. Each helper skips empty lists, so a response without feeds leaves
        // the shown results as they are.
        appendFeeds(root.getItemVMList(), root.getModel().getPage());
        setFilters(root.getTitles(), root.getSelectPosition());
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void showLoading(boolean show) {
        // The filter row is cleared only while the results view is the shown child. The flag is
        // then passed on to showNetworkError for the content frame.
        if (contentView != null && contentView.getParent() == contentLayout) {
            contentView.clearFilters();
        }
        showNetworkError(show, contentLayout);
    }

    private void appendFeeds(List<SearchFeedVM> feeds, int page) {
        if (ListUtils.isEmpty(feeds)) {
            return;
        }
        contentView.showFeed(feeds, page);
    }

    private void setFilters(List<SearchFilterItemVM> titles, int page) {
        if (ListUtils.isEmpty(titles)) {
            return;
        }
        contentView.showFilters(titles, page);
    }

    @Override
    public void onResult(Integer position, Integer count) {
        if (keyword == null) {
            return;
        }
    }

    @Override
    public void search(String filterKey, int page) {
        // A filter change throws away the current results and stores the filter key in fid before
        // asking for the requested page with the last keyword.
        contentView.clearFeed();
        fid = filterKey;
        presenter.search(keyword, filterKey, page);
    }

    @Override
    public void loadMore(String filterKey, int page) {
        // Unlike search, the existing feed is kept, so the page that arrives is appended.
        fid = filterKey;
        presenter.search(keyword, filterKey, page);
    }

    // KeyCondition
    @Override
    public boolean matches() {
        // Focus goes back to the view that last sent a key event into the content. If it takes
        // focus, a left-navigation sound plays; otherwise the keyboard gets focus and the returned
        // false tells the caller the edge move was not handled here.
        boolean result = lastFocusedView != null && lastFocusedView.requestFocus();
        if (result) {
            contentRoot.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
        } else {
            keySearchViewer.getKeyBoardView().requestFocus();
        }
        return result;
    }

    /**
     * Back is turned into a delete while results are showing and the keyword is non-empty. With
     * "ab", the first Back leaves "a", the second leaves "" and focuses the keyboard, and the
     * third reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyUtils.isBack(keyCode) && contentLayout.getChildAt(0) instanceof SearchFeedView && keySearchViewer.getKeyword().length() > 0) {
            keySearchViewer.deleteLastChar();
            if (keySearchViewer.getKeyword().length() == 0 && keySearchViewer.getKeyBoardView() != null) {
                keySearchViewer.getKeyBoardView().requestFocus();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
