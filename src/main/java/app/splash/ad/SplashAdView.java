/*
 * Lays out a splash ad's overlay widgets on a RelativeLayout: a countdown, an icon, an ad label,
 * two skip prompts and a tip. Each widget is placed with coordinates from the 1920 by 1080 design
 * canvas, scaled to the view's current size. init reads the display size and builds the widgets
 * through the factory, and until it runs layoutViews does nothing. onSizeChanged stores the size
 * that every scale method divides by, and each onDraw rebuilds all layout parameters from that
 * size. updateProgress drives the countdown with a per-second step fixed by its first call, and
 * release releases and clears each widget.
 */
package app.splash.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ScreenAdapter;
import app.ad.sdk.ui.splash.overlay.AdOverlayBase;
import ad.sdk.core.ui.splash.widget.AdViewFactory;
import ad.sdk.core.ui.splash.widget.AdViewIds;
import app.ad.sdk.ui.splash.overlay.skip.AdIconView;
import app.ad.sdk.ui.splash.overlay.skip.AdSkipView;
import app.ad.sdk.ui.splash.overlay.skip.AdTextView;
import app.ad.sdk.ui.splash.overlay.skip.CountdownView;
import app.ad.sdk.ui.splash.overlay.skip.SkipAdView;

@SuppressLint("NewApi")
public class SplashAdView extends RelativeLayout implements AdLayoutSpec {
    public static final String TAG = "b";
    /**
     * Static, so all instances share it; each instance overwrites it on its own first
     * updateProgress call.
     */
    public static float progressStep = 0.0F;
    /**
     * Per instance, and never set back to true, so the step is derived only once for each view.
     */
    public boolean firstProgress = true;
    /**
     * viewWidth and viewHeight are zero until the first onSizeChanged, so before that every scaled
     * value, and every layout built from one, is 0.
     */
    public int viewWidth;
    public int viewHeight;
    public AdIconView appIconView;
    public AdTextView adTextView;
    public CountdownView countdownView;
    public SkipAdView skipView;
    public AdSkipView adSkipView;
    /**
     * Display size from init, after the odd-size rounding; isFullScreen compares the view's size
     * against it.
     */
    public int screenWidth;
    public int screenHeight;
    public boolean skipEnabled;
    public boolean adTextShown;
    public boolean skipShown;
    /**
     * Kept so layoutViews can size the icon from the bitmap's pixel dimensions, which it treats as
     * design pixels and scales again.
     */
    public Bitmap iconBitmap;
    public AdOverlayBase splashTip;

    public SplashAdView(Context context) {
        super(context);
        this.setWillNotDraw(false);
    }

    /**
     * Returns the shared progress step from updateProgress.
     */
    public static float getProgressStep() {
        return progressStep;
    }

    /**
     * Each widget is cast to the type its id implies, so a factory that returned a different class
     * for an id would throw ClassCastException here.
     */
    private void createViews() {
        AdViewFactory factory = new AdViewFactory(this);
        this.splashTip = factory.create(AdViewIds.SPLASH_TIP);
        this.countdownView = (CountdownView)factory.create(AdViewIds.COUNTDOWN);
        this.appIconView = (AdIconView)factory.create(AdViewIds.APP_ICON);
        this.adTextView = (AdTextView)factory.create(AdViewIds.AD_FONT);
        this.skipView = (SkipAdView)factory.create(AdViewIds.SKIP);
        this.adSkipView = (AdSkipView)factory.create(AdViewIds.AD_SKIP);
    }

    /**
     * True when the size stored by onSizeChanged matches the view's current frame.
     */
    private boolean hasMeasuredSize() {
        return this.getWidth() == this.viewWidth && this.getHeight() == this.viewHeight;
    }

    private void refreshViews() {
        this.appIconView.refresh();
        this.adTextView.updateState(this.adTextShown);
    }

