/*
 * Builds the holder for a topic image row. It inflates item_topic_image, looks up the XImageView
 * inside it, rounds that image's corners, and keeps the shared AppTopicAdapter along with a
 * factory that wraps an AppTopicIV model in an AppTopicIVVM.
 */
package com.dalsaria.leard.market.ui.topic.app.image;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicIV;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.topic.app.AppTopicAdapter;
import com.dalsaria.leard.market.ui.topic.app.image.vm.AppTopicIVVM;
import com.dalsaria.xfunc.func.XFunc1;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class AppTopicImageViewHolder extends BaseRecyclerHolder {

    private final XImageView imageView;
    private AppTopicAdapter topicPresenter;

    private XFunc1<AppTopicIV, AppTopicIVVM> vmFactory;

    public AppTopicImageViewHolder(ViewGroup parent, AppTopicAdapter topicPresenter) {
        // Passing the parent with attachToRoot false gives the inflated row its layout parameters
        // from the parent without adding it to the parent here.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_image, parent, false));
        this.topicPresenter = topicPresenter;

        imageView = (XImageView) itemView.findViewById(R.id.item_topic_app_iv);

        // Corners are set once at construction, not on each bind.
        RoundedCornerHelper.setRoundedCorner(imageView);
        vmFactory = AppTopicIVVM::new;
    }

    @Override
    public void onSelect(c_2 seizeRecyclerAdapter, SeizePosition seizePosition) {

    }

    @Override
    public void bindData(c_2 seizeRecyclerAdapter, SeizePosition seizePosition) {

    }
}
