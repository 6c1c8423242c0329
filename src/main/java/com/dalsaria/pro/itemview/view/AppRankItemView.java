/*
 * A focusable app ranking card. It inflates its layout once when built, and callers then fill it
 * through the bind methods and setters. The bind methods choose between two lower rows: a
 * description alone, or a rating bar with a download count. Focus changes arrive at
 * onPalaemonFocusListener, which scales the card and swaps its background color. The same handler
 * recolors the title when colorOnFocus is set, starts or stops the title marquee, and passes the
 * event on to an OnItemFocusListener if one is set. Download state is shown with a progress ring,
 * a pause overlay and a wait overlay. The installed tag reuses one mutable GradientDrawable, and
 * each call overwrites its color.
 */
package com.dalsaria.pro.itemview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.CircleProgressView;
import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.clipview.ClipedCView;
import com.dalsaria.colorado.ui.control.focus.scale.ItemScaleAnimator;
import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.DrawableUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.glide.ImageLoader;
import com.dalsaria.colorado.glide.RoundedCornersTransformation;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.pro.itemview.R;
import com.dalsaria.pro.itemview.base.XTagTextView;
import com.dalsaria.pro.itemview.base.XTextView;
import com.dalsaria.pro.itemview.view.func.FRatingBarView;

/**
 * 应用排行榜
 */
public class AppRankItemView extends CFrameLayout implements PalaemonFocusListener {


    /**
     * Background behind the card content, clipped to a rounded outline; its color is switched
     * between two values on each focus change.
     */
    private ClipedCView bgView;
    private XTextView rankText;
    private XTagTextView installedTag;
    public CImageView icon;
    private XTextView titleText;
    private FRatingBarView ratingBar;
    private XTextView downNumText;
    private ClipedCView pauseView;
    private ClipedCView downWaitView;
    private CircleProgressView downProgress;
    private XTextView descText;
    /**
     * False by default, so focus leaves the title color alone until setColorOnFocus(true) is
     * called.
     */
    private boolean colorOnFocus;
    /**
     * May be null; onPalaemonFocusListener checks it before each call.
     */
    private OnItemFocusListener listener;
    public void setListener(OnItemFocusListener listener) {
        this.listener = listener;
    }

    // 应用标签背景
    private GradientDrawable installTagDrawable;

    public AppRankItemView(Context context) {
        this(context, null);
    }

