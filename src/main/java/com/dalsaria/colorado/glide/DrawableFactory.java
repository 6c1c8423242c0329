/*
 * Builds rounded-rectangle drawables from color resource ids, resolving each color against the
 * application instance. The two createLayeredDrawable overloads pair a first and a second
 * GradientRoundRectDrawable with the same radius and hand them to
 * DrawableUtils.createFocusStateDrawable. createShapeDrawable returns a single two-color drawable
 * without that wrapping. No state is kept beyond the static contextHelper.
 */
package com.dalsaria.colorado.glide;

import android.graphics.drawable.Drawable;

import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.colorado.ui.control.drawable.GradientRoundRectDrawable;
import com.dalsaria.colorado.util.DrawableUtils;
import com.dalsaria.colorado.util.ResourceUtils;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class DrawableFactory {

    /**
     * Built during class initialization from whatever BaseApplication.sInstance holds at that
     * moment; the factory methods read sInstance directly on each call instead.
     */
    public final static ContextHelper contextHelper = new ContextHelper
            (BaseApplication.sInstance);

    private DrawableFactory() {
    }


    /**
     * 工厂方法：生成圆形渐层的Drawable对象
     *
     * @param corner        圆角半径
     * @param colorStartId  渐层色开始色id
     * @param colorEndId    渐层色结束色id
     * @param solidColorId  纯色背景色id
     * @return Drawable对象
     */
    public static Drawable createLayeredDrawable(int corner,
                                                 int colorStartId,
                                                 int colorEndId,
                                                 int solidColorId) {
        // The int corner is widened to float, so a corner of 12 becomes radius 12.0.
        float radius = corner;
        // The first argument is the two-color gradient from the start and end ids, the second a
        // one-color drawable from solidColorId; all colors are looked up again on every call.
        return DrawableUtils.createFocusStateDrawable
                (
                        new GradientRoundRectDrawable(
                                ResourceUtils.getColor(BaseApplication.sInstance, colorStartId),
                                ResourceUtils.getColor(BaseApplication.sInstance, colorEndId),
                                radius), new
                        GradientRoundRectDrawable(
                        ResourceUtils.getColor(BaseApplication.sInstance, solidColorId),
                        radius)
                );
    }


    /**
     * 工厂方法：生成圆角的Drawable对象
     *
     * @param corner          圆角半径
     * @param normalColorId   正常背景色id
     * @param highLightColor  高亮背景色id
     * @return Drawable对象
     */
    public static Drawable createLayeredDrawable(int corner,
                                                 int normalColorId,
                                                 int highLightColor) {
        float radius = corner;
        // Same pairing as the four-argument overload, but both drawables are single-color:
        // normalColorId first, highLightColor second.
        return DrawableUtils.createFocusStateDrawable
                (
                        new GradientRoundRectDrawable(
                                ResourceUtils.getColor(BaseApplication.sInstance,
                                        normalColorId),
                                radius), new
                        GradientRoundRectDrawable(
                        ResourceUtils.getColor(BaseApplication.sInstance, highLightColor),
                        radius)
                );
    }


    /**
     * 工厂方法：生成渐变的Drawable对象。
     * @param corner 圆角半径
     * @param colorFrom 开始色id
     * @param colorTo 结束色id
     * @return Drawable对象
     */
    public static Drawable createShapeDrawable(int corner, int colorFrom, int colorTo) {
        // Here corner goes to the constructor as an int, and the drawable is returned without
        // focus-state wrapping.
        return new GradientRoundRectDrawable(ResourceUtils.getColor(BaseApplication
                .sInstance, colorFrom), ResourceUtils.getColor(BaseApplication.sInstance, colorTo),
                corner);
    }


}
