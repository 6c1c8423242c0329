/*
 * Holder for one recommended app, shown in an AppRankItemView created in code rather than
 * inflated. bindData fills the icon, description, score and download count, and onSelect fills the
 * name and the install tag. Both look up the VM in the shared SimpleListAdapter with item.d() and
 * skip binding when that returns null. Clicks on the whole item view go to the OnItemClickListener
 * set by the factory, which receives the item's icon view.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.item;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRecommend;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.vm.AppDetailRecommendVM;
import com.dalsaria.pro.itemview.view.AppRankItemView;
import com.dalsaria.xfunc.util.XFuncUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class RecommendItemHolder extends BaseRecyclerHolder implements View.OnClickListener {
    /**
     * Set by RecommendItemFactory through setListener right after it builds this holder.
     */
    private OnItemClickListener listener;
    private SimpleListAdapter<AppDetailRecommendVM> vmAdapter;

    public RecommendItemHolder(ViewGroup parent, SimpleListAdapter adapter) {
        super(new AppRankItemView(parent.getContext()));
        this.vmAdapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onSelect(c_2 holder, SeizePosition item) {
        AppDetailRecommendVM appDetailRecommendVM = vmAdapter.getItemAt(item.d());
        if (appDetailRecommendVM == null) {
            return;
        }
        AppDetailRecommend model = appDetailRecommendVM.getModel();
        AppRankItemView itemView = (AppRankItemView) this.itemView;
        // The rank argument is null here; only the recommendation name is passed.
        itemView.bindTitleAndRank(model.getRecommendName(), null);
        // Text and color were resolved in the VM constructor, either from the installed package
        // state or from the server tag in AppExtra.
        itemView.setInstalledTag(appDetailRecommendVM.getTagStr(), appDetailRecommendVM.getTagColor());
        // Set to true on every onSelect that finds a VM, whatever tag the VM holds.
        itemView.setInstalledActivated(true);
    }

    @Override
    public void bindData(c_2 holder, SeizePosition item) {
        AppDetailRecommendVM appDetailRecommendVM = vmAdapter.getItemAt(item.d());
        if (appDetailRecommendVM == null) {
            return;
        }
        AppDetailRecommend model = appDetailRecommendVM.getModel();
        AppRankItemView itemView = (AppRankItemView) this.itemView;
        itemView.bindAppInfo(model.getRecommendIcon(), model.getCommandDesc(), model.getScore(),
                model.getDownnumStr());
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        XFuncUtil.callIfNotNull(listener, listener -> {
            // The VM is fetched again at click time with g().d() rather than kept from binding, so
            // the click uses the item the adapter holds now. Nothing is reported or routed when
            // the lookup is null.
            AppDetailRecommendVM appDetailRecommendVM = vmAdapter.getItemAt(g().d());
            if (appDetailRecommendVM == null) {
                return;
            }
            listener.onItemClick(((AppRankItemView) itemView).icon, appDetailRecommendVM);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AppDetailRecommendVM appDetailRecommendVM);
    }
}