    public AppRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here, so initDispatcher runs once whichever
     * constructor is used.
     */
    public AppRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDispatcher();
    }

    /**
     * Must run before any bind method or setter, because they all dereference the child fields
     * looked up here.
     */
    public void initDispatcher() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_app_rank_item, this);
        // Fixed card size of 252 by 336 design units, scaled by ResourceUtils; a parent that later
        // assigns its own layout params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ResourceUtils.scaleWidth(252), ResourceUtils.scaleHeight(336)));
        setFocusable(true);
        // Routes this view's focus changes to onPalaemonFocusListener below.
        setOnPalaemonFocusListener(this);

        bgView = (ClipedCView) findViewById(R.id.view_app_rank_bg_view);
        RoundedOutlines.clipToDefaultRadius(bgView);
        rankText = (XTextView) findViewById(R.id.tv_app_rank_rank);
        installedTag = (XTagTextView) findViewById(R.id.tv_app_rank_item_installed);
        icon = (CImageView) findViewById(R.id.iv_app_rank_icon);
        titleText = (XTextView) findViewById(R.id.iv_app_rank_title);
        descText = (XTextView) findViewById(R.id.tv_app_rank_desc);
        ratingBar = (FRatingBarView) findViewById(R.id.bar_app_rank_rating);
        downNumText = (XTextView) findViewById(R.id.tv_app_rank_downnum);
        pauseView = (ClipedCView) findViewById(R.id.v_app_rank_icon_pause);
        downWaitView = (ClipedCView) findViewById(R.id.view_app_rank_download_wait);
        downProgress = (CircleProgressView) findViewById(R.id.v_app_rank_down_progress);
        // Radius 34 is the same value used by RoundedCornersTransformation(34) for the icon, so
        // the pause overlay follows the icon's corners.
        RoundedOutlines.clipToRadius(pauseView, 34);
        pauseView.applyClip(Axis.scaleX(34), 1);
        // Initial unfocused background; onPalaemonFocusListener restores this same value when
        // focus is lost.
        bgView.setBackgroundColor(0x66FFFFFF);
        bgView.applyClip(ResourceUtils.scaleWidth(4), 1);
        downWaitView.applyClip(Axis.scaleX(34), 1);
    }

    /**
     * A non-empty desc shows only the description; an empty desc shows the rating bar and download
     * count instead. A null rating keeps whatever rating the bar already had. The icon is loaded
     * in both cases. Example: desc "" with rating 4 and downNum "12k" shows a rating of 4 and
     * "12k"; with downNum "" the count row is hidden.
     */
    public void bindAppInfo(String iconUrl, String desc, Integer rating, String downNum) {
        if (StringUtils.isEmpty(desc)) {
            showView(ratingBar);
            showView(downNumText);
            hideView(descText);
            if (rating != null) {
                ratingBar.setRating(rating);
            }
            if (!StringUtils.isEmpty(downNum)) {
                ViewUtils.showView(downNumText);
                downNumText.setText(downNum);
            } else {
                ViewUtils.goneView(downNumText);
            }
        } else {
            showView(descText);
            hideView(ratingBar);
            hideView(downNumText);
            descText.setText(desc);
        }
        // Runs on both branches, so every bindAppInfo call starts an icon load, even with an empty
        // URL.
        ImageLoader.loadRounded(iconUrl, icon, new RoundedCornersTransformation(34));
    }

    /**
     * Same layout as the description branch of bindAppInfo, but the icon comes from a ready
     * Drawable instead of a URL load.
     */
    public void bindIconAndDesc(Drawable drawable, String desc) {
        showView(descText);
        hideView(ratingBar);
        hideView(downNumText);
        descText.setText(desc);
        icon.setImageDrawable(drawable);
    }

    /**
     * Hides all three lower views, so a caller that wants a description or rating must show them
     * afterwards, as bindData does.
     */
    public void bindTitleAndRank(String title, String rank) {
        hideView(ratingBar);
        hideView(downNumText);
        hideView(descText);
        titleText.setText(title);
        setRankBadge(rank);
    }

    // 清空图标背景
    public void clearIcon() {
        icon.setBackground(null);
    }

    /**
     * Null-tolerant; setVisibility is only called when the view is not already visible.
     */
    private void showView(View view) {
        if (view != null && view.getVisibility() != VISIBLE)
            view.setVisibility(VISIBLE);
    }

    private void hideView(View view) {
        if (view != null && view.getVisibility() != GONE)
            view.setVisibility(GONE);
    }

    /**
     * An empty rank hides the badge. The switch compares string contents, so only "1", "2" and "3"
     * get their own colors; any other rank, such as "10" or "01", gets the default color. Each
     * call builds a new background drawable with the same corner arguments.
     */
    private void setRankBadge(String rank) {
        if (StringUtils.isEmpty(rank)) {
            if (rankText.getVisibility() != GONE) {
                rankText.setVisibility(GONE);
            }
        } else {
            if (rankText.getVisibility() != VISIBLE) {
                rankText.setVisibility(VISIBLE);
            }
            rankText.setText(rank);
            switch (rank) {
                case "1":
                    ViewCompat.setBackground(rankText, DrawableUtils.createRoundRectCorners(0xFFF4642B, 4, 0, 4, 0));
                    break;

                case "2":
                    ViewCompat.setBackground(rankText, DrawableUtils.createRoundRectCorners(0xFFFA8E15, 4, 0, 4, 0));
                    break;

                case "3":
                    ViewCompat.setBackground(rankText, DrawableUtils.createRoundRectCorners(0xFFE7C100, 4, 0, 4, 0));
                    break;

                default:
                    ViewCompat.setBackground(rankText, DrawableUtils.createRoundRectCorners(0xFF368FF1, 4, 0, 4, 0));
            }
        }
    }

    @Override
    public void onPalaemonFocusListener(View v, boolean hasFocus) {
        // Scales the card to 1.25 when it gains focus; the same call with hasFocus false runs the
        // animation for losing focus.
        ItemScaleAnimator.create().scale(1.25f).animate(this, hasFocus);
        // Focused cards get the white color resource; unfocused cards go back to the value set in
        // initDispatcher.
        bgView.setBackgroundColor((hasFocus ? ResourceUtils.getColor(getContext(), R.color.color_white) : 0x66FFFFFF));
        // Runs only after setColorOnFocus(true); otherwise the title keeps its current color.
        if (colorOnFocus) {
            setTitleFocused(hasFocus);
        }
        if (hasFocus) {
            titleText.startMarquee();
        } else {
            titleText.stopMarquee();
        }
        // The listener receives the view passed in by the focus callback, not necessarily this
        // card.
        if (null != listener) {
            listener.onFocusChanged(v, hasFocus);
        }
    }

    // 设置暂停图标是否可见
    public void setPauseVisible(boolean visible) {
        pauseView.setVisibility(visible ? VISIBLE : GONE);
    }

    // 设置等待图标是否可见
    public void setDownWaitVisible(boolean visible) {
        downWaitView.setVisibility(visible ? View.VISIBLE : GONE);
    }

    // 设置下载进度
    public void setDownProgress(int progress) {
        // Only values strictly between 0 and 100 show the ring. Example: 50 shows the ring at 50
        // and hides the pause overlay; 0, 100 or any value outside the range hide the ring and
        // leave the pause overlay as it was.
        if (progress > 0 && progress < 100) {
            showView(downProgress);
            downProgress.setProgress(progress);
            setPauseVisible(false);
        } else {
            hideView(downProgress);
        }
    }


    /**
     * Changes only the text; the description row's visibility is left as it is.
     */
    public void setDesc(String desc) {
        descText.setText(desc);
    }

    // 设置应用标签
    public void setInstalledTag(String text, int backgroundColor) {
        // Empty text hides the tag; non-empty text sets the text and a background in the given
        // color.
        if (StringUtils.isEmpty(text)) {
            ViewUtils.goneView(installedTag);
        } else {
            installedTag.setText(text);
            // The returned drawable is the shared instance, so this color replaces any earlier tag
            // color.
            installedTag.setBackground(getInstallTagDrawable(backgroundColor));
        }
    }

    public void setInstalledActivated(boolean activated) {
        installedTag.setActivated(activated);
    }

    /**
     * 根据应用安装状态设置标签
     * 1. 有更新: 显示"更新"
     * 2. 已安装: 显示"已安装"
     * 3. 其他情况: TAG存在时显示TAG, 背景色为TAG颜色, 否则隐藏标签
     */
    @Deprecated
    public void setInstallStatus(String packageName, int versionCode, AppExtra appExtra) {
        // Both installed states use the same color resource and differ only in text. Without
        // either state, the server tag is used with a color parsed from its tag color string, and
        // with no tag the label is hidden.
        String status = getInstallStatus(packageName, versionCode);
        if ("更新".equals(status)) {
            installedTag.setText(status);
            installedTag.setBackground(getInstallTagDrawable(ResourceUtils.getColor(getContext(), R.color.color_2FA0E3)));
        } else if ("已安装".equals(status)) {
            installedTag.setText(status);
            installedTag.setBackground(getInstallTagDrawable(ResourceUtils.getColor(getContext(), R.color.color_2FA0E3)));
        } else if (appExtra != null && appExtra.getTag() != null) {
            installedTag.setText(appExtra.getTag());
            installedTag.setBackground(getInstallTagDrawable(ColorUtils.parseColor(appExtra.getTagColor())));
        } else {
            ViewUtils.goneView(installedTag);
        }
    }

    /**
     * Returns null when the package is not installed or its installed version code comes back as
     * -1. A larger remote versionCode gives the update label, and an equal or smaller one gives
     * the installed label. Example: installed 10 with remote 12 gives the update label; remote 10
     * gives the installed label.
     */
    private String getInstallStatus(String packageName, int versionCode) {
        String msg = null;
        if (AppUtils.getPackageInfo(packageName) == null) {
            msg = null;
        } else {
            int versionCodeInstall = AppUtils.getInstalledVersionCode(packageName);
            if (versionCodeInstall == -1) {
                msg = null;
            } else {
                if (versionCode > versionCodeInstall) {
                    msg = "更新";
                } else {
                    msg = "已安装";
                }
            }
        }
        return msg;
    }

    /**
     * Created lazily on first use. mutate() gives this view its own drawable state, so setColor
     * does not change other drawables loaded from the same resource. Every call recolors the same
     * instance.
     */
    private GradientDrawable getInstallTagDrawable(int colorBg) {
        if (installTagDrawable == null) {
            installTagDrawable = (GradientDrawable) ResourceUtils.getDrawable(getContext(), R.drawable.item_view_app_install_tag_shape).mutate();
        }
        installTagDrawable.setColor(colorBg);
        return installTagDrawable;
    }

    public void setTitleFocused(boolean hasFocus) {
        // Focused gives the dark color resource and unfocused gives white, matching the background
        // that turns white on focus.
        titleText.setTextColor(ResourceUtils.getColor(getContext(), hasFocus ? R.color.color_4D4D4D : R.color.color_white));
    }

    public void setColorOnFocus(boolean colorOnFocus) {
        this.colorOnFocus = colorOnFocus;
    }

    /**
     * Title and rank badge, then either the description or, without one, the rating and the
     * download count (a null rating keeps the bar as it is, an empty count hides it).
     */
    public void bindData(String title, String rank, String desc, Integer rating, String downNum) {
        // bindTitleAndRank hides every lower view first. The description path then returns early,
        // so the rating and download rows stay hidden. The views are looked up by the same ids as
        // the cached fields.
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
        // An empty URL leaves the current image in place, unlike bindAppInfo, which always calls
        // the loader.
        if (!StringUtils.isEmpty(iconUrl)) {
            ImageLoader.loadRounded(iconUrl, icon, new RoundedCornersTransformation(34));
        }
    }

    /** Clears the icon, so a recycled card does not show the previous app's. */
    public void reset() {
        // Clears both the image drawable and, through clearIcon, the background.
        icon.setImageDrawable(null);
        clearIcon();
    }

    /**
     * Callback fired from onPalaemonFocusListener after the card has applied its own focus
     * styling.
     */
    public interface OnItemFocusListener {
        /**
         * OnItemFocusListener 的焦点回调
         *
         * @param view     The focus View
         * @param hasFocus the focus stated
         */
        void onFocusChanged(View view, boolean hasFocus);
    }

}
