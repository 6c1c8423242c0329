// Stand-in for Walle's channel info (com.meituan.android.walle, shrunk name c), which no registry
// serves: the channel and the other payload entries that d reads from the APK.
package com.meituan.android.walle;

import java.util.Map;

public final class c {
    private final String channel;
    private final Map<String, String> extraInfo;

    public c(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
