/*
 * Wraps Android resource and display lookups so that callers get a fallback value instead of an
 * exception: unit conversions, strings, arrays, colors, dimensions, drawables, bitmaps and view
 * backgrounds. Most Context-taking methods catch any Throwable and return 0, an empty string or
 * array, null or a transparent drawable. The overloads without a Context read
 * BaseApplication.sInstance, which must be set before they run. Width and height scaling is passed
 * on to the ScreenScaler singleton.
 */
package com.dalsaria.colorado.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalsaria.colorado.app.BaseApplication;
import com.dalsaria.gonzalez.ScreenScaler;

public class ResourceUtils {
    private static final String TAG = "ab";

    // -------------------------------------------------------dimen start---------------------------------------------------------

    /**
     * 根据当前的DisplayInfo信息和设计尺寸宽度自动给布局像素进行换算
     *
     * @param value 单位像素,根据宽度适配的单位
     * @return 改变后的单位像素
     */
    public static int scaleWidth(int value) {
        // Passes straight to the ScreenScaler singleton, with no catch.
        return ScreenScaler.getInstance().scaleWidth(value);
    }

    /**
     * 根据当前的DisplayInfo信息和设计尺寸宽度自动给布局像素进行换算
     *
     * @param value 单位像素,根据高度适配的单位
     * @return 改变后的像素
     */
    public static int scaleHeight(int value) {
        return ScreenScaler.getInstance().scaleHeight(value);
    }

    /**
     * Makes the same call as scaleWidth, so both give the same result for every input.
     */
    public static int scaleWidthAlias(int value) {
        return ScreenScaler.getInstance().scaleWidth(value);
    }


    /**
     * Convert Pixel to Dp
     */
    public static int pxToDp(float px) {
        float density;
        try {
            // A null BaseApplication.sInstance or any Resources failure lands in the catch and
            // returns 0.
            Resources resources = BaseApplication.sInstance.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
        } catch (Throwable e) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds positive values to nearest: at density 2.0, 30 px
        // gives 15.5, cast to 15, and 31 px gives 16.0, cast to 16.
        return (int) (px / density + 0.5f);
    }

    /**
     * Convert Pixel to Dp
     */
    public static int pxToDp(Context context, float px) {
        float density;
        try {
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
        } catch (Throwable e) {
            return 0;
        }
        // Same rounding as above, but with the density of the given context, whose configuration
        // may differ from the application's.
        return (int) (px / density + 0.5f);
    }

