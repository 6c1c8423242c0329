/*
 * Creates thumbnail holders that all share one SimpleListAdapter as their model source, and
 * registers itself as each holder's click listener. Every thumbnail click then opens a new
 * AppThumbnailDialog that shows the whole image list, starting at the clicked index.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.thumbnail.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.leard.market.ui.screen.adapter.SimpleListAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.AppThumbnailDialog;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class ThumbnailItemFactory extends com.wangjie.seizerecyclerview.c.d implements AppDetailThumbnailHolder.ThumbnailClickListener {
    private SimpleListAdapter vmProvider;

    public ThumbnailItemFactory(Context context,SimpleListAdapter vmProvider) {
        super(context);
        this.vmProvider = vmProvider;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        AppDetailThumbnailHolder holder = new AppDetailThumbnailHolder(parent,vmProvider);
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onThumbnailClick(int index,List<String> thumbnails) {
        AppThumbnailDialog.showDialog(d_3).showThumbnails(index,thumbnails);
    }
}
