/*
 * Builds view holders for the two-banner row and routes banner clicks. a creates an
 * AppBannerTwoViewHolder that shares the FilterableAdapter given to the constructor, and it
 * registers this adapter as the holder's click listener so that clicks reach openJump. openJump
 * appends a module marker to the banner's jump link and hands the jump config to
 * DefaultRouterMapping.route.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerTwo;
import com.dalsaria.leard.market.ui.control.viewholoer.DoubleBannerViewHolder;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.two.vm.AppBannerTwoVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppBannerTwoAdapter  extends d implements DoubleBannerViewHolder.OnBannerClickListener{
    /**
     * Passed unchanged to every holder that a creates.
     */
    private FilterableAdapter<AppBannerTwoVM> clickCallback;
    public AppBannerTwoAdapter(Context context , FilterableAdapter<AppBannerTwoVM> clickCallback){
        super(context);
        this.clickCallback = clickCallback;
    }


    @Override
    public c_2 a(ViewGroup viewGroup) {
        AppBannerTwoViewHolder viewHolder = new AppBannerTwoViewHolder(viewGroup , clickCallback);
        viewHolder.setClickListener(this);
        return viewHolder;
    }

    @Override
    public void openJump(Object data) {
        // Data of any other type is ignored and nothing is routed.
        if (data instanceof AppBannerTwoVM){
            AppBannerTwo appBannerTwo = ((AppBannerTwoVM) data).getModel();
            // Tag the jump link with the module the banner belongs to
            if (appBannerTwo.getPid() != null && appBannerTwo.getPid() != 0 || appBannerTwo.getRid() != null && appBannerTwo.getRid() != 0){
                // The condition picks recommend when pid or rid is non-null and non-zero, so pid 0
                // with rid 7 gives recommend and both null gives category. The link is changed in
                // place on the model, so the endsWith check stops a second click from appending
                // the suffix again.
                if (!String.valueOf(appBannerTwo.getJumpConfig().getLink()).endsWith("&module=recommend")) {
                    appBannerTwo.getJumpConfig().setLink(appBannerTwo.getJumpConfig().getLink() + "&module=recommend");
                }
            }else{
                if (!String.valueOf(appBannerTwo.getJumpConfig().getLink()).endsWith("&module=category")) {
                    appBannerTwo.getJumpConfig().setLink(appBannerTwo.getJumpConfig().getLink() + "&module=category");
                }
            }
            DefaultRouterMapping.route(d_3, appBannerTwo.getJumpConfig());
        }
    }
}
