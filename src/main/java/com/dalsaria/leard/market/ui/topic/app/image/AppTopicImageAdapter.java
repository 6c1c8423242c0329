/*
 * Creates an AppTopicImageViewHolder for a parent view group and hands each holder the
 * AppTopicAdapter given at construction, so all holders read from one presenter.
 */
package com.dalsaria.leard.market.ui.topic.app.image;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.topic.app.AppTopicAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppTopicImageAdapter extends d {
    private AppTopicAdapter topicPresenter;

    public AppTopicImageAdapter(Context context, AppTopicAdapter topicPresenter) {
        super(context);
        this.topicPresenter = topicPresenter;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new AppTopicImageViewHolder(parent, topicPresenter);
    }
}
