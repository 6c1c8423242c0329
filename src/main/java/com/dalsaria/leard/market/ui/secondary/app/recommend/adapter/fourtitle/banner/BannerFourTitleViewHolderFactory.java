/*
 * Creates BannerFourTitleViewHolder cells for the inner banner adapter of a FourTitleViewHolder
 * row. The adapter given at construction is passed to every cell as its callback.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.vm.AppBannerFourTitleVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class BannerFourTitleViewHolderFactory extends d {
    private FilterableAdapter callback;

    public BannerFourTitleViewHolderFactory(Context context, FilterableAdapter<AppBannerFourTitleVM> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Each call makes a new cell tied to the same callback adapter.
        return new BannerFourTitleViewHolder(parent, callback);
    }
}
