/*
 * Binds one app card inside the horizontal recommend row and forwards clicks to a listener.
 * bindData looks up the view model at the holder's position in the shared adapter and fills the
 * card. onClick passes that view model and the card's icon image to the listener that
 * AppRecommendThreeItemAdapter registers.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendThree;
import com.dalsaria.leard.market.ui.screen.adapter.FilterableAdapter;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.vm.AppRecommendThreeVM;
import com.dalsaria.pro.itemview.view.AppRecommendThreeView;
import com.dalsaria.xfunc.util.FuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class AppRecommendThreeItemHolder extends BaseRecyclerHolder implements View.OnClickListener {

    private AppRecommendThreeView cardView;
    private FilterableAdapter<AppRecommendThreeVM> vmProvider;

    /**
     * Lets the item adapter handle routing while the holder only reports which card and which view
     * model were clicked.
     */
    interface OnItemClickListener {
        void onItemClick(ImageView imageView, AppRecommendThreeVM vm);
    }

    private OnItemClickListener clickListener;

    void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    AppRecommendThreeItemHolder(ViewGroup parent, FilterableAdapter<AppRecommendThreeVM> vmProvider) {
        // The card view itself is the holder's item view, so no layout is inflated.
        super(new AppRecommendThreeView(parent.getContext()));
        this.vmProvider = vmProvider;

        itemView.setOnClickListener(this);
        cardView = (AppRecommendThreeView) itemView;
    }

    @Override
    public void bindData(c_2 c_2, SeizePosition seizePosition) {
        // A missing view model or model leaves the card showing whatever it showed before.
        AppRecommendThreeVM appRecommendThreeVM = vmProvider.getItemAt(seizePosition.d());
        if (appRecommendThreeVM == null) return;

        AppRecommendThree appRecommendThree = appRecommendThreeVM.getModel();
        if (appRecommendThree == null) return;

        cardView.bindData(appRecommendThree.getBackImgUrl(), appRecommendThree.getIcon(),
                appRecommendThree.getAppName(), appRecommendThree.getDes(), appRecommendThree.getScore(0), "");
        // Sets the update, installed or AppExtra label and its color that the view model worked
        // out.
        cardView.setTag(appRecommendThreeVM.getTag(), appRecommendThreeVM.getTagColor());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing.
        if (clickListener != null) {
            FuncUtils.invoke(g(), seizePosition -> {
                // Reads the view model with getItem at the position passed to the callback,
                // together with the card's icon image view.
                clickListener.onItemClick(((AppRecommendThreeView) itemView).getIconImage(), vmProvider.getItem(seizePosition.d()));
            });
        }
    }

    @Override
    public void onSelect(c_2 c_2, SeizePosition seizePosition) {
    }
}
