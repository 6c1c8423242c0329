/*
 * Binds the rating summary entry, drawing the app score, the rating count and up to six labels
 * into a CommentInfoView. onSelect reads the VM at the holder's position, takes its
 * AppDetailEvaluate model and its label items, and trims the labels. Taps on the view's anchor
 * layout look the VM up again and go to the listener set by LabelAdapter.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.item;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluate;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm.AppDetailCommentVM;
import com.dalsaria.leard.market.ui.tertiary.app.view.CommentInfoView;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

class LabelViewHolder extends BaseRecyclerHolder implements View.OnClickListener {

    /**
     * For a list of 9 labels, only indices 0 to 5 are shown.
     */
    private static final int MAX_VISIBLE_LABELS = 6;

    private LabelClickListener clickListener;
    private SimpleListAdapter<AppDetailCommentVM> adapter;

    public LabelViewHolder(ViewGroup parent, SimpleListAdapter adapter) {
        super(new CommentInfoView(parent.getContext()));
        this.adapter = adapter;
        // CommentInfoView sets up its layout in its own constructor.
        ((CommentInfoView) itemView).anchorLayout.setOnClickListener(this);
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition seize) {
        AppDetailCommentVM vm = adapter.getItemAt(seize.d());
        if (vm == null) {
            return;
        }
        // The cast requires view type 0 items to wrap an AppDetailEvaluate.
        AppDetailEvaluate detailEvaluate = (AppDetailEvaluate)vm.getModel();
        // labels may be null; the check below leaves it null, and setLabels receives it as is.
        List<AppDetailEvaluateLabel> labels = vm.getLabelItems(AppDetailEvaluateLabel.class);
        // show at most MAX_VISIBLE_LABELS labels
        if (labels != null && labels.size() > MAX_VISIBLE_LABELS) {
            // subList returns a view over the first six elements of the original list, not a new
            // copy.
            labels = labels.subList(0, MAX_VISIBLE_LABELS);
        }
        CommentInfoView view = (CommentInfoView) itemView;
        view.setScore(detailEvaluate.getAppScore());
        view.setCommentCount(detailEvaluate.getAppPfNum());
        view.setLabels(labels);
    }

    public void setClickListener(LabelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        XFuncUtils.ifNotNull(this.clickListener, listener -> {
            // The VM is fetched at tap time from the holder's current position.
            AppDetailCommentVM vm = adapter.getItemAt(LabelViewHolder.this.getSeizePosition().d());
            if (vm == null) {
                return;
            }
            clickListener.onLabelClick(vm);
        });
    }

    /**
     * Unused; binding is done in onSelect.
     */
    @Override
    public void bindData(c_2 holder, SeizePosition seize) {

    }

    public interface LabelClickListener {
        void onLabelClick(@NonNull AppDetailCommentVM vm);
    }
}
