/*
 * Shows one app inside a row as an AppRankItemView and forwards clicks on it. Both bind overrides
 * look up the SearchBaseItemAppVM by position in the shared SimpleListAdapter and do nothing when
 * it is null. One sets the name and tag and activates the installed tag; the other sets the icon,
 * remark, score, downloads and tag. Clicks go to the AppItemClickListener set through
 * setClickListener, together with the item's icon view.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.adapter.app.item;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchBaseItemAppVM;
import com.dalsaria.pro.itemview.view.AppRankItemView;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class AppItemHolder extends BaseRecyclerHolder implements View.OnClickListener {

    private SimpleListAdapter<SearchBaseItemAppVM> adapter;
    private AppItemClickListener clickListener;

    public AppItemHolder(ViewGroup parent, SimpleListAdapter<SearchBaseItemAppVM> adapter) {
        // The item view is created in code rather than inflated, and the later casts to
        // AppRankItemView rely on this.
        super(new AppRankItemView(parent.getContext()));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void a(c_2 holder, SeizePosition seizePosition) {
        SearchBaseItemAppVM appVM = adapter.getItemAt(seizePosition.d());
        if (appVM == null)
            return;
        SearchBaseItemApp app = appVM.getModel();
        AppRankItemView itemView1 = (AppRankItemView) itemView;
        // The rank argument is always null here; only the name is supplied.
        itemView1.bindTitleAndRank(app.getName(), null);
        itemView1.setInstalledTag(appVM.getTag(), appVM.getTagColor());
        itemView1.setInstalledActivated(true);
    }

    @Override
    public void b(c_2 holder, SeizePosition seizePosition) {
        SearchBaseItemAppVM appVM = adapter.getItemAt(seizePosition.d());
        if (appVM == null)
            return;
        SearchBaseItemApp app = appVM.getModel();
        AppRankItemView itemView1 = (AppRankItemView) itemView;
        itemView1.bindAppInfo(app.getIcon(), app.getRemark(), app.getScore(), app.getDownloads());
        itemView1.setInstalledTag(appVM.getTag(), appVM.getTagColor());
    }

    public void setClickListener(AppItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener is set. The item is looked up again at click time, so a
        // null lookup ends the click without a callback.
        XFuncUtils.ifNotNull(clickListener, listener ->
        {
            SearchBaseItemAppVM appVM = adapter.getItemAt(g().d());
            if (appVM == null)
                return;
            // The listener receives the icon view rather than the whole item, and
            // AppItemClickHandler passes that view on to routing.
            listener.onItemClick(((AppRankItemView) itemView).icon, appVM);
        });
    }

    public interface AppItemClickListener {
        void onItemClick(View view, @NonNull SearchBaseItemAppVM appVM);
    }
}
