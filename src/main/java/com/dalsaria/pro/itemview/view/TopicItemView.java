/*
 * A topic tile with a poster and a name, which swaps between a plain name label and a highlighted
 * name panel as focus changes. It passes itself to the inherited listener setters, and its
 * onItemClick and onFocusChanged relay events to the optional outside listeners. On focus the
 * image container scales, the highlighted panel slides up and fades in while the plain name fades
 * out, and the highlighted name marquees only if focus is still held when the animation ends. A
 * click hides the panel, and regaining window focus while focused shows it again.
 */
package com.dalsaria.pro.itemview.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.animation.PropertyAnimator;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.InflatedItemLayout;
import com.dalsaria.pro.itemview.base.XBaseFocusItemLayout;
import com.dalsaria.pro.itemview.base.XTagTextView;
import com.dalsaria.pro.itemview.base.XTextView;
import com.dalsaria.xfunc.util.NullSafeUtils;
import com.dalsaria.xlog.XLog;

public class TopicItemView extends InflatedItemLayout implements XBaseFocusItemLayout.OnItemClickListener, XBaseFocusItemLayout.OnFocusChangedListener {

    /**
     * Outside listeners, distinct from the base layout's listener types; either may be null, and
     * then events are not relayed.
     */
    private TopicItemView.OnItemClickListener clickListener;
    private TopicItemView.OnItemFocusListener focusListener;

    public CImageView posterImage;
    public CFrameLayout imageRoot;
    private CFrameLayout selectNameRoot;
    private View imageRootBgView;
    private XTextView nameText;
    public CRelativeLayout rootLayout;
    private DBView selectBgView;
    private XTextView selectNameText;

    //角标
    private XTagTextView tagText;
    private GradientDrawable tagDrawable;

    public TopicItemView(Context context) {
        super(context);
    }

