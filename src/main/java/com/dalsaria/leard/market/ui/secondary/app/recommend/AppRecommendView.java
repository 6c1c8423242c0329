/*
 * Shows a paged, vertically scrolling recommendation feed under a title header, one row per
 * AppRecommendVM, with each feed type drawn by its own registered factory. On page 1, bind loads
 * the first rows and pads the list with placeholder rows for the items beyond the first 60. Binds
 * for later pages overwrite those placeholders in place, starting at the VM's start offset. When
 * scrolling stops, the PageListener is asked to fill placeholder rows near the selection, and in
 * touch mode, nearing the end requests the next page. setListener must be called before any
 * scrolling, because both callbacks use the listener directly.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.AppSixAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.AppRecommendThreeAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.empty.EmptyAdapterFactory;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.FourTitleViewHolderFactory;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.one.BannerOneViewHolderFactory;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.title.TitleAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.TopicAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.AppBannerAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendRootVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.leard.market.ui.secondary.base.view.BaseSecondaryVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;

import java.util.List;

public class AppRecommendView extends XRelativeLayout implements BaseGridView.OnUnhandledKeyListener {

    private XTextView titleView;
    private BaseSecondaryVerticalRecyclerView contentView;

    private AppRecommendAdapter adapter;

    /**
     * page and totalPage come from the last bound model; touch-mode paging stops once page reaches
     * totalPage.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * loading blocks repeated loadPage calls; it clears when the item count grows past loadedCount
     * or on the next bind.
     */
    private boolean loading = false;
    private PageListener listener;
    private int loadedCount = 0;
    /**
     * Only the KeyCondition constructor sets handler; the other two leave it null, and it is
     * passed as is to the row factories.
     */
    private KeyCondition handler;

    public AppRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AppRecommendView(Context context, KeyCondition handler) {
        super(context);
        this.handler = handler;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_sencondary_content, this);
        // Inflated with no parent because it becomes the ScrollAwareAdapter's header row, so the
        // title scrolls with the content.
        View title = LayoutInflater.from(getContext()).inflate(R.layout.view_app_secondary_recommend_header, null);
        titleView = title.findViewById(R.id.view_app_secondary_recommend_header_title_tv);

        contentView = findViewById(R.id.view_secondary_content_rv);
        contentView.setItemAlignmentOffset(ResourceUtils.scaleHeight(70));
        contentView.setOnUnhandledKeyListener(this);

        adapter = new AppRecommendAdapter();

        // Each VM's getViewType picks which registered factory builds its row; the codes
        // registered below are the keys.
        adapter.setViewTypeResolver(AppRecommendVM::getViewType);

        adapter.registerFactory(AppFeedItemType.TITLE.getCode(), new TitleAdapter(getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.BANNER_ONE.getCode(), new BannerOneViewHolderFactory(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.BANNER_TWO.getCode(), new AppBannerAdapter(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.BANNER_THREE.getCode(), new com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.three.BannerThreeAdapter(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.BANNER_FOUR.getCode(), new com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.four.BannerFactory(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.BANNER_FOUR_TITLE.getCode(), new FourTitleViewHolderFactory(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.RECOMMEND_TOPIC.getCode(), new TopicAdapter(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.RECOMMEND_THREE.getCode(), new AppRecommendThreeAdapter(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.RECOMMEND_SIX.getCode(), new AppSixAdapter(handler, getContext(), adapter));
        adapter.registerFactory(AppFeedItemType.RECOMMEND_EMPTY.getCode(), new EmptyAdapterFactory(getContext(), adapter));

        adapter.attachRecyclerView(contentView);

        // contentView gets this wrapping adapter, not the plain one, so the header view is shown
        // together with the feed rows.
        ScrollAwareAdapter sad = ScrollAwareAdapter.create(adapter);
        sad.setTrackingEnabled(true);
        sad.addHeaderView(title);

        contentView.setAdapter(sad);

        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView rv, int status) {
                if (status == RecyclerView.SCROLL_STATE_IDLE) {
                    // request data for placeholder rows (no feed items yet) around the selection
                    int currentPosition = adapter.convertPosition(contentView.getSelectedPosition()) - 1;
                    // currentPosition is one less than the converted selection, and positions 0
                    // and below never trigger a request.
                    if (currentPosition <= 0) {
                        return;
                    }
                    AppRecommendVM currentVM = adapter.getItem(currentPosition);
                    boolean currentIsEmpty = currentVM.getModel().getFeedItemList() == null;
                    // nextVM may be null past the end of the list, which counts as not empty.
                    AppRecommendVM nextVM = adapter.getItem(currentPosition + 2);

                    boolean nextIsEmpty = nextVM != null && nextVM.getModel().getFeedItemList() == null;
                    // Example with currentPosition 5: rows 5 and 7 both placeholders gives
                    // selectPosition(5, true), only row 7 empty gives selectPosition(7, false),
                    // and neither empty gives no call.
                    if (currentIsEmpty && nextIsEmpty) {
                        listener.selectPosition(currentPosition, true);
                    } else if (currentIsEmpty) {
                        listener.selectPosition(currentPosition, false);
                    } else if (nextIsEmpty) {
                        listener.selectPosition(currentPosition + 2, false);
                    }
                }
            }
        });

        // Endless paging is added only in touch mode; otherwise only the idle listener above is
        // attached.
        if (contentView.isInTouchMode()) {
            contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (page < totalPage) {
                        int visibleItemCount = recyclerView.getChildCount();
                        int totalItemCount = contentView.getLayoutManager().getItemCount();
                        int firstVisibleItem = contentView.getLayoutManager() instanceof GridLayoutManager
                                ? ((GridLayoutManager) contentView.getLayoutManager()).getFirstVisibleIndex()
                                : (contentView.getLayoutManager() instanceof LinearLayoutManager
                                ? ((LinearLayoutManager) contentView.getLayoutManager()).findFirstVisibleItemPosition() : 0);
                        // A grown item count means the requested page has arrived, so the flag
                        // clears and the new count is remembered.
                        if (loading) {
                            if (totalItemCount > loadedCount) {
                                loading = false;
                                loadedCount = totalItemCount;
                            }
                        }
                        // Loads when at most one item lies past the visible window; e.g. 20 items,
                        // 8 visible and first visible 11 gives 1, so page + 1 is requested.
                        if (!loading
                                && (totalItemCount - visibleItemCount) - firstVisibleItem <= 1) {
                            listener.loadPage(page + 1);
                            loading = true;
                        }
                    }
                }
            });
        }
    }


    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void clearRows() {
        // Clears the backing list in place, and notifies only when there were rows to remove.
        if (adapter != null && adapter.getDataList().size() > 0) {
            adapter.getDataList().clear();

            adapter.notifyDataChanged();
        }
    }

    public void bind(AppRecommendRootVM vm) {
        AppRecommendRoot model = vm.getModel();
        List appRecommendVMS = vm.getAppRecommendVMS();
        // A null VM list returns before page, totalPage or loading change.
        if (null == appRecommendVMS) return;
        this.page = model.getNowPage(1);
        this.totalPage = model.getTotalPage(1);
        // Later pages need the placeholder rows from a page-1 bind to exist at start + i, or set
        // fails on an out-of-range index.
        if (page > 1) {
            for (int i = 0; i < appRecommendVMS.size(); i++) {
                ((List) adapter.getDataList()).set(vm.getStart() + i, appRecommendVMS.get(i));
            }
            // The list size stays the same; b gets the start offset and count of the replaced
            // entries.
            adapter.b(vm.getStart(), appRecommendVMS.size());
        } else {
            // Page 1 rebuilds the whole list, so the selection is reset to the top first.
            contentView.setSelectedPosition(0);
            AppFeed appFeed = new AppFeed();
            appFeed.setType(AppFeedItemType.RECOMMEND_SIX.getCode());
            // This single placeholder instance, with no feed items, is added once for every full
            // row of six.
            AppRecommendVM appRecommendVM = new AppRecommendVM(appFeed);
            // append placeholder rows of six for the items beyond the first 60
            if (totalPage > 1) {
                if (model.getTotalnum() > 60) {
                    int count = model.getTotalnum() - 60;//超过10个的计算
                    // Example: totalnum 75 gives count 15, so 2 full placeholders plus one holding
                    // 3 items; a totalnum of 60 or less adds none.
                    int mod = count / 6;
                    for (int i = 0; i < mod; i++) {
                        appRecommendVMS.add(appRecommendVM);
                    }
                    mod = count % 6;
                    if (mod > 0) {
                        appFeed = new AppFeed();
                        // The last placeholder is sized to the leftover items instead of six.
                        appFeed.setInitSize(mod);
                        appFeed.setType(AppFeedItemType.RECOMMEND_SIX.getCode());
                        appRecommendVM = new AppRecommendVM(appFeed);
                        appRecommendVMS.add(appRecommendVM);
                    }
                }
            }
            adapter.setList(appRecommendVMS);
            adapter.refresh();
        }
        // Clears loading so the touch-mode listener can request a page again.
        loading = false;
    }

    public void clearIfNotEmpty() {
        // Clears like clearRows, but tests emptiness with ListUtils and does not check adapter for
        // null.
        if (!ListUtils.isEmpty(this.adapter.getDataList())) {
            this.adapter.getDataList().clear();
            this.adapter.notifyDataChanged();

        }
    }

    public boolean scrollToTop() {
        // Takes the first visible index from whichever of the two layout managers is in use, or 0
        // for any other kind.
        int index = contentView.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) contentView.getLayoutManager()).getFirstVisibleIndex()
                : (contentView.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) contentView.getLayoutManager()).findFirstVisibleItemPosition() : 0);
        // Returns true only when it moved the selection back to 0; false means row 0 was already
        // the first visible.
        if (index > 0) {
            contentView.setSelectedPosition(0);
            return true;
        }
        return false;
    }

    public boolean hasItems() {
        // True only when the adapter exists and d_() returns a positive value.
        return adapter != null && adapter.d_() > 0;
    }

    /**
     * selectPosition asks for data for the placeholder row at a position, with the flag set when
     * the row two below is empty too. loadPage asks for a numbered page and is called only from
     * touch-mode scrolling.
     */
    public interface PageListener {
        void selectPosition(int position, boolean currentIsFeedItem);

        void loadPage(int page);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        // Always false, so this view never consumes the keys the grid leaves unhandled.
        return false;
    }

}
