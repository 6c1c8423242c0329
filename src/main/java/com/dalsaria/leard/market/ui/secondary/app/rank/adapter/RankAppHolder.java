/*
 * Holder for one ranked app tile, backed by an AppRankItemView that is also its click target. It
 * looks up its AppRankItemVM in the shared list by the position from SeizePosition. bindData only
 * loads the icon, while onSelect resets the view and fills in name, rank, description, score,
 * downloads and installed tag. Clicks are forwarded through OnAppClickListener with the inner icon
 * view and the item at the clicked position.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankItemVM;
import com.dalsaria.pro.itemview.view.AppRankItemView;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class RankAppHolder extends BaseRecyclerHolder implements View.OnClickListener {
    private static final String TAG = "AppRankItemHolder";

    /**
     * Package-private and reassigned in bindData, but it always refers to the same object as
     * itemView.
     */
    AppRankItemView icon;

    private SimpleListAdapter<AppRankItemVM> adapter;

    private OnAppClickListener clickListener;

    public RankAppHolder(ViewGroup parent,SimpleListAdapter<AppRankItemVM> adapter) {
        super(new AppRankItemView(parent.getContext()));
        this.adapter = adapter;
        icon = (AppRankItemView) itemView;
        icon.setOnClickListener(this);
    }

    @Override
    public void onSelect(c_2 seizeHolder, SeizePosition holderStatus) {
        AppRankItemVM vm = adapter.getItemAt(holderStatus.d());
        if (vm == null) {
            return;
        }

        // reset() runs only when a VM exists; with no VM, the view keeps whatever it showed
        // before.
        icon.reset();

        AppRecommendSix appItemVM = vm.getModel();
        icon.bindData(appItemVM.getAppName(), vm.getRankStr(), appItemVM.getDes(), appItemVM.getScore(), appItemVM.getDownloadsNum());
        icon.setInstalledTag(vm.getTagStr(), vm.getTagColor());

    }

    @Override
    public void bindData(c_2 seizeHolder, SeizePosition holderStatus) {
        AppRankItemVM vm = adapter.getItemAt(holderStatus.d());
        icon = (AppRankItemView) itemView;
        if (vm == null) {
            return;
        }
        AppRecommendSix appItemVM = vm.getModel();
        // Only the icon is loaded here; name, rank, description and tag appear once onSelect runs
        // for this position.
        icon.loadIcon(appItemVM.getIcon());
    }

    @Override
    public void e() {
        super.e();
    }

    void setClickListener(OnAppClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until setClickListener has been called; RankAppAdapter calls it right
        // after creating the holder.
        if (clickListener != null) {
            XFuncUtils.ifNotNull(g(), position -> {
                clickListener.onAppClick(icon.icon, adapter.a(position.d()));
            });
        }
    }

    interface OnAppClickListener {
        void onAppClick(CImageView iconLayout, AppRankItemVM vm);
    }
}
