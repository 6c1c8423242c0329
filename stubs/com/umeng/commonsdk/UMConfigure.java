// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk), which no registry serves:
// init(..) only, keeping the configuration it is given in memory.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static volatile String appKey;
    public static volatile String channel;
    public static volatile int deviceType;
    public static volatile boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        initialized = true;
    }
}
