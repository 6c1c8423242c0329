/*
 * Builds CommentViewHolders for the single-comment items of the nested comment list and relays
 * their clicks upward. Each holder reports to this adapter, which passes the AppDetailCommentVM on
 * to the section's CommentSectionClickListener.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.CommentSectionViewHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm.AppDetailCommentVM;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class CommentAdapter extends d implements CommentViewHolder.CommentItemClickListener {

    private SimpleListAdapter adapter;
    private CommentSectionViewHolder.CommentSectionClickListener clickListener;

    public CommentAdapter(Context context, SimpleListAdapter<AppDetailCommentVM> adapter, CommentSectionViewHolder.CommentSectionClickListener clickListener) {
        super(context);
        this.adapter = adapter;
        this.clickListener = clickListener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Every holder shares the nested list adapter so it can find its own VM by position.
        CommentViewHolder vh = new CommentViewHolder(parent, adapter);
        vh.setClickListener(this);
        return vh;
    }

    @Override
    public void onItemClick(AppDetailCommentVM vm) {
        // Comment taps reach the section listener through onCommentClick, the same method that
        // label taps use.
        XFuncUtils.ifNotNull(this.clickListener, listener -> listener.onCommentClick(vm));
    }
}
