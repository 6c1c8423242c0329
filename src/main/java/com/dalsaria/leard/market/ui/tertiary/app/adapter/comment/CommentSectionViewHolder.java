/*
 * Shows an app's rating summary and comments as a horizontal row inside one feed entry. On
 * selection the holder looks up its AppDetailFeedVM in the feed adapter and turns its
 * AppDetailEvaluateBase items into AppDetailCommentVMs. It hands them to a nested
 * SimpleListAdapter that sends view type 0 to LabelAdapter and type 1 to CommentAdapter. Both item
 * adapters report clicks to the one CommentSectionClickListener passed in, and an EmptyCommentView
 * footer appears when the list holds only the rating entry.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XHorizontalRecyclerView;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateBase;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.screen.adapter.ScrollAwareAdapter;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.item.CommentAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.item.LabelAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm.AppDetailCommentVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.dalsaria.leard.market.ui.tertiary.app.view.EmptyCommentView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class CommentSectionViewHolder extends BaseRecyclerHolder {

    private View emptyView;
    private AppDetailFeedAdapter feedAdapter;
    private XHorizontalRecyclerView commentList;
    /**
     * Nested adapter for the row; the item holders read their VMs from this same instance, so it
     * is built before the item adapters are registered.
     */
    private SimpleListAdapter<AppDetailCommentVM> commentAdapter;

    public CommentSectionViewHolder(ViewGroup parent, AppDetailFeedAdapter feedAdapter,
                                    CommentSectionClickListener clickListener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tertiary_single_hor_recycler_view, parent, false));
        this.feedAdapter = feedAdapter;
        this.commentList = (XHorizontalRecyclerView) itemView.findViewById(R.id.item_tertiary_single_hor_recycler_view_rv);
        commentList.setGonHeight(380);
        commentAdapter = new SimpleListAdapter<>();
        // view type 0: rating and labels, 1: single comment
        commentAdapter.setViewTypeResolver(AppDetailCommentVM::getViewType);
        commentAdapter.registerViewType(0, new LabelAdapter(parent.getContext(), this.commentAdapter, clickListener));
        commentAdapter.registerViewType(1, new CommentAdapter(parent.getContext(), this.commentAdapter, clickListener));
        // The recycler view gets the wrapper, while setList and notifyDataChanged are called on
        // commentAdapter itself.
        ScrollAwareAdapter wrapper = ScrollAwareAdapter.create(commentAdapter);
        commentAdapter.attachRecyclerView(commentList);
        commentList.setAdapter(wrapper);
    }

    private void showEmptyView(Context context) {
        // Created once on first use and reused on later selections.
        if (emptyView == null) {
            emptyView = new EmptyCommentView(context);
        }
        emptyView.setVisibility(View.VISIBLE);
        commentAdapter.addFooterView(emptyView);
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition seize) {
        AppDetailFeedVM appDetailFeedVM = this.feedAdapter.getItemAt(seize.d());
        if (appDetailFeedVM == null) {
            return;
        }
        List<AppDetailCommentVM> comments =
                appDetailFeedVM.getItemVMs(AppDetailEvaluateBase.class, AppDetailCommentVM::new);
        // With no evaluation items the method returns early, and the row keeps whatever it held
        // before.
        if (ListUtils.isEmpty(comments)) {
            return;
        }
        // only the rating entry is present, so there are no comments to show
        if (comments.size() == 1) {
            showEmptyView(itemView.getContext());
        } else {
            // A list of size 3, such as a rating entry and two comments, takes this branch and
            // hides the footer.
            hideEmptyView();
        }
        this.commentAdapter.setList(comments);
        this.commentAdapter.notifyDataChanged();
    }

    private void hideEmptyView() {
        // There is nothing to hide until showEmptyView has created the view; hiding only changes
        // visibility and leaves the view added as a footer.
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Binding is done in onSelect instead.
     */
    @Override
    public void bindData(c_2 holder, SeizePosition seize) {

    }

    /**
     * LabelAdapter and CommentAdapter both forward their clicks through this one callback.
     */
    public interface CommentSectionClickListener {
        void onCommentClick(AppDetailCommentVM vm);
    }
}
