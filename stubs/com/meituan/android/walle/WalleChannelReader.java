// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), which no registry serves:
// getChannel(Context) reads the channel that the build wrote into the installed APK's signing
// block, through the tree's own payload reader d; null when the APK carries none.
package com.meituan.android.walle;

import android.content.Context;

import java.io.File;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        c channelInfo = d.a(new File(apkPath));
        return channelInfo == null ? null : channelInfo.getChannel();
    }
}