    /**
     * Every value here is in design pixels. Only countdownView and adTextView are null-checked, so
     * after release, or before init, this method returns without touching any widget.
     */
    private void layoutViews() {
        if(this.countdownView == null) {
        } else {
            // A 120 by 120 box at x 1780 ends at 1900, leaving 20 design pixels to the right edge.
            this.countdownView.updateLayout(this.isFullScreen(), this.createLayoutParams(1780, 40, 120, 120));
            if(this.adTextView == null) {
            } else {
                // The text size follows the shorter side; for example, on a 1280 by 720 view, 16 *
                // 720 / 1080 gives 10.
                this.adTextView.setTextSize(this.scaleMin(16));
                this.adTextView.applyLayout(this.createLayoutParams(1866, 1058, 54, 22));
                if(this.skipEnabled) {
                    this.splashTip.applyLayout(this.createLayoutParams(1600, 810, 300, 200));
                }

                if(this.iconBitmap != null) {
                    RelativeLayout.LayoutParams iconParams = this.createLayoutParams(50, 50, this.iconBitmap.getWidth(), this.iconBitmap.getHeight());
                    this.appIconView.applyLayout(iconParams);
                }

                // The container is at (50,1010) and 50 high, and the 26-high icon at y 1022 sits
                // centred in it, since 1010 + (50 - 26) / 2 = 1022.
                android.widget.RelativeLayout.LayoutParams params = this.createLayoutParams(50, 1010, 299, 50);
                android.widget.RelativeLayout.LayoutParams params1 = this.createLayoutParams(67, 1022, 26, 26);
                android.widget.RelativeLayout.LayoutParams params2 = this.createLayoutParams(94, 1016, 240, 30);
                this.skipView.setTextSize(this.scaleMin(26));
                this.skipView.applyLayoutParams(this, params, params1, params2);
                // WRAP_CONTENT passes through unscaled.
                android.widget.RelativeLayout.LayoutParams params3 = this.createLayoutParams(30, 12, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                android.widget.RelativeLayout.LayoutParams params4 = this.createLayoutParams(124, 12, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // params and params1 are reassigned to new objects here; the objects already
                // handed to skipView are not changed.
                params1 = this.createLayoutParams(203, 12, 2, 50);
                params = this.createLayoutParams(232, 12, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Aligned right. The 30 design-pixel top and right margins replace
                // the zero margins from createLayoutParams. The width is 457 while skip is shown
                // and 206 otherwise.
                if(this.skipShown) {
                    params2 = this.createLayoutParams(0, 0, 457, 70);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params2.setMargins(0, this.scaleHeight(30), this.scaleWidth(30), 0);
                } else {
                    params2 = this.createLayoutParams(0, 0, 206, 70);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params2.setMargins(0, this.scaleHeight(30), this.scaleWidth(30), 0);
                }

                // The arguments go in the order 3, 1, 4, 0, 2, not in numbering order, so
                // AdSkipView's parameter order decides which box each one sizes.
                this.adSkipView.applyLayouts(params3, params1, params4, params, params2);
                // These two values are scaled by the global ScreenAdapter, not by this view's own
                // size, so they do not follow a view that is smaller than the screen.
                this.adSkipView.setTextMetrics(ScreenAdapter.getInstance().scaleFont(32), ScreenAdapter.getInstance().scaleWidth(4));
            }
        }
    }

    /**
     * Uses the application context's display metrics, so the values are the whole display, not
     * this view.
     */
    public void init(Context context) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // Round known odd display sizes up to standard ones
        if(this.screenHeight == 672) {
            this.screenHeight = 720;
        } else if(this.screenWidth == 1008) {
            this.screenWidth = 1080;
        }

        this.createViews();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layout is rebuilt on every draw. The reset hook runs after the layout and before the
        // superclass draws.
        this.layoutViews();
        this.reset();
        super.onDraw(canvas);
    }

    // Called on every draw; empty by default.
    public void reset() {
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        int visibility;
        // skipShown is then overwritten with whatever skipView reports back.
        if(this.hasMeasuredSize() && this.skipShown) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        this.setSkipVisibility(visibility);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public void setSkipEnabled(boolean enabled) {
        this.skipEnabled = enabled;
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams(int x, int y, int width, int height) {
        x = this.scaleWidth(x);
        y = this.scaleHeight(y);
        if(width == LayoutParams.MATCH_PARENT) {
            width = LayoutParams.MATCH_PARENT;
        } else if(width == LayoutParams.WRAP_CONTENT) {
            width = LayoutParams.WRAP_CONTENT;
        } else {
            width = this.scaleWidth(width);
        }

        if(height == LayoutParams.MATCH_PARENT) {
            height = LayoutParams.MATCH_PARENT;
        } else if(height == LayoutParams.WRAP_CONTENT) {
            height = LayoutParams.WRAP_CONTENT;
        } else {
            height = this.scaleHeight(height);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(x, y, 0, 0);
        return params;
    }

    @Override
    public int scaleMin(int value) {
        // The divisor is min(1920,1080) = 1080. The multiplication comes before the division, so
        // only the final result is truncated.
        return value * Math.min(this.viewWidth, this.viewHeight) / Math.min(1920, 1080);
    }

    @Override
    public int scaleHeight(int value) {
        return value * this.viewHeight / 1080;
    }

    /**
     * The bitmap is stored even when there is no icon view, so the next layout still sizes the
     * icon from it.
     */
    public void setAdImage(Bitmap bitmap, boolean animated) {
        this.iconBitmap = bitmap;
        AdIconView iconView = this.appIconView;
        if(iconView != null) {
            iconView.setImage(bitmap, animated);
        }

    }

    /**
     * The countdown and the ad-skip content always get opposite visibility: hidden shows the skip
     * content and hides the countdown. Neither widget is null-checked, so calling this after
     * release throws.
     */
    public void setCountdownHidden(boolean hidden) {
        int skipVisibility = View.VISIBLE;
        int countdownVisibility;
        if(hidden) {
            countdownVisibility = View.INVISIBLE;
        } else {
            countdownVisibility = View.VISIBLE;
        }

        this.countdownView.setVisibility(countdownVisibility);
        AdSkipView skip = this.adSkipView;
        if(!hidden) {
            skipVisibility = View.INVISIBLE;
        }

        skip.setContentVisibility(skipVisibility);
    }

    public void setAdTextShown(boolean shown) {
        AdTextView textView = this.adTextView;
        if(textView != null) {
            // The stored flag is whatever the widget reports back, and refreshViews passes it on
            // at each progress update.
            this.adTextShown = textView.applyShown(shown);
        }

    }

    public boolean isFullScreen() {
        return this.getWidth() == this.screenWidth && this.getHeight() == this.screenHeight;
    }

    @Override
    public int scaleWidth(int value) {
        return value * this.viewWidth / 1920;
    }

    /**
     * Returns null once release has run, or before init.
     */
    public ImageView getAppIcon() {
        AdIconView iconView = this.appIconView;
        ImageView imageView;
        if(iconView != null) {
            imageView = iconView.getImageView();
        } else {
            imageView = null;
        }

        return imageView;
    }

    public TextView getAdTextView() {
        AdTextView textWidget = this.adTextView;
        TextView textView;
        if(textWidget != null) {
            textView = textWidget.getTextView();
        } else {
            textView = null;
        }

        return textView;
    }

    public AdTextView getAdTextWidget() {
        return this.adTextView;
    }

    public void setSkipVisibility(int visibility) {
        SkipAdView skip = this.skipView;
        if(skip != null) {
            // setSkipVisibility and setAdSkipVisibility both write skipShown, so the flag reflects
            // whichever ran last.
            this.skipShown = skip.applyVisibility(visibility);
        }

    }

    public void setAdSkipVisibility(int visibility) {
        AdSkipView skip = this.adSkipView;
        if(skip != null) {
            this.skipShown = skip.applyVisibility(visibility);
        }

    }

    /**
     * Sets the ad-skip countdown even when countdownView is missing; the progress and refresh need
     * both widgets.
     */
    public void updateProgress(int seconds) {
        if(this.adSkipView == null) {
        } else {
            this.adSkipView.setCountdown(seconds);
            if(this.countdownView == null) {
            } else {
                if(this.firstProgress) {
                    this.firstProgress = false;
                    // For example, a first call with 5 gives a step of 20, so calls with 5, 4, 3,
                    // 2 and 1 set progress to 80, 60, 40, 20 and 0.
                    progressStep = 100.0F / seconds;
                }

                // The cast truncates toward zero.
                this.countdownView.setProgress((int)((seconds - 1) * progressStep));
                this.refreshViews();
            }
        }
    }

    /**
     * Once countdownView is null, layoutViews and updateProgress skip the widgets entirely.
     */
    public void release() {
        AdIconView iconView = this.appIconView;
        if(iconView != null) {
            iconView.release();
            this.appIconView = null;
        }

        AdOverlayBase tip = this.splashTip;
        if(tip != null) {
            tip.release();
            this.splashTip = null;
        }

        SkipAdView skip = this.skipView;
        if(skip != null) {
            skip.release();
            this.skipView = null;
        }

        AdTextView textView = this.adTextView;
        if(textView != null) {
            textView.release();
            this.adTextView = null;
        }

        if(this.countdownView != null) {
            this.countdownView.release();
            this.countdownView = null;
        }

        AdSkipView adSkip = this.adSkipView;
        if(adSkip != null) {
            adSkip.release();
            this.adSkipView = null;
        }
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, and onDraw is where this view lays out its widgets,
        // so drawing is turned back on in every constructor.
        this.setWillNotDraw(false);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setWillNotDraw(false);
    }
}
