package app.ad.sdk.util;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowUtils {

    private WindowUtils() {
    }

    /** Hides the status bar of the activity's window. */
    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
