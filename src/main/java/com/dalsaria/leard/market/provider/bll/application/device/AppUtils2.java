package com.dalsaria.leard.market.provider.bll.application.device;

import android.content.Context;

import java.util.Locale;

/**
 * Locale checks on the device's configuration.
 */
public class AppUtils2 {

    /** True when the device's current language is Chinese. */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
