/*
 * Single large banner row in the recommend list, with a SingleBannerItemView as its item view.
 * onSelect sets the banner height from the row model, and bindData loads the row's first
 * AppBannerOne into the view with its info text and colored tag. A click looks the row up again by
 * the holder's current position and passes the first banner to the OnBannerClickListener set by
 * the factory. A D-pad left press notifies the left-key condition without consuming the key.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.one;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerOne;
import com.dalsaria.leard.market.ui.base.transition.BaseRecyclerHolder;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.AppRecommendAdapter;
import com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.one.vm.AppBannerOneVM;
import com.dalsaria.leard.market.ui.secondary.app.recommend.vm.AppRecommendVM;
import com.dalsaria.pro.itemview.view.SingleBannerItemView;
import com.dalsaria.xfunc.utils.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class BannerOneViewHolder extends BaseRecyclerHolder implements View.OnClickListener,View.OnKeyListener{

	private SingleBannerItemView bannerView;
	private AppRecommendAdapter recommendAdapter;

	/**
	 * Callback for clicks on the banner; BannerOneViewHolderFactory sets itself here.
	 */
	interface OnBannerClickListener{
		void onBannerClick(AppBannerOne appBannerOne );
	}
	private OnBannerClickListener clickListener;
	private KeyCondition leftKeyListener;
	public BannerOneViewHolder(KeyCondition leftKeyListener, ViewGroup parent, AppRecommendAdapter recommendAdapter) {
		super(new SingleBannerItemView(parent.getContext()));
		this.recommendAdapter = recommendAdapter;
		this.leftKeyListener=leftKeyListener;
		bannerView= (SingleBannerItemView) itemView;
		bannerView.setOnClickListener(this);
		bannerView.setOnKeyListener(this);
	}

	@Override
	public void reset() {
		super.reset();
		// Re-initializes the banner view's dispatcher whenever the holder is reset.
		bannerView.initDispatcher();
	}

	@Override
	public void onSelect(c_2 holder, SeizePosition seizePosition) {
		AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
		if(appRecommendVM==null){
			return;
		}
		// The height comes from the row model, not from the banner item.
		Integer height = appRecommendVM.getModel().getHeight();
		bannerView.setBannerHeight(height);
	}

	@Override
	public void bindData(c_2 holder, SeizePosition seizePosition) {
		AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
		if(appRecommendVM==null){
			return;
		}

		List<AppBannerOneVM> appBannerOneVMS =appRecommendVM.getItemVMs(AppBannerOne.class,AppBannerOneVM::new );
		if(CollectionUtils.isEmpty(appBannerOneVMS)){
		    return;
        }

        // Only the first banner of the row is shown; any further entries are ignored.
        AppBannerOneVM bannerOneVM =appBannerOneVMS.get(0);
        bannerView.loadImage(bannerOneVM.getModel().getBannerUrl());
		LabelInfoExtra extra= bannerOneVM.getModel().getLabelExtra();
		if(extra!=null){
            // Missing drm text clears the info line so a reused view does not keep the previous
            // row's text.
            if(StringUtils.isEmpty(extra.getDrm())){
                bannerView.setInfo("");
            }else{
                bannerView.setInfo(extra.getDrm());
            }
            // A tag shows only when both its text and color are present; for example, a tag with
            // an empty color clears the tag.
            if(StringUtils.isEmpty(extra.getTag())||StringUtils.isEmpty(extra.getTagColor())){
                bannerView.setTag("");
            }else{
                bannerView.setTagWithColor(extra.getTag(), ColorUtils.parseColor(extra.getTagColor()));
            }
        }else {
            // No extra at all clears both the info line and the tag.
            bannerView.setInfo("");
            bannerView.setTag("");
        }


	}

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case  KeyEvent.KEYCODE_DPAD_LEFT:
                    if(leftKeyListener!=null){
                        leftKeyListener.matches();
                    }
                    break;
            }
        }
        // Returning false for every key, left included, lets the event continue to the view's
        // normal handling.
        return false;
    }

    @Override
    public void onClick(View v) {
		// Without a listener the click is ignored.
		if(clickListener!=null){
		    // The row is read at click time from the current position, so the click follows
		    // whichever item is bound now.
		    XFuncUtils.apply(getSeizePosition(), seizePosition -> {
                AppRecommendVM appRecommendVM = recommendAdapter.getItemAt(seizePosition.d());
                if(appRecommendVM==null){
                    return;
                }
                List<AppBannerOneVM> appBannerOneVMS =appRecommendVM.getItemVMs(AppBannerOne.class,AppBannerOneVM::new );
                if(CollectionUtils.isEmpty(appBannerOneVMS)){
                    return;
                }
                AppBannerOne bannerOne =appBannerOneVMS.get(0).getModel();
                clickListener .onBannerClick(bannerOne);
            });
		}
    }

    public void setClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