    /**
     * Convert Dp to Pixel
     */
    public static int dpToPx(float dp) {
        float density = 0;
        try {
            Resources resources = BaseApplication.sInstance.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
        } catch (Throwable e) {
            return 0;
        }
        // Rounds like pxToDp: at density 1.5, 10 dp gives 15.5, cast to 15, and 11 dp gives 17.0,
        // cast to 17.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Convert Dp to Pixel
     */
    public static int dpToPx(Context context, float dp) {
        float density;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
        } catch (Throwable e) {
            return 0;
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * 返回屏幕宽度
     */
    public static int screenWidth() {
        // Unlike the converters this has no catch, so a null BaseApplication.sInstance throws;
        // widthPixels follows the current orientation, so it swaps with screenHeight() on
        // rotation.
        Resources resources = BaseApplication.sInstance.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 返回屏幕高度
     */
    public static int screenHeight() {
        Resources resources = BaseApplication.sInstance.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int spToPx(Context context, float sp) {
        try {
            // scaledDensity includes the user's font-size setting, so the same sp gives more
            // pixels with enlarged text; 14 sp at 3.0 gives 42.5, cast to 42.
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (sp * scale + 0.5f);
        } catch (Throwable e) {
            return 0;
        }
    }

    // -------------------------------------------------------dimen end---------------------------------------------------------


    // -------------------------------------------------------String start------------------------------------------------------
    @NonNull
    public static String getString(Context context, int resId) {
        try {
            // Any failure, such as an unknown id raising Resources.NotFoundException, yields an
            // empty string, keeping the @NonNull promise.
            return context.getString(resId);
        } catch (Throwable e) {
            return "";
        }
    }

    @NonNull
    public static String getFormattedString(Context context, int resId, Object... formatArgs) {
        try {
            // Arguments are applied with String.format rules, so a format string that does not
            // match them throws and also yields an empty string.
            return context.getString(resId, formatArgs);
        } catch (Throwable e) {
            return "";
        }
    }

    // -------------------------------------------------------String end------------------------------------------------------

    // -------------------------------------------------------array start------------------------------------------------------
    @NonNull
    public static String[] getStringArray(Context context, int resId) {
        try {
            // An empty array on failure lets callers loop without a null check.
            return context.getResources().getStringArray(resId);
        } catch (Throwable e) {
            return new String[]{};
        }
    }

    // -------------------------------------------------------array end------------------------------------------------------


    // -------------------------------------------------------Color start-----------------------------------------------------

    /**
     * 参数为资源文件
     */
    public static int getColor(Context context, int resId) {
        try {
            // Resolved without a theme; a failure returns 0, which as an ARGB color is fully
            // transparent and cannot be told apart from a real transparent resource.
            return context.getResources().getColor(resId);
        } catch (Throwable e) {
            return 0;
        }
    }

    @Nullable
    public static ColorStateList getColorStateList(Context context, int resId) {
        try {
            // Returns null on failure, so callers must check before use.
            return context.getResources().getColorStateList(resId);
        } catch (Throwable e) {
            return null;
        }
    }

    // -------------------------------------------------------Color end-----------------------------------------------------


    // -------------------------------------------------------dimen start-----------------------------------------------------

    public static float getDimension(Context context, int id) {
        try {
            // Returns the unrounded pixel value, so fractional results such as 10.5 are kept.
            return context.getResources().getDimension(id);
        } catch (Throwable e) {
            return 0f;
        }
    }

    /**
     * getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at one pixel or
     * more; the int is widened to float to match getDimension.
     */
    public static float getDimensionPixelSize(Context context, int id) {
        try {
            return context.getResources().getDimensionPixelSize(id);
        } catch (Throwable e) {
            return 0f;
        }
    }

    // -------------------------------------------------------dimen end-----------------------------------------------------

    // -------------------------------------------------------drawable start-----------------------------------------------------
    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        try {
            // Any failure gives a transparent ColorDrawable instead of an exception.
            return ContextCompat.getDrawable(context, id);
        } catch (Throwable e) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    public static Bitmap getBitmap(Context context, @DrawableRes int id) {
        try {
            // inSampleSize 1 decodes at full resolution; RGB_565 asks for 2 bytes per pixel with
            // no alpha, so 100x100 decoded pixels take 20000 bytes.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            // Decode failures, including OutOfMemoryError, are caught below and return null, so
            // callers must handle null.
            return BitmapFactory.decodeResource(context.getResources(), id, opt);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        try {
            // View.setBackground exists from API 16, so SDK_INT > 15 selects it and older devices
            // use setBackgroundDrawable; every error is swallowed.
            if (Build.VERSION.SDK_INT > 15) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
        }
    }

    public static void setBackground(Context context, View view, Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT > 15) {
                // Each call wraps the bitmap in a new BitmapDrawable that takes its density from
                // the context's resources.
                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            } else {
                view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
            }
        } catch (Throwable e) {
        }
    }
    // -------------------------------------------------------drawable end-----------------------------------------------------

    // -------------------------------------------------------bitmap start----------------------------------------------------

    /**
     * 回收Bitmap
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        // Null entries and bitmaps already recycled are skipped; a null array itself throws
        // NullPointerException.
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
    // -------------------------------------------------------bitmap end----------------------------------------------------


    public static int[] getResourceIds(Context context, int intResId, int defaultValue) {
        // Reads the same array resource twice: getIntArray only fixes the result's length, then
        // each slot is overwritten with the resource id at that index, or defaultValue when the
        // entry is not a reference; there is no catch here.
        TypedArray ta = context.getResources().obtainTypedArray(intResId);
        int[] integers = context.getResources().getIntArray(intResId);
        for (int i = 0; i < integers.length; i++) {
            integers[i] = ta.getResourceId(i, defaultValue);
        }
        // The TypedArray is released before returning; an exception in the loop above would skip
        // this.
        ta.recycle();
        return integers;
    }

    /**
     * This and the following shorthands use BaseApplication.sInstance as the context and keep the
     * fallbacks of the methods they call.
     */
    public static int getColor(int resId) {
        return getColor(BaseApplication.sInstance, resId);
    }

    public static String getString(int id) {
        return getString(BaseApplication.sInstance, id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return getDrawable(BaseApplication.sInstance, id);
    }

    public static Bitmap getBitmap(@DrawableRes int id) {
        return getBitmap(BaseApplication.sInstance, id);
    }

    /**
     * For a one-argument call Java picks the non-varargs getString(int) first, so this overload
     * runs only when format arguments follow the id.
     */
    @NonNull
    public static String getString(int resId, Object... formatArgs) {
        return getFormattedString(BaseApplication.sInstance, resId, formatArgs);
    }

}
