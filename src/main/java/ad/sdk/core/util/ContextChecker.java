package ad.sdk.core.util;

import android.app.Activity;
import android.content.Context;

/**
 * Whether a context can still show an ad: it exists and, for an activity, is not finishing or
 * destroyed.
 */
public final class ContextChecker {

    private ContextChecker() {
    }

    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
