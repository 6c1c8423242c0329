/*
 * Creates BannerOneViewHolder rows and handles their banner clicks itself. Each holder gets the
 * stored left-key condition and the shared AppRecommendAdapter, and the factory registers as its
 * click listener. onBannerClick appends a module suffix to the banner's jump link and then routes
 * the jump config.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.one;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerOne;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class BannerOneViewHolderFactory extends d implements BannerOneViewHolder.OnBannerClickListener {

	private AppRecommendAdapter recommendAdapter;

	private KeyCondition listener;


	public BannerOneViewHolderFactory(KeyCondition listener, Context context, AppRecommendAdapter recommendAdapter) {
		super(context);
		this.recommendAdapter = recommendAdapter;
		this.listener = listener;
	}

	@Override
	public c_2 a(ViewGroup parent) {
		BannerOneViewHolder bannerOneViewHolder =new BannerOneViewHolder(listener,parent,recommendAdapter);
		bannerOneViewHolder.setClickListener(this);
		return bannerOneViewHolder;
	}

	@Override
	public void onBannerClick(AppBannerOne appBannerOne) {
		// banners bound to a pid or rid are tagged as recommend, the rest as category
		if ((appBannerOne.getPid()!=null&&appBannerOne.getPid()!=0)
				||(appBannerOne.getRid() != null && appBannerOne.getRid() != 0)) {
			// Checking first keeps repeated clicks from stacking the suffix; a link ending in
			// &module=recommend stays unchanged on a second click.
			if (!isTagged(appBannerOne, "&module=recommend")) {
				// The link is changed on the model itself, so the suffix persists for later clicks
				// on the same banner.
				appBannerOne.getJumpConfig().setLink(appBannerOne.getJumpConfig().getLink() + "&module=recommend");
			}
		} else if (!isTagged(appBannerOne, "&module=category")) {
			appBannerOne.getJumpConfig().setLink(appBannerOne.getJumpConfig().getLink() + "&module=category");
		}
		DefaultRouterMapping.route(d_3, appBannerOne.getJumpConfig());
	}

	/**
	 * True only when the link is non-null and already ends with the suffix; a null link counts as
	 * untagged.
	 */
	private static boolean isTagged(AppBannerOne appBannerOne, String suffix) {
		String link = appBannerOne.getJumpConfig().getLink();
		return link != null && link.endsWith(suffix);
	}
}
