/*
 * Returns the distribution channel that Walle reads from the installed package and caches it in a
 * static field.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.meituan.android.walle.WalleChannelReader;

public final class ChannelHelper {
    public static final String EMPTY = "";
    private static final String UNKNOWN_CHANNEL = "db_unknown";
    private static String channelCode;

    private ChannelHelper() {
    }

    public static String getChannel() {
        // The fallback value counts as not yet read, so a failed read is retried on every call;
        // the fallback also keeps the result non-null.
        if (channelCode == null || channelCode.equals(UNKNOWN_CHANNEL)) {
            channelCode = WalleChannelReader.getChannel(AppContextHolder.getInstance().getApplication());
        }
        if (channelCode == null) {
            channelCode = UNKNOWN_CHANNEL;
        }
        return channelCode;
    }
}
