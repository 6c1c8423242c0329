/*
 * Declares a 1920 by 1080 design canvas, view tags, label text, and the scaling and
 * layout-parameter methods an ad view implements to turn design pixels into real pixels.
 */
package app.splash.ad;

import android.widget.RelativeLayout;

public interface AdLayoutSpec {
    String AD_LABEL = "广告";
    int DESIGN_HEIGHT = 1080;
    int DESIGN_WIDTH = 1920;
    String SKIP_HINT = "按 \"右键\" 跳过广告";
    String TIMER_TAG = "ad_timer";
    String AD_TAG = "ad_tag";
    String AD_IMAGE_TAG = "ad_image";
    String AD_GIF_TAG = "ad_gif";
    String AD_VIDEO_TAG = "ad_video";

    int scaleWidth(int value);

    android.widget.RelativeLayout.LayoutParams createLayoutParams(int x, int y, int width, int height);

    int scaleHeight(int value);

    int scaleMin(int value);
}
