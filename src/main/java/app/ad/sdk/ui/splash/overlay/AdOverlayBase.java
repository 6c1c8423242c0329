package app.ad.sdk.ui.splash.overlay;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import app.splash.ad.SplashAdView;

/**
 * One overlay of the splash ad view (skip hint, icon, countdown...): it puts its own child views
 * into the splash view and lays them out; the overlay object itself is not shown.
 */
public abstract class AdOverlayBase extends View {
    public Context context;
    public final Map<Object, View> viewMap = new HashMap<>();

    public AdOverlayBase(Context context) {
        super(context);
        this.context = context;
    }

    public AdOverlayBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdOverlayBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /** Creates the child views and adds them to the splash view. */
    public abstract void inflateViews(SplashAdView adView);

    public abstract void applyDefaultLayout(RelativeLayout.LayoutParams layoutParams);

    public abstract void release();

    public void applyLayout(RelativeLayout.LayoutParams layoutParams) {
        applyDefaultLayout(layoutParams);
    }
}
