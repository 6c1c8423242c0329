/*
 * Item layout whose subclasses name a layout resource in getLayoutResId. Construction reads
 * attributes (except in the one-argument constructor), inflates that resource into this view and
 * then calls onLayoutInflated. These hooks run inside the constructor, before a subclass's own
 * field initializers, which can overwrite what the hooks set.
 */
package com.dalsaria.pro.itemview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class InflatedItemLayout extends XBaseItemLayout {
    public InflatedItemLayout(Context context) {
        super(context);
        initLayout();
    }

    public InflatedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initLayout();
    }

    public InflatedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initLayout();
    }

    void initLayout(){
        int layoutId = getLayoutResId();
        // -1, the default, skips both inflation and the onLayoutInflated callback.
        if(-1 == layoutId){
            return;
        }
        inflateContent(layoutId);
        onLayoutInflated();
    };

    protected void readAttributes(AttributeSet attrs){};

    protected int getLayoutResId(){ return -1; };
    public void inflateContent(int layoutId){
        LayoutInflater.from(getContext()).inflate(layoutId, this);
    }

    protected void onLayoutInflated(){};



}
