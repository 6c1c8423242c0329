/*
 * Builds an app recommendation card from its own layout in the constructor, and bindData fills it
 * with a title, either a description or a star rating, an icon and a background image. setTag
 * shows or hides an install tag whose single background drawable is reused and recolored on each
 * call. Focus changes come back to this view as its own listener: they mark the background view
 * selected, scale the card, and run the description marquee only while the description is the
 * visible line.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.focus.scale.UnitScale;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.XBaseRelativeLayout;
import com.dalsaria.pro.itemview.base.XTagTextView;
import com.dalsaria.pro.itemview.view.func.FRatingBarView;

public class AppRecommendThreeView extends XBaseRelativeLayout implements PalaemonFocusListener {

    private View bgView;
    private DBTextView titleText;
    private DBTextView descText;
    private DBImageView iconImage;
    private DBImageView bgImage;
    private FRatingBarView ratingBar;

    private CFrameLayout shadowLayout;

    private XTagTextView tagText;
    private GradientDrawable tagDrawable;


    public AppRecommendThreeView(Context context) {
        this(context, null);
    }

    public AppRecommendThreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRecommendThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Called from the constructor; it inflates the layout into this view, so a second call would
     * add another copy of the layout.
     */
    public void initDispatcher() {
        setFocusable(true);

        LayoutInflater.from(getContext()).inflate(R.layout.item_view_app_recommend_three, this);

        // Lets children draw beyond this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

        shadowLayout = (CFrameLayout) findViewById(R.id.view_app_recommend_three_shadow_layout);

        bgView = findViewById(R.id.iv_app_top_three_bg_view);
        bgImage = (DBImageView) findViewById(R.id.iv_app_top_three_bg);
        RoundedOutlines.clipToDefaultRadius(bgImage);
        iconImage = (DBImageView) findViewById(R.id.iv_app_top_three_icon);
        descText = (DBTextView) findViewById(R.id.tv_app_top_three_desc);
        titleText = (DBTextView) findViewById(R.id.tv_app_top_three_title);
        ratingBar = (FRatingBarView) findViewById(R.id.bar_app_top_three_rating);

        tagText = (XTagTextView) findViewById(R.id.view_app_recommend_three_tag_tv);
        RoundedOutlines.clipToDefaultRadius(tagText);

        setOnPalaemonFocusListener(this);
    }

    /**
     * Empties both drawables and passes each image view to ImageLoader.clear, so a reused card
     * shows no image from the previous item.
     */
    public void clearImages() {
        bgImage.setImageDrawable(null);
        iconImage.setImageDrawable(null);
        ImageLoader.clear(iconImage);
        ImageLoader.clear(bgImage);
    }

    /**
     * The bgImage and iconImage parameters are URLs that shadow the view fields, hence
     * this.bgImage and this.iconImage for the views. Exactly one of description and rating is
     * shown: with desc empty, the rating bar shows ratingNum and the description is gone;
     * otherwise the description shows and the rating bar is gone.
     */
    public void bindData(String bgImage, String iconImage, String title, String desc, int ratingNum, String editorComment) {
        showView(titleText);
        showView(this.bgImage);
        showView(this.iconImage);

        titleText.setText(title);
        if (StringUtils.isEmpty(desc)) {
            ViewUtils.showView(ratingBar);
            ViewUtils.goneView(descText);
            ratingBar.setRating(ratingNum);
        } else {
            ViewUtils.showView(descText);
            ViewUtils.goneView(ratingBar);
            descText.setText(desc);
        }
        ImageLoader.loadFade(iconImage, this.iconImage);
        ImageLoader.loadFade(bgImage, this.bgImage);
    }

    /**
     * Overloads View.setTag with different parameters rather than overriding it, so the view's own
     * tag storage is left alone; an empty installTag hides the tag view.
     */
    public void setTag(String installTag, int color) {
        if (StringUtils.isEmpty(installTag)) {
            ViewUtils.goneView(tagText);
        } else {
            ViewUtils.showView(tagText);
            tagText.setText(installTag);
            tagText.setBackground(createTagBackground(color));
        }
    }

    private GradientDrawable createTagBackground(int color) {
        // mutate gives this view its own drawable state, so recoloring does not change other
        // drawables loaded from the same resource; the one instance is then reused for every call.
        if (tagDrawable == null) {
            tagDrawable = (GradientDrawable) ResourceUtils.getDrawable(getContext(), R.drawable.item_view_app_install_tag_shape).mutate();
        }
        tagDrawable.setColor(color);
        return tagDrawable;
    }

    /**
     * Changes visibility only when the view is not already VISIBLE, and ignores null.
     */
    private void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    @Override
    public void onPalaemonFocusListener(View view, boolean hasFocus) {
        bgView.setSelected(hasFocus);
        UnitScale.getInstance().setScale(1.1329787f).onFocusChanged(this, hasFocus);
        // The marquee is toggled only when the description is the visible line; while the rating
        // bar is shown it is left alone.
        if (descText.getVisibility() == View.VISIBLE) {
            if (hasFocus) {
                descText.startMarquee();
            } else {
                descText.stopMarquee();
            }
        }
    }
}
