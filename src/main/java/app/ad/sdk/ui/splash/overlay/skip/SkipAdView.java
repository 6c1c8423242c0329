/*
 * Builds the skip prompt shown over a splash ad: a background image, a skip icon and a text tag,
 * each added as a child of the SplashAdView rather than of this view. inflateViews loads the two
 * asset images, creates any missing child, hides all three and registers them in viewMap.
 * applyLayoutParams then positions them, attaches the images and styles the text. inflateViews
 * must run before applyLayoutParams, applyVisibility or release touch the children, and release
 * drops the references so the next inflateViews creates fresh ones.
 */
package app.ad.sdk.ui.splash.overlay.skip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

import app.splash.ad.SplashAdView;
import app.ad.sdk.ui.splash.overlay.AdOverlayBase;
import app.util.IoUtil;

/**
 * 跳过广告视图
 * <p>
 */

public class SkipAdView extends AdOverlayBase {


    /**
     * Desired text size in pixels; computeTextSizePx turns it into the sp value that TextView
     * expects.
     */
    public int textSize;
    public Drawable backgroundDrawable;
    public Drawable skipIcon;

    public ImageView backgroundView;

    public ImageView iconView;

    public TextView tagView;

    /**
     * 视图key
     */
    public enum AdViewKey {
        /**
         * Keys under which inflateViews stores the three children in viewMap.
         */
        SKIP_AD_BG, SKIP_AD_ICON, SKIP_AD_TAG
    }

    public SkipAdView(Context context) {
        super(context);
    }

    public SkipAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkipAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }


    /**
     * Children that already exist are reused, so repeated calls do not add duplicates to the ad
     * view; all three start INVISIBLE until applyVisibility shows them.
     */
    @Override
    public void inflateViews(SplashAdView adView) {
        loadImages(adView);
        if (null == backgroundView) {
            backgroundView = new ImageView(context);
            adView.addView(backgroundView);
        }

        if (null == iconView) {
            iconView = new ImageView(context);
            adView.addView(iconView);
        }

        if (null == tagView) {
            tagView = new TextView(context);
            adView.addView(tagView);
        }

        setChildrenVisibility(INVISIBLE);

        viewMap.put(AdViewKey.SKIP_AD_BG, backgroundView);
        viewMap.put(AdViewKey.SKIP_AD_ICON, iconView);
        viewMap.put(AdViewKey.SKIP_AD_TAG, tagView);
    }

    /**
     * Expects at least three params in the order background, icon, tag, and fewer throws
     * ArrayIndexOutOfBoundsException. If an asset failed to load, its drawable is null and that
     * ImageView shows nothing.
     */
    public void applyLayoutParams(SplashAdView adView, RelativeLayout.LayoutParams... layoutParams) {
        backgroundView.setLayoutParams(layoutParams[0]);
        iconView.setLayoutParams(layoutParams[1]);
        tagView.setLayoutParams(layoutParams[2]);
        iconView.setImageDrawable(skipIcon);
        backgroundView.setImageDrawable(backgroundDrawable);
        setupTagText(adView);
    }


    /**
     * 加载控件图片
     *
     * @param adView
     */
    private void loadImages(SplashAdView adView) {
        InputStream bgStream = null;
        InputStream iconStream = null;
        // Any failure opening or decoding an asset is swallowed, which leaves that drawable
        // unchanged (null on the first load).
        try {
            bgStream = context.getAssets().open("db_icon_bg.png");
            backgroundDrawable = Drawable.createFromStream(bgStream, "db_icon_bg.png");
            iconStream = context.getAssets().open("db_icon_skip.png");
            skipIcon = Drawable.createFromStream(iconStream, "db_icon_skip.png");
        } catch (Throwable throwable) {
        } finally {
            IoUtil.closeQuietly(bgStream, iconStream);
        }
    }

    @Override
    public void applyDefaultLayout(RelativeLayout.LayoutParams layoutParams) {

    }

    /**
     * 设置 '跳过' 字体
     *
     * @param adView
     */
    private void setupTagText(SplashAdView adView) {
        SpannableStringBuilder builder = new SpannableStringBuilder("按 \"右键\" 跳过广告");

        // Indices 2 to 6 cover the quoted key name with its quotes, colouring it orange against
        // the white rest of the text.
        builder.setSpan(new ForegroundColorSpan(0xFFFF8A00), 2, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tagView.setText(builder);
        tagView.setTextColor(0xFFFFFFFF);
        tagView.setTextSize(computeTextSizePx());
        // In windowed mode the children are hidden again here, so only applyVisibility can reveal
        // them.
        if (!adView.isFullScreen()) {
            setChildrenVisibility(INVISIBLE);
        }
    }

    /**
     * 转为sp
     *
     * @return sp
     */
    private float computeTextSizePx() {
        // Dividing by scaledDensity gives the sp value that TextView scales back to the requested
        // pixels: 36 px at scaledDensity 1.5 becomes 24 sp, which renders as 36 px.
        return textSize / getResources().getDisplayMetrics().scaledDensity;
    }


    @Override
    public void release() {
        // If any child is missing, nothing is released; otherwise all three are set GONE before
        // their references are cleared.
        if (null == backgroundView || null == iconView || null == tagView) {
            return;
        }
        backgroundView.setVisibility(GONE);
        iconView.setVisibility(GONE);
        tagView.setVisibility(GONE);
        backgroundView = null;
        iconView = null;
        tagView = null;
    }


    /**
     * Returns true only for VISIBLE; any other value is still applied to all three children.
     */
    public boolean applyVisibility(int visibility) {
        boolean applyVisible = visibility == VISIBLE;
        setChildrenVisibility(visibility);
        return applyVisible;
    }

    /**
     * 设置子控件可见性
     *
     * @param visibility
     */
    private void setChildrenVisibility(int visibility) {
        backgroundView.setVisibility(visibility);
        iconView.setVisibility(visibility);
        tagView.setVisibility(visibility);
    }

}
