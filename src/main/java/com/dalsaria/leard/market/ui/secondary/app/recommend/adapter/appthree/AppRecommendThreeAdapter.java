/*
 * Builds the view holders for the three-card app recommend row. Each holder gets the back-key
 * condition and the parent recommend adapter, which it uses to look up its data.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

/**
 * 应用二级适配器
 */

public class AppRecommendThreeAdapter extends d {

    private AppRecommendAdapter recommendAdapter;
    private KeyCondition keyBackHandler;

    public AppRecommendThreeAdapter(KeyCondition keyBackHandler, Context context, AppRecommendAdapter recommendAdapter) {
        super(context);
        this.recommendAdapter = recommendAdapter;
        this.keyBackHandler = keyBackHandler;
    }


    /**
     * Creates a new linear holder on every call; the holder inflates its own layout from the given
     * parent.
     */
    @Override
    public c_2 a(ViewGroup viewGroup) {
        return new AppRecommendThreeLinearHolder(keyBackHandler, viewGroup, recommendAdapter);

    }
}
