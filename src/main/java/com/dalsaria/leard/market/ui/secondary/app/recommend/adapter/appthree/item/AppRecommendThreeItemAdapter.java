/*
 * Creates the card holders for the horizontal recommend row and handles their clicks. Each holder
 * reads its view model from the shared list adapter and reports clicks back here. On a click, a
 * module marker is added to the jump link, routing is done, and the original link is put back.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendThree;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.vm.AppRecommendThreeVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppRecommendThreeItemAdapter extends d implements AppRecommendThreeItemHolder.OnItemClickListener {

    private SimpleListAdapter<AppRecommendThreeVM> vmAdapter;

    public AppRecommendThreeItemAdapter(Context context, SimpleListAdapter<AppRecommendThreeVM> vmAdapter) {
        super(context);
        this.vmAdapter = vmAdapter;
    }

    @Override
    public c_2 a(ViewGroup viewGroup) {
        // Each holder gets the same list adapter, so its position indexes into the list that the
        // row holder set.
        AppRecommendThreeItemHolder holder = new AppRecommendThreeItemHolder(viewGroup, vmAdapter);
        // Registers this adapter as the click target for every holder it creates.
        holder.setClickListener(this);
        return holder;
    }


    @Override
    public void onItemClick(ImageView imageView, AppRecommendThreeVM vm) {
        AppRecommendThree appRecommendThree = vm.getModel();
        // Saves the original link so it can be restored after routing.
        String link = appRecommendThree.getJumpConfig().getLink();
        // The rule matches the linear holder: a non-zero pid or rid means recommend, otherwise
        // category.
        if ((appRecommendThree.getPid() != null && appRecommendThree.getPid() != 0) || appRecommendThree.getRid() != null && appRecommendThree.getRid() != 0) {
            appRecommendThree.getJumpConfig().setLink(appRecommendThree.getJumpConfig().getLink() + "&module=recommend");
        } else {
            appRecommendThree.getJumpConfig().setLink(appRecommendThree.getJumpConfig().getLink() + "&module=category");
        }
        DefaultRouterMapping.jump(d_3, appRecommendThree.getJumpConfig(),imageView,null,appRecommendThree.getIcon());
        // Restoring the link means repeated clicks never pile up markers such as
        // "&module=recommend&module=recommend".
        appRecommendThree.getJumpConfig().setLink(link);
    }
}
