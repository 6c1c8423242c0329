/*
 * Holds a single white, centred TextView with a fixed label, which inflateViews creates hidden and
 * adds to the splash view. Layout runs from applyLayoutParams through applyLayout to
 * applyDefaultLayout, which sets the params on the label. updateState toggles the label between
 * VISIBLE and INVISIBLE. Only release uses GONE, and it also clears the reference, after which
 * every method does nothing.
 */
package app.ad.sdk.ui.splash.overlay.skip;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.sdk.ui.splash.overlay.AdOverlayBase;
import app.splash.ad.SplashAdView;

/**
 * The "ad" label overlay of the splash view.
 */
public class AdTextView extends AdOverlayBase {
    private static final String LABEL = "广告";
    public TextView textView;

    public AdTextView(Context context) {
        super(context);
    }

    @Override
    public void inflateViews(SplashAdView adView) {
        textView = new TextView(context);
        textView.setText(LABEL);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.INVISIBLE);
        adView.addView(textView);
    }

    @Override
    public void applyDefaultLayout(RelativeLayout.LayoutParams layoutParams) {
        if (textView != null) {
            textView.setLayoutParams(layoutParams);
        }
    }

    public void applyLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        applyLayout(layoutParams);
    }

    /** Size in pixels. */
    public void setTextSize(int px) {
        if (textView != null) {
            // COMPLEX_UNIT_PX makes the size raw pixels, not scaled sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    /** Shows or hides the label; returns whether it is shown. */
    public boolean applyShown(boolean shown) {
        updateState(shown);
        // Reports false when there is no label even if shown was true; for example,
        // applyShown(true) after release returns false.
        return textView != null && shown;
    }

    public void updateState(boolean shown) {
        if (textView != null) {
            textView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void release() {
        if (textView != null) {
            textView.setVisibility(View.GONE);
            textView = null;
        }
    }
}
