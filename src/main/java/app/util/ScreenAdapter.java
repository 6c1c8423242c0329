package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * 单例 ScreenAdapter，主要实现屏幕适配
 *
 */
public final class ScreenAdapter {

    /**
     * 屏幕宽度
     */
    public static int screenWidth;

    /**
     * 屏幕高度
     */
    public static int screenHeight;

    /**
     * scaledDensity
     */
    public static float scaledDensity;

    /**
     * 设计图默认宽度
     */
    public static final int DESIGN_WIDTH = 1920;

    /**
     * 设计图默认高度
     */
    public static final int DESIGN_HEIGHT = 1080;

    /**
     * 初始化屏幕
     */
    public static ScreenAdapter getInstance() {
        initScreenMetrics(DalsariaAdManager.getInstance().getApplicationContext());
        return Holder.getInstance();
    }

    public static class Holder {
        public static ScreenAdapter INSTANCE = new ScreenAdapter();

        public static ScreenAdapter getInstance() {
            return INSTANCE;
        }
    }

    public ScreenAdapter() {
    }

    public static void initScreenMetrics(Context context) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            final DisplayMetrics metrics = appContext.getResources()
                    .getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            scaledDensity = metrics.scaledDensity;
            if (screenHeight == 672) {
                screenHeight = 720;
            } else if (screenWidth == 1008) {
                screenWidth = 1080;
            }
        }
    }

    private int scaleMinSide(int dimen) {
        int minSide = Math.min(screenWidth, screenHeight);
        return minSide * dimen / Math.min(DESIGN_WIDTH, DESIGN_HEIGHT);
    }

    /**
     * 按屏幕短边适配的字体大小
     *
     * @param size 设计图上的字体大小
     * @return 适配后的字体大小
     */
    public int scaleFont(int size) {
        return (int) (scaleMinSide(size) / scaledDensity);
    }

    /**
     * 根据屏幕宽度 适配尺寸
     *
     * @param pixelValue 设计图上的尺寸
     * @return 适配后的尺寸
     */
    public int scaleWidth(int pixelValue) {
        return pixelValue * screenWidth / DESIGN_WIDTH;
    }

    /**
     * 根据屏幕高度 适配尺寸
     *
     * @param pixelValue 设计图上的尺寸
     * @return 适配后的尺寸
     */
    public int scaleHeight(int pixelValue) {
        return pixelValue * screenHeight / DESIGN_HEIGHT;
    }

    /**
     * 添加屏幕适配
     *
     * @param left   设计图横坐标上的位置
     * @param top    设计图纵坐标上的位置
     * @param width  设计图宽
     * @param height 设计图高
     * @return 布局参数
     */
    public RelativeLayout.LayoutParams createLayoutParams(int left, int top, int width, int height) {
        left = scaleWidth(left);
        top = scaleHeight(top);
        if (width != RelativeLayout.LayoutParams.WRAP_CONTENT && width != RelativeLayout.LayoutParams.MATCH_PARENT) {
            width = scaleWidth(width);
        }
        if (height != RelativeLayout.LayoutParams.WRAP_CONTENT && height != RelativeLayout.LayoutParams.MATCH_PARENT) {
            height = scaleHeight(height);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(left, top, 0, 0);
        return layoutParams;
    }
}
