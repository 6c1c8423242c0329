package app.euthenia.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ant.downloader.entities.DownloadEntry;
import com.ant.downloader.entities.DownloadStatus;
import com.ant.downloader.notify.DataWatcher;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;

/**
 * Installs a downloaded ad app: hands the APK to the system installer. As a download observer it
 * installs each download as soon as it completes.
 */
public class SilentInstaller extends DataWatcher {
    private static final SilentInstaller INSTANCE = new SilentInstaller();

    public static SilentInstaller getInstance() {
        return INSTANCE;
    }

    public void install(String filePath, String packageName) {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void notifyUpdate(DownloadEntry entry) {
        if (entry != null && entry.status == DownloadStatus.completed && entry.filePath != null) {
            install(entry.filePath, entry.packName);
        }
    }
}
