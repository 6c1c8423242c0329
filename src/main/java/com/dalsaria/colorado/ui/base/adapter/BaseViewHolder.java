/*
 * Abstract base whose constructor only passes the item view to superclass b.
 */
package com.dalsaria.colorado.ui.base.adapter;

import android.view.View;

import com.wangjie.seizerecyclerview.e.b;

public abstract class BaseViewHolder extends b {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

}
