/*
 * Binds one app screenshot thumbnail into a list cell and reports clicks on it. The holder reads
 * its model from the shared SimpleListAdapter it is given, and shows that model's
 * getAppScanImgThumb image. On click it gathers the getAppScanImg value of every model in the
 * adapter, in list order, and passes the list with the clicked position to its
 * ThumbnailClickListener. ThumbnailItemFactory sets that listener right after it creates the
 * holder.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail.item;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail.vm.AppDetailThumbNailVM;
import com.dalsaria.pro.itemview.view.AppDetailThumbnailView;
import com.dalsaria.xfunc.util.XFuncUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.ArrayList;
import java.util.List;

class AppDetailThumbnailHolder extends BaseRecyclerHolder implements View.OnClickListener {
    private SimpleListAdapter<AppDetailThumbNailVM> vmProvider;

    private ThumbnailClickListener listener;

    public AppDetailThumbnailHolder(ViewGroup parent, SimpleListAdapter vmProvider) {
        super(new AppDetailThumbnailView(parent.getContext()));
        this.vmProvider = vmProvider;
        itemView.setOnClickListener(this);
    }

    public ThumbnailClickListener getListener() {
        return listener;
    }

    public void setListener(ThumbnailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelect(c_2 adapter, SeizePosition g) {

    }

    @Override
    public void bindData(c_2 adapter, SeizePosition g) {
        // Returns early when the adapter has no model for this position, so the view keeps
        // whatever image it showed before.
        AppDetailThumbNailVM vm = vmProvider.getItemAt(g.d());
        if (vm == null) {
            return;
        }

        ((AppDetailThumbnailView) itemView).setThumbnail(vm.getModel().getAppScanImgThumb());
    }

    @Override
    public void onClick(View v) {
        // Does nothing while no listener is set. Otherwise the list is rebuilt on every click, so
        // it reflects the adapter's contents at click time.
        XFuncUtil.callIfNotNull(listener, listener ->{
            final int position = g().d();
            final List<String> thumbnails = new ArrayList<>();
            ListUtils.forEach(vmProvider.getList(),vm->{
                thumbnails.add(vm.getModel().getAppScanImg());
            });
            listener.onThumbnailClick(position,thumbnails);
        });
    }

    /**
     * Receives the clicked index together with the full image strings of all items, in adapter
     * order.
     */
    public interface ThumbnailClickListener {
        void onThumbnailClick(int index,List<String> thumbnails);
    }
}
