// Stands in for com.ant.downloader (an outside download library no registry serves). Only what the
// compiled ad code calls so far: the ad container pauses all downloads when a splash closes. The
// code that starts downloads (DownloadHelper, DownloadItemView, AdRecommendView) is not compiled
// yet, so this stand-in holds no downloads and pausing them all has nothing to stop.
package com.ant.downloader;

import android.content.Context;

public class DownloadManager {
    private static DownloadManager instance;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void pauseAll() {
    }
}
