/*
 * Supplies AppSixItemViewHolder cards for the inner list of a six-item row and handles their
 * clicks. Each holder reads its VM from the shared FilterableAdapter and reports clicks back here.
 * onItemClick tags the jump link with a module value and routes through DefaultRouterMapping.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.card;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.vm.AppRecommendSixVM;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class AppSixCardAdapter extends d implements AppSixItemViewHolder.ItemClickListener {

    private FilterableAdapter<AppRecommendSixVM> dataSource;

    public AppSixCardAdapter(Context context, FilterableAdapter<AppRecommendSixVM> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Every holder shares the same data source and uses this adapter as its click listener.
        AppSixItemViewHolder holder = new AppSixItemViewHolder(parent, dataSource);
        holder.setItemClickListener(this);
        return holder;
    }

    @Override
    public void onItemClick(CImageView imageView, AppRecommendSixVM recommendSixVM) {
        // A click whose position has no VM is ignored.
        if (recommendSixVM == null) {
            return;
        }

        AppRecommendSix appRecommendSix = recommendSixVM.getModel();
        // Same rule as the six-card row: a non-zero pid or rid appends module=recommend to the
        // link once, otherwise module=category is appended once. A null id counts as zero.
        if ((appRecommendSix.getPid() != null && appRecommendSix.getPid() != 0) ||
                (appRecommendSix.getRid() != null && appRecommendSix.getRid() != 0)) {
            // The suffix is written into the model and kept there, unlike the six-card row, which
            // restores the link. The endsWith check is what stops repeated clicks from appending
            // it again.
            if (!String.valueOf(appRecommendSix.getJumpConfig().getLink()).endsWith("&module=recommend")) {
                appRecommendSix.getJumpConfig().setLink(appRecommendSix.getJumpConfig().getLink() + "&module=recommend");
            }
        } else {
            if (!String.valueOf(appRecommendSix.getJumpConfig().getLink()).endsWith("&module=category")) {
                appRecommendSix.getJumpConfig().setLink(appRecommendSix.getJumpConfig().getLink() + "&module=category");
            }
        }

        // The clicked card's icon view and the icon URL are passed along with the updated jump
        // config.
        DefaultRouterMapping.route(
                d_3,
                appRecommendSix.getJumpConfig(),
                imageView,
                null, appRecommendSix.getIcon());
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }
}
