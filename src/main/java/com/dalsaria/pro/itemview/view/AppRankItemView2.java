package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.glide.RoundedCornersTransformation;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.view.func.FRatingBarView;

/**
 * The rank card bound in two passes: bindData sets the texts at once, loadIcon loads the icon
 * later; reset clears the icon of a recycled card.
 */
public class AppRankItemView2 extends AppRankItemView {

    /** The icon, under the name the rank rows use. */
    public CImageView iconView;

    public AppRankItemView2(Context context) {
        this(context, null);
    }

    public AppRankItemView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRankItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView = icon;
    }

    /**
     * Title and rank badge, then either the description or, without one, the rating and the
     * download count (a null rating keeps the bar as it is, an empty count hides it).
     */
    public void bindData(String title, String rank, String desc, Integer rating, String downNum) {
        bindTitleAndRank(title, rank);
        if (!StringUtils.isEmpty(desc)) {
            setDesc(desc);
            findViewById(R.id.tv_app_rank_desc).setVisibility(VISIBLE);
            return;
        }
        FRatingBarView ratingBar = findViewById(R.id.bar_app_rank_rating);
        ratingBar.setVisibility(VISIBLE);
        if (rating != null) {
            ratingBar.setRating(rating);
        }
        View downNumText = findViewById(R.id.tv_app_rank_downnum);
        if (StringUtils.isEmpty(downNum)) {
            downNumText.setVisibility(GONE);
        } else {
            downNumText.setVisibility(VISIBLE);
            ((android.widget.TextView) downNumText).setText(downNum);
        }
    }

    /** Loads the icon with the card's rounded corners (34). */
    public void loadIcon(String iconUrl) {
        if (!StringUtils.isEmpty(iconUrl)) {
            ImageLoader.loadRounded(iconUrl, icon, new RoundedCornersTransformation(34));
        }
    }

    /** Clears the icon, so a recycled card does not show the previous app's. */
    public void reset() {
        icon.setImageDrawable(null);
        clearIcon();
    }
}
