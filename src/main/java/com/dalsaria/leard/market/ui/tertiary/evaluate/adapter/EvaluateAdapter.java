/*
 * Adapter that creates EvaluateViewHolder rows over a shared EvaluateDataList and acts as their
 * click listener. A click on a row passes that row's comment text here, and this opens an
 * EvaluateDetailDialog showing it.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.tertiary.evaluate.detail.EvaluateDetailDialog;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class EvaluateAdapter extends d implements EvaluateViewHolder.OnContentClickListener {
    EvaluateDataList dataList;

    public EvaluateAdapter(Context context, EvaluateDataList dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public c_2 a(ViewGroup viewGroup) {
        return new EvaluateViewHolder(viewGroup, dataList, this);
    }

    @Override
    public void onContentClick(String comment) {
        EvaluateDetailDialog.show(d_3).setComment(comment);
    }
}
