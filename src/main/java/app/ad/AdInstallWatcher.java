package app.ad;

import android.content.Context;

import com.ant.downloader.DownloadManager;
import com.ant.downloader.entities.DownloadEntry;
import com.ant.downloader.entities.DownloadStatus;
import com.ant.downloader.notify.DataWatcher;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import ad.model.AdDisplayInfo;
import app.euthenia.install.SilentInstaller;
import adsdk.report.queue.ReportDispatcher;

/**
 * Watches the download of one app ad (the entry whose id is the ad id) and installs the APK when
 * it completes. isInstalled() tells whether a watcher has been registered, which the ad views
 * require before they download or open an app.
 */
public class AdInstallWatcher extends DataWatcher {
    private static volatile boolean installed;

    public final long id;
    public final AdDisplayInfo info;
    public final ReportDispatcher reporter;

    public AdInstallWatcher(long id, AdDisplayInfo info, ReportDispatcher reporter) {
        this.id = id;
        this.info = info;
        this.reporter = reporter;
    }

    public static boolean isInstalled() {
        return installed;
    }

    public static void register(AdInstallWatcher watcher) {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        DownloadManager.getInstance(context).addObserver(watcher);
        installed = true;
    }

    @Override
    public void notifyUpdate(DownloadEntry entry) {
        if (entry != null && String.valueOf(id).equals(entry.id)
                && entry.status == DownloadStatus.completed && entry.filePath != null) {
            SilentInstaller.getInstance().install(entry.filePath, entry.packName);
        }
    }
}
