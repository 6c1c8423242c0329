/*
 * Banner cell in a four-title row that opens the banner's target on long click. The constructor
 * registers the holder itself as the title listener of FourBannerTitleViewHolder, so
 * onBannerLongClick receives the pressed item's view model. That method routes the model's jump
 * config through DefaultRouterMapping and returns the router's result as the handled flag.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerFourTitle;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.control.viewholoer.FourBannerTitleViewHolder;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.fourtitle.vm.AppBannerFourTitleVM;

public class BannerFourTitleViewHolder extends FourBannerTitleViewHolder<AppBannerFourTitleVM> implements FourBannerTitleViewHolder.OnBannerLongClickListener<AppBannerFourTitleVM> {

    private Context context;

    public BannerFourTitleViewHolder(ViewGroup parent, FilterableAdapter<AppBannerFourTitleVM> callback) {
        super(parent, callback);
        this.context = parent.getContext();
        setTitleListener(this);
    }


    @Override
    public boolean onBannerLongClick(AppBannerFourTitleVM itemVm) {
        // A null view model reports the long click as not handled.
        if (itemVm == null) {
            return false;
        }
        AppBannerFourTitle appBannerFourTitle = itemVm.getModel();
        return DefaultRouterMapping.route(itemView.getContext(), appBannerFourTitle.getJumpConfig());
    }
}
