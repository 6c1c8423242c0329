package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    public static Drawable createRoundRect(int color, float cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(cornerRadius);
        return gd;
    }

    public static Drawable createRoundRectCorners(int color,float topLeftRadiusPX, float topRightRadiusPX, float bottomLeftRadiusPX, float bottomRightRadiusPX){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float[] floatss = new float[8];
        floatss[0] = topLeftRadiusPX;
        floatss[1] = topLeftRadiusPX;
        floatss[2] = topRightRadiusPX;
        floatss[3] = topRightRadiusPX;
        floatss[4] = bottomRightRadiusPX;
        floatss[5] = bottomRightRadiusPX;
        floatss[6] = bottomLeftRadiusPX;
        floatss[7] = bottomLeftRadiusPX;
        drawable.setCornerRadii(floatss);
        return drawable;
    }

    public static Drawable createStateSelector(Drawable focused, Drawable normal) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_focused}, focused);
        listDrawable.addState(new int[]{-android.R.attr.state_focused}, normal);
        return listDrawable;
    }


    public static Drawable createStrokeLayer(Context context,int strokeColor,int strokeWidth,
                                             int storkeColor2,int storkeWidth2,int color,float raduis){
        Drawable[] layersBg = new Drawable[2];
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(ScreenAdapter.getInstance().scaleWidth(strokeWidth), strokeColor);
        drawable.setColor(color);
        float[] floats = new float[8];
        floats[0] = raduis;
        floats[1] = raduis;
        floats[2] = raduis;
        floats[3] = raduis;
        floats[4] = raduis;
        floats[5] = raduis;
        floats[6] = raduis;
        floats[7] = raduis;
        drawable.setCornerRadii(floats);
        layersBg[0] = drawable;

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setCornerRadii(floats);
        drawable2.setStroke(ScreenAdapter.getInstance().scaleWidth(storkeWidth2), storkeColor2);
        layersBg[1] = drawable2;

        return new LayerDrawable(layersBg);
    }
}
