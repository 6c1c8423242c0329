/*
 * Builds LabelViewHolders for the rating-and-labels entry of the nested comment list. It relays
 * their clicks to the section's CommentSectionClickListener, so label taps and comment taps arrive
 * at the same onCommentClick callback.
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

public class LabelAdapter extends d implements LabelViewHolder.LabelClickListener {

    SimpleListAdapter adapter;
    CommentSectionViewHolder.CommentSectionClickListener clickListener;

    public LabelAdapter(Context context, SimpleListAdapter<AppDetailCommentVM> adapter, CommentSectionViewHolder.CommentSectionClickListener clickListener) {
        super(context);
        this.adapter = adapter;
        this.clickListener = clickListener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Holders share the nested list adapter to look up their VM by position, and they report
        // taps back to this adapter.
        LabelViewHolder vh = new LabelViewHolder(parent, adapter);
        vh.setClickListener(this);
        return vh;
    }

    @Override
    public void onLabelClick(AppDetailCommentVM vm) {
        XFuncUtils.ifNotNull(this.clickListener, listener -> listener.onCommentClick(vm));
    }
}
