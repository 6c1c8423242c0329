package ad.sdk.core.ui.splash.widget;

/**
 * The overlays a splash ad view is made of.
 */
public enum AdViewIds {
    SPLASH_TIP,
    COUNTDOWN,
    APP_ICON,
    AD_FONT,
    SKIP,
    AD_SKIP
}
