package app.ad.sdk.ui.splash.overlay.skip;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.sdk.ui.splash.overlay.AdOverlayBase;
import app.splash.ad.SplashAdView;

/**
 * The countdown-and-skip bar of the splash view: the seconds left, a divider and the skip hint,
 * in one box.
 */
public class AdSkipView extends AdOverlayBase {
    public RelativeLayout box;
    public TextView secondsView;
    public TextView unitView;
    public View divider;
    public TextView skipView;

    public AdSkipView(Context context) {
        super(context);
    }

    @Override
    public void inflateViews(SplashAdView adView) {
        box = new RelativeLayout(context);
        box.setBackgroundColor(0x88000000);
        secondsView = newText("");
        unitView = newText("秒");
        divider = new View(context);
        divider.setBackgroundColor(Color.WHITE);
        skipView = newText("按右键跳过广告");
        box.addView(secondsView);
        box.addView(divider);
        box.addView(unitView);
        box.addView(skipView);
        box.setVisibility(View.INVISIBLE);
        adView.addView(box);
    }

    private TextView newText(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        return view;
    }

    @Override
    public void applyDefaultLayout(RelativeLayout.LayoutParams layoutParams) {
        if (box != null) {
            box.setLayoutParams(layoutParams);
        }
    }

    /** Lays out the seconds, the divider, the unit, the skip hint and the box, in that order. */
    public void applyLayouts(RelativeLayout.LayoutParams seconds, RelativeLayout.LayoutParams line,
                             RelativeLayout.LayoutParams unit, RelativeLayout.LayoutParams skip,
                             RelativeLayout.LayoutParams whole) {
        if (box == null) {
            return;
        }
        secondsView.setLayoutParams(seconds);
        divider.setLayoutParams(line);
        unitView.setLayoutParams(unit);
        skipView.setLayoutParams(skip);
        applyLayout(whole);
    }

    /** Text size in pixels, and the spacing between the letters in pixels. */
    public void setTextMetrics(int textSizePx, int spacingPx) {
        if (box == null) {
            return;
        }
        for (TextView view : new TextView[]{secondsView, unitView, skipView}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            if (textSizePx > 0) {
                view.setLetterSpacing((float) spacingPx / textSizePx);
            }
        }
    }

    public void setCountdown(int seconds) {
        if (secondsView != null) {
            secondsView.setText(String.valueOf(seconds));
        }
    }

    /** Shows or hides the skip part (divider and hint) only. */
    public void setContentVisibility(int visibility) {
        if (box != null) {
            divider.setVisibility(visibility);
            skipView.setVisibility(visibility);
        }
    }

    /** Shows or hides the whole bar; returns whether it is now visible. */
    public boolean applyVisibility(int visibility) {
        if (box != null) {
            box.setVisibility(visibility);
        }
        return visibility == View.VISIBLE;
    }

    @Override
    public void release() {
        if (box != null) {
            box.setVisibility(View.GONE);
            box = null;
            secondsView = null;
            unitView = null;
            divider = null;
            skipView = null;
        }
    }
}
