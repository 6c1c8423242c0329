/*
 * A banner card with a name line that changes to a highlighted name panel when focused. It is
 * built on InflatedItemLayout, with getLayoutResId naming the layout and onLayoutInflated caching
 * the children. After inflation the card is its own click and focus listener. Focus marks the
 * background as selected, and applyFocusScale sets the alphas and the info offset, scaling imgRoot
 * rather than the whole card. A click hides the selected-name panel only when the caller's
 * FocusPredicate accepts the view, and onWindowFocusChanged shows it again when both the window
 * and the card have focus.
 */
package com.dalsaria.pro.itemview.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.animation.PropertyAnimator;
import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.LabelInfoExtra;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.InflatedItemLayout;
import com.dalsaria.pro.itemview.base.XBaseFocusItemLayout;
import com.dalsaria.pro.itemview.base.XTagTextView;
import com.dalsaria.pro.itemview.base.XTextView;
import com.dalsaria.xfunc.util.NullSafe;

public class FourBannerTitleItemView extends InflatedItemLayout
        implements XBaseFocusItemLayout.OnItemClickListener, XBaseFocusItemLayout.OnFocusChangedListener {

    /**
     * Asked on each click; returning true hides the selected-name panel.
     */
    public interface FocusPredicate {
        boolean test(View view);
    }

    public CFrameLayout imgRoot;
    public CImageView bannerImage;

    private XTagTextView tagText;
    private XTagTextView infoText;
    private XTextView nameText;
    private CFrameLayout selectNameRoot;
    private DBView selectBgView;
    private XTextView selectNameText;
    private View bgView;
    /**
     * Null by default, so clicks do nothing until setFocusPredicate is called.
     */
    private FocusPredicate listener;

    public FourBannerTitleItemView(Context context) {
        super(context);
    }

    public FourBannerTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourBannerTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFocusPredicate(FocusPredicate listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_view_base_four_banner_title_item;
    }

    @Override
    protected void onLayoutInflated() {
        // The base setup runs first, before the children are looked up and configured.
        super.onLayoutInflated();
        setRatios(1.1857506f, 1.1855204f);
        imgRoot = (CFrameLayout) findViewById(R.id.base_four_banner_title_item_img_root);
        bgView = findViewById(R.id.base_four_banner_title_bg_view);
        bannerImage = (CImageView) findViewById(R.id.base_four_banner_title_item_banner_iv);
        RoundedOutlines.clipToDefaultRadius(bannerImage);
        tagText = (XTagTextView) findViewById(R.id.base_four_banner_title_item_tag_tv);
        RoundedOutlines.clipToDefaultRadius(tagText);
        infoText = (XTagTextView) findViewById(R.id.base_four_banner_title_item_info_tv);
        nameText = (XTextView) findViewById(R.id.base_four_banner_title_item_name_tv);
        selectNameRoot = (CFrameLayout) findViewById(R.id.base_four_banner_title_item_select_name_root);
        selectBgView = (DBView) findViewById(R.id.base_four_banner_title_item_select_bg_view);
        selectNameText = (XTextView) findViewById(R.id.base_four_banner_title_item_select_name_tv);

        RoundedOutlines.clipToDefaultRadius(selectBgView);
        setShadowEnabled(false);
        // Routes this card's clicks and focus changes to onItemClick and onFocusChanged below.
        setClickListener((XBaseFocusItemLayout.OnItemClickListener) this);
        setFocusListener((XBaseFocusItemLayout.OnFocusChangedListener) this);
    }

    @Override
    public void onItemClick(View view) {
        // The lambda runs only when a predicate has been set.
        NullSafe.ifNotNull(listener, predicate -> {
            if (predicate.test(view)) {
                ViewUtils.goneView(selectNameRoot);
            }
        });
    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
        // A null view is ignored and the background selection is left unchanged.
        if (view == null)
            return;

        bgView.setSelected(hasFocus);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The marquee follows the focus state when the animation ends, not when it started.
        // Focusing and then leaving quickly therefore ends with the marquee stopped.
        if (hasFocus()) {
            selectNameText.startMarquee();
        } else {
            selectNameText.stopMarquee();
        }
    }


    @Override
    protected void applyFocusScale(View view, boolean hasFocus) {
        // Sets the end values directly. A focused card shows the name panel, hides the plain name
        // and lifts the info line by 20; an unfocused card reverses all three.
        selectNameRoot.setAlpha(hasFocus ? 1f : 0f);
        nameText.setAlpha(hasFocus ? 0f : 1f);
        infoText.setTranslationY(hasFocus ? -20f : 0f);
        // Passes imgRoot instead of view, so the focus scale applies only to the image root.
        super.applyFocusScale(imgRoot, hasFocus);
    }

    @Override
    protected Animator createAnimator(View view, boolean hasFocus) {
        new PropertyAnimator
                .Builder().setTarget(selectNameRoot).setFirstProperty(TRANSLATION_Y)
                .setFirstStart(hasFocus ? selectNameRoot.getHeight() / 2 : 0)
                .setFirstEnd(hasFocus ? 0 : selectNameRoot.getHeight() / 2)
                .setSecondProperty(ALPHA)
                .setSecondStart(hasFocus ? 0f : 1f)
                .setSecondEnd(hasFocus ? 1f : 0f)
                .build()
                .buildAnimator();

        new PropertyAnimator
                .Builder().setTarget(nameText).setFirstProperty(ALPHA)
                .setFirstStart(hasFocus ? 1f : 0f)
                .setFirstEnd(hasFocus ? 0f : 1f)
                .build()
                .buildAnimator();

        new PropertyAnimator
                .Builder().setTarget(infoText).setFirstProperty(TRANSLATION_Y)
                .setFirstStart(hasFocus ? 0f : -30f)
                .setFirstEnd(hasFocus ? -30f : 0f)
                .build()
                .buildAnimator();
        return null;
    }

    public void setLabel(LabelInfoExtra labelInfoExtra) {
        // A null label clears the info text, the tag text and the tag background.
        if (labelInfoExtra != null) {
            // An empty drm value clears the info text instead of showing it.
            if (StringUtils.isEmpty(labelInfoExtra.getDrm())) {
                infoText.setText("");
            } else {
                infoText.setText(labelInfoExtra.getDrm());
            }

            // The tag is shown only when both its text and its color are non-empty. Otherwise only
            // the tag text is cleared.
            if (StringUtils.isEmpty(labelInfoExtra.getTag()) || StringUtils.isEmpty(labelInfoExtra.getTagColor())) {
                tagText.setText("");
            } else {
                tagText.setText(labelInfoExtra.getTag());
                tagText.setBackgroundColor(ColorUtils.parseColor(labelInfoExtra.getTagColor()));
            }
        } else {
            infoText.setText("");
            tagText.setText("");
            tagText.setBackgroundColor(0);
        }
    }

    /**
     * Only null clears the image and cancels a pending load. Any other string, even an empty one,
     * goes to the loader.
     */
    public void loadBanner(@Nullable String url) {
        if (url == null) {
            ImageLoader.clear(bannerImage);
            bannerImage.setImageBitmap(null);
        } else {
            ImageLoader.loadFade(url, bannerImage);
        }
    }

    public void clearBanner() {
        // Unlike loadBanner(null), this does not call ImageLoader.clear.
        bannerImage.setImageDrawable(null);
    }

    public void setName(@NonNull String name) {
        // Both name views get the same text, so the focus swap shows the same name.
        nameText.setText(name);
        selectNameText.setText(name);
    }

    // 窗口重新获得焦点且自身有焦点时, 重新显示选中名称
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus does nothing here; the panel is shown only when the window and this
        // card both regain focus.
        if (hasFocus() && hasWindowFocus) {
            ViewUtils.showView(selectNameRoot);
        }
    }

}
