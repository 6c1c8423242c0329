/*
 * Builds FourTitleViewHolder rows, handing each one the shared AppRecommendAdapter and the
 * left-key condition stored at construction. Both are passed on unchanged, so every holder it
 * creates reads from the same outer adapter.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class FourTitleViewHolderFactory extends d {
	private AppRecommendAdapter recommendAdapter;
	private KeyCondition listener;

	public FourTitleViewHolderFactory(KeyCondition listener, Context context, AppRecommendAdapter recommendAdapter) {
		super(context);
		this.recommendAdapter = recommendAdapter;
		this.listener = listener;
	}

	@Override
	public c_2 a(ViewGroup parent) {
		return new FourTitleViewHolder(parent, recommendAdapter, listener);
	}
}
