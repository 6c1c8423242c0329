/*
 * Offers a blank test, a null-tolerant equality check and extraction of an h5Url value from click
 * parameters.
 */
package app.util;

import android.text.TextUtils;

import app.ad.exception.AdException;

public final class StringUtils {
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean equalsSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static String parseH5Url(String clickParams) {
        if (!TextUtils.isEmpty(clickParams)) {
            String h5Url = "";
            String[] clickParamsArr = clickParams.split(",");
            for (String value : clickParamsArr) {
                if (value.startsWith("h5Url") && value.contains(":")) {
                    h5Url = value.substring(value.indexOf(':') + 1, value.length());
                    break;
                }
            }
            if (TextUtils.isEmpty(h5Url)) {
                throw new AdException("clickParams or h5Url Failure to conform to specifications!");
            }

            return h5Url;
        }
        return "";
    }

}