    public TopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickListener(TopicItemView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFocusListener(TopicItemView.OnItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_view_topic_item;
    }

    @Override
    protected void onLayoutInflated() {
        super.onLayoutInflated();
        setRatios(1.1835206f, 1.1764706f);
        rootLayout = (CRelativeLayout) findViewById(R.id.view_topic_item_root);
        imageRoot = (CFrameLayout) findViewById(R.id.view_topic_item_img_root);
        imageRootBgView = findViewById(R.id.view_topic_item_img_root_bg_view);
        posterImage = (CImageView) findViewById(R.id.view_topic_item_poster_iv);
        RoundedOutlines.clipToDefaultRadius(posterImage);

        nameText = (XTextView) findViewById(R.id.view_topic_item_name_tv);
        selectNameRoot = (CFrameLayout) findViewById(R.id.view_topic_item_select_name_root);
        selectBgView = (DBView) findViewById(R.id.view_topic_item_select_bg_view);
        selectNameText = (XTextView) findViewById(R.id.view_topic_item_select_name_tv);

        tagText = (XTagTextView) findViewById(R.id.view_app_topic_item_tag_tv);
        // The tag view may be absent from the layout, so it is logged and clipped only when found.
        XLog.d("TopicItemView", "tagTv == null:" + (tagText == null));
        if (tagText != null) {
            RoundedOutlines.clipToDefaultRadius(tagText);
        }

        RoundedOutlines.clipToDefaultRadius(selectBgView);
        onPalaemonFocusListener(this, false);
        // The casts pick the inherited setClickListener and setFocusListener overloads rather than
        // the ones declared here, which take the nested interfaces, so this view itself is handed
        // to the base setters.
        setClickListener((XBaseFocusItemLayout.OnItemClickListener) this);
        setFocusListener((XBaseFocusItemLayout.OnFocusChangedListener) this);
    }

    @Override
    public void onItemClick(View v) {
        // Does nothing without an outside click listener; otherwise the highlighted panel is
        // hidden before the listener runs, and onWindowFocusChanged can show it again later.
        NullSafeUtils.ifNotNull(clickListener, listener -> {
            hideSelectNameRoot();
            listener.onClick(v);
        });
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        // A null view is ignored; otherwise the image background's selected state follows focus
        // before the outside listener is told.
        if (v == null) {
            return;
        }
        imageRootBgView.setSelected(hasFocus);
        if (focusListener != null) {
            focusListener.onFocusChanged(v, hasFocus);
        }
    }

    public void setNameTextColor(int color) {
        nameText.setTextColor(color);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Reads focus when the animation ends, not when it starts, so a focus change during the
        // animation still leaves the marquee in the matching state.
        if (this.hasFocus()) {
            selectNameText.startMarquee();
        } else {
            selectNameText.stopMarquee();
        }
    }

    @Override
    protected void applyFocusScale(View view, boolean hasFocus) {
        // Scales only the image container rather than the view passed in, then sets the name
        // layers to their end alphas: focused shows the highlighted panel and hides the plain
        // name, and unfocused does the reverse.
        super.applyFocusScale(imageRoot, hasFocus);

        selectNameRoot.setAlpha(hasFocus ? 1.0f : 0.0f);
        nameText.setAlpha(hasFocus ? 0.0f : 1.0f);
    }

    @Override
    protected Animator createAnimator(View view, boolean hasFocus) {
        // Both animations are started here and null is returned. On focus the highlighted panel
        // slides up on TRANSLATION_Y from half its height to 0 while fading from 0 to 1, and the
        // plain name fades from 1 to 0; on focus loss both run backwards. The half height uses
        // integer division, e.g. a height of 41 gives a start of 20.
        new PropertyAnimator.Builder().setTarget(selectNameRoot).setFirstProperty(TRANSLATION_Y).setFirstStart(hasFocus ? (selectNameRoot.getHeight() / 2) : 0.0f).setFirstEnd(hasFocus ? 0.0f : (selectNameRoot.getHeight() / 2))
                .setSecondProperty(ALPHA).setSecondStart(hasFocus ? 0.0f : 1.0f).setSecondEnd(hasFocus ? 1.0f : 0.0f).build().start();
        new PropertyAnimator.Builder().setTarget(nameText).setFirstProperty(ALPHA).setFirstStart(hasFocus ? 1.0f : 0.0f).setFirstEnd(hasFocus ? 0.0f : 1.0f).build().start();
        return null;
    }

    public void setPosterImage(@Nullable String url) {
        // A null URL empties the poster directly, without going through ImageLoader.
        if (url == null) {
            posterImage.setImageBitmap(null);
        } else {
            ImageLoader.loadFade(url, posterImage);
        }
    }

    /**
     * 清除海报
     */
    public void clearPoster() {
        // Only removes the drawable; unlike the other clearing paths, it makes no ImageLoader
        // call.
        posterImage.setImageDrawable(null);
    }

    public void setInstallTag(String installTag, int color) {
        // An empty tag also clears the text before hiding the view; otherwise the shared
        // background is recolored and the view is shown.
        if (StringUtils.isEmpty(installTag)) {
            tagText.setText("");
            ViewUtils.goneView(tagText);
        } else {
            tagText.setText(installTag);
            tagText.setBackground(createTagBackground(color));
            ViewUtils.showView(tagText);
        }
    }

    private GradientDrawable createTagBackground(int color) {
        // mutate keeps the recolor from reaching other drawables from the same resource; the one
        // instance is reused and recolored on every call.
        if (tagDrawable == null) {
            tagDrawable = (GradientDrawable) ResourceUtils.getDrawable(getContext(), R.drawable.item_view_app_install_tag_shape).mutate();
        }
        tagDrawable.setColor(color);
        return tagDrawable;
    }

    public void hideTexts() {
        // Makes both name layers transparent; showFocusedContent later restores only the one that
        // matches the current focus.
        selectNameRoot.setAlpha(0.0f);
        nameText.setAlpha(0.0f);
    }

    public void setContentAlpha(float alpha) {
        // Fades the poster and the plain name only; the highlighted panel keeps its alpha.
        posterImage.setAlpha(alpha);
        nameText.setAlpha(alpha);
    }

    public void showFocusedContent() {
        if (hasFocus()) {
            selectNameRoot.setAlpha(1f);
        } else {
            nameText.setAlpha(1f);
        }
    }

    /**
     * 设置名称
     *
     * @param name 名称
     */
    public void setName(@NonNull String name) {
        // Both layers get the same text, so the name stays the same when focus swaps them.
        nameText.setText(name);
        selectNameText.setText(name);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Restores the highlighted panel that a click set to GONE, once the window regains focus
        // while this item still holds focus.
        if (hasFocus() && hasWindowFocus) {
            ViewUtils.showView(selectNameRoot);
        }
    }

    private void hideSelectNameRoot() {
        // Sets GONE only when the panel is visible, leaving an already hidden panel untouched.
        if (selectNameRoot.getVisibility() == View.VISIBLE) {
            selectNameRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Click callback for outside callers, set through setClickListener and called from
     * onItemClick.
     */
    public interface OnItemClickListener {
        void onClick(View view);
    }

    /**
     * Focus callback for outside callers, called from onFocusChanged after the image background is
     * updated.
     */
    public interface OnItemFocusListener {
        void onFocusChanged(View view, boolean hasFocus);
    }

}
