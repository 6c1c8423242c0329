/*
 * Binds one written comment into a CommentView and reports taps on it. onSelect fills the avatar,
 * name, date and text from the VM at the holder's position. onClick looks the VM up again at tap
 * time before passing it to the listener set by CommentAdapter.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.item;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm.AppDetailCommentVM;
import com.dalsaria.leard.market.ui.tertiary.app.view.CommentView;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

class CommentViewHolder extends BaseRecyclerHolder implements View.OnClickListener {

    private CommentItemClickListener clickListener;
    private SimpleListAdapter<AppDetailCommentVM> commentAdapter;

    public CommentViewHolder(ViewGroup parent, SimpleListAdapter commentAdapter) {
        super(new CommentView(parent.getContext()));
        this.commentAdapter = commentAdapter;
        // The whole item view is the tap target.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition seize) {
        AppDetailCommentVM commentVM = commentAdapter.getItemAt(seize.d());
        if (commentVM == null) {
            return;
        }
        // The cast relies on view type 1 items wrapping AppDetailEvaluateDetails; any other model
        // here would throw ClassCastException.
        AppDetailEvaluateDetails details = (AppDetailEvaluateDetails)commentVM.getModel();
        CommentView commentView = (CommentView) itemView;
        commentView.setAvatar(details.getUserImg());
        commentView.setName(details.getUsername());
        commentView.setTime(details.getEvaluateDate());
        commentView.setComment(details.getEvaluateContent());
    }

    public void setClickListener(CommentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        XFuncUtils.ifNotNull(this.clickListener, listener -> {
            // The position is read on each tap rather than stored, so the VM matches what the
            // holder currently shows.
            AppDetailCommentVM vm = commentAdapter.getItemAt(CommentViewHolder.this.getSeizePosition().d());
            if (vm == null) {
                return;
            }
            clickListener.onItemClick(vm);
        });
    }

    /**
     * All binding happens in onSelect.
     */
    @Override
    public void bindData(c_2 holder, SeizePosition seize) {

    }

    public interface CommentItemClickListener {
        void onItemClick(AppDetailCommentVM vm);
    }

}
