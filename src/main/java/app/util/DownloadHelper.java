package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ant.downloader.DownloadManager;
import com.ant.downloader.entities.DownloadEntry;

import java.io.File;

import ad.model.AdDisplayInfo;
import app.ad.popup.AdInfo;
import app.euthenia.install.ListenerRegistry;
import app.euthenia.install.SilentInstaller;

public class DownloadHelper {

    public static Context context;
    public static AdDisplayInfo adInfo;
    public static AdInfo config;



    public static void startDownload(Context context, AdDisplayInfo adInfo, AdInfo config) {

        DownloadHelper.config = config;
        DownloadHelper.adInfo = adInfo;
        DownloadHelper.context = context;

        DownloadManager downloadManager = DownloadManager.getInstance(DownloadHelper.context);
        DownloadEntry downloadEntry = downloadManager.queryDownloadEntry(String.valueOf(DownloadHelper.adInfo.getAdId()));

        if (downloadEntry != null) {
            switch (downloadEntry.status) {
                case idle:
                case paused:
                    DownloadManager.getInstance(DownloadHelper.context).resume(downloadEntry);
                    break;
                case completed:
                    String filePath = downloadEntry.filePath;
                    if (!TextUtils.isEmpty(filePath)) {
                        File apkFile = new File(filePath);
                        if (apkFile.exists()) {
                            //安装app
                            ListenerRegistry.getInstance().dispatchEvent("\u6b63\u5728\u4e0b\u8f7d\n100%",100);
                            Toast.makeText(DownloadHelper.context, "\u6b63\u5728\u5b89\u88c5", Toast.LENGTH_SHORT).show();
                            SilentInstaller.getInstance().install(filePath, downloadEntry.packName);
                        } else {
                            //删除数据库中不合法的数据
                            DownloadManager.getInstance(DownloadHelper.context).deleteDownloadEntry(true, downloadEntry.url, downloadEntry.id);
                            //重新下载
                            DownloadEntry entry = createDownloadEntry();
                            DownloadManager.getInstance(DownloadHelper.context).add(entry);
                        }
                    }
                    break;
                case pauseding:
                    DownloadManager.getInstance(DownloadHelper.context).pause(downloadEntry);
                    break;
                default:
                    break;
            }

        } else {
            //从未下载过该应用，则下载
            DownloadEntry entry = createDownloadEntry();
            DownloadManager.getInstance(DownloadHelper.context).add(entry);
        }
    }


    public static DownloadEntry createDownloadEntry() {
        DownloadEntry entry = null;
        if (config != null) {
            entry = new DownloadEntry(String.valueOf(adInfo.getAdId()), config.getImageUrl(), config.getAppName(),
                    //icon url 为空
                    "", config.getPackageName(), Integer.parseInt(config.getReturnUrl()),
                    config.getPublicUrl(), config.getStaticUrl(), config.getSwitchUrl());
        }
        return entry;
    }
}
