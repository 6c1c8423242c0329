/*
 * One row of the evaluation list. It inflates its own layout into the given parent, binds a user's
 * avatar, date, comment and name from the shared data list, and reacts to focus and clicks. Focus
 * toggles the rounded background's selected state and starts or stops the comment's marquee. A
 * click looks up the row's current details and hands the full comment text to the listener.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.XBaseFocusItemLayout;
import com.dalsaria.leard.market.control.view.XBaseItemLayout;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class EvaluateViewHolder extends BaseRecyclerHolder implements View.OnClickListener, XBaseFocusItemLayout.FocusChangeListener {
    EvaluateDataList dataList;
    OnContentClickListener listener;
    XView background;
    XImageView icon;
    XTextView timeView;
    XTextView contentView;
    XTextView nameView;

    public EvaluateViewHolder(View v, EvaluateDataList dataList, OnContentClickListener listener) {
        // Inflates with attachToRoot false, so the row comes back unattached and its container
        // adds it later. v must be a ViewGroup, or the cast throws ClassCastException.
        super(LayoutInflater.from(v.getContext()).inflate(R.layout.item_evaluate_detail, (ViewGroup) v, false));
        this.dataList = dataList;
        this.listener = listener;
        initViews();
    }

    void initViews() {
        background = (XView) itemView.findViewById(R.id.item_evaluate_detail_bg_v);
        icon = (XImageView) itemView.findViewById(R.id.item_evaluate_detail_icon_iv);
        timeView = (XTextView) itemView.findViewById(R.id.item_evaluate_detail_time_tv);
        contentView = (XTextView) itemView.findViewById(R.id.item_evaluate_detail_content_tv);
        nameView = (XTextView) itemView.findViewById(R.id.item_evaluate_detail_name_tv);

        RoundedCornerHelper.setRoundedCorner(background);
        ((XBaseItemLayout) itemView).setFocusListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void a(c_2 holder, SeizePosition data) {
        AppDetailEvaluateDetails details = dataList.getItem(data.d());
        // A null entry returns early without touching any of the row's views.
        if (details == null) {
            return;
        }
        ImageLoader.loadWithPlaceholder(details.getUserImg(), icon, R.drawable.icon_default_load_woman);
        timeView.setText(details.getEvaluateDate());
        contentView.setText(details.getEvaluateContent());
        nameView.setText(details.getUsername());
    }

    @Override
    public void b(c_2 holder, SeizePosition data) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        background.setSelected(hasFocus);
        if (hasFocus) {
            contentView.startMarquee();
        } else {
            contentView.stopMarquee();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored.
        if (listener == null) {
            return;
        }
        // Details are looked up at click time rather than kept from bind time, so the click uses
        // whatever entry the list holds now.
        AppDetailEvaluateDetails details = dataList.getItem(g().d());
        if (details != null) {
            listener.onContentClick(details.getEvaluateContent());
        }
    }

    /**
     * Implemented by EvaluateAdapter, which opens a detail dialog with the comment.
     */
    public interface OnContentClickListener{
        void onContentClick(String comment);
    }
}
