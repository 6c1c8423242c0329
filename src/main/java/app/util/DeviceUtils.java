package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public final class DeviceUtils {
    public static final String TAG = "implements";


    public static int getDeviceType(Context context) {
        try {
            if (isTvDevice(context)) {
                return DeviceType.TV.getValue();
            }

            if (isTablet(context)) {
                return DeviceType.TABLET.getValue();
            }

            return DeviceType.PHONE.getValue();
        } catch (Throwable t) {
            String msg = "throwable" + t.toString();
            Log.w(TAG, msg, t);
        }

        return DeviceType.UNKNOWN.getValue();
    }

    public static boolean isTablet(Context ctx) {
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 屏幕大小(使用长度和宽度值计算)
     */
    public static boolean isLargeScreen(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Calculate the screen size in inches
        double x = Math.pow(displayMetrics.widthPixels, 2.0);
        double y = Math.pow(displayMetrics.heightPixels, 2.0);
        double size = Math.sqrt(x + y) / displayMetrics.densityDpi;

        return size > 6.5;
    }

    /**
     * 是否为电视UI模式
     */
    public static boolean isTvUiMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isNoTelephony(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type = telephonyManager.getPhoneType();
        return type == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isNoGps(Context context) {
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * 判断当前设备是否不支持NFC功能，不支持则返回true，支持则返回false
     */
    public static boolean isNoNfc(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        return nfcAdapter == null;
    }

    public static boolean isNoMultiTouch(Context context) {
        return !hasMultiTouch(context);
    }

    public static boolean hasMultiTouch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    public static boolean isTvDevice(Context context) {
        int tvRelatedScore = 0;
        if (isNoMultiTouch(context)) tvRelatedScore += 5;
        if (isLargeScreen(context)) tvRelatedScore += 15;
        if (isTvUiMode(context)) tvRelatedScore += 5;
        if (isNoNfc(context)) tvRelatedScore += 15;
        if (isNoTelephony(context)) tvRelatedScore += 45;

        return tvRelatedScore > 70;
    }

    public enum DeviceType {
        TV(1),
        PHONE(2),
        TABLET(3),
        UNKNOWN(-1);

        public int value;

        DeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
