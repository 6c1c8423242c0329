/*
 * Downloads a file from a URL into the app cache directory on an AsyncTask and, when the file is a
 * non-empty .apk, opens the system package installer for it. A single shared instance holds the
 * download state. start refuses to begin while downloading is true, and the task's finally block
 * clears that flag. completed marks a file that reached the installer, so cancel will not delete
 * it. Listener callbacks and the failure path run on the task's background thread; only the start
 * toast is posted to the main thread.
 */
package app.ad.sdk.ui.widget.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import app.ad.exception.AdException;
import app.util.IoUtil;
import app.util.StorageUtils;

public class ApkDownloader {

    public final static String TAG = "instanceof";
    public File apkFile;
    /**
     * Set only after the installer was launched; cancel deletes the file only while this is false.
     */
    public boolean completed = false;
    /**
     * Guards start against overlapping downloads; the task's finally block resets it whatever the
     * outcome.
     */
    public boolean downloading = false;
    public DownloadListener listener;
    public DownloadTask downloadTask;
    public String storagePath;
    public Context appContext;

    public static ApkDownloader getInstance() {
        return ApkDownloaderHolder.getInstance();
    }

    public static class ApkDownloaderHolder {
        @SuppressLint("StaticFieldLeak")
        public static ApkDownloader instance = new ApkDownloader();

        public static ApkDownloader getInstance() {
            return instance;
        }

    }

    public ApkDownloader() {
        // Uses the application context from the ad manager, so the toasts and the installer
        // activity are not tied to any activity.
        appContext = DalsariaAdManager.getInstance().getApplicationContext();
    }

    public interface DownloadListener {
        void onSuccess();

        void onFailed(Throwable throwable);

        void onProgress(long curProgress);
    }

    /**
     * A second call while a download runs is ignored, even with a different URL.
     */
    public void start(String url) {
        if (downloading) {
            return;
        }
        downloading = true;
        storagePath = StorageUtils.getCachePath(appContext);
        downloadTask = new DownloadTask();
        downloadTask.execute(url);
    }

    private void cancelRunningTask() {
        if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
        }
    }

    /**
     * Deletes the partial file unless completed. The task calls this itself on failure, so a
     * failed download leaves no file behind.
     */
    public void cancel() {
        cancelRunningTask();
        if (!completed && apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, Long, File> {

        @Override
        public File doInBackground(String... params) {
            return downloadFile(params);
        }

        public File downloadFile(String[] params) {
            String apkAddress = params[0];
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            try {
                // The name is everything after the last '/', so a URL ending in '/' yields an
                // empty name and fails here.
                String fileName =  apkAddress.substring(apkAddress.lastIndexOf('/') + 1);

                if (TextUtils.isEmpty(fileName)) {
                    throw new AdException("Invalid fileName !!!");
                }

                if (TextUtils.isEmpty(storagePath)) {
                    throw new AdException("Storage path empty !!!");
                }

                apkFile = new File(storagePath, fileName);
                // Any earlier copy is removed so that downloadToFile always writes a fresh file.
                if (apkFile.exists()) {
                    apkFile.delete();
                }

                // Also resets completed, since a new download is starting.
                showStartToast();
                URL url = new URL(apkAddress);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(15 * 1000);
                connection.setRequestMethod("GET");

                int responseCode = connection.getResponseCode();
                // Only 200 and 206 are read. Any other code deletes the file through cancel and
                // reports failure to the listener.
                if (responseCode == 200 || responseCode == 206) {
                    inputStream = connection.getInputStream();
                } else {
                    // 服务器返回异常状态码
                    AdException throwable = new AdException("responseCode not 200 or 206");
                    ApkDownloader.this.cancel();
                    if (listener != null) {
                        listener.onFailed(throwable);
                    }
                    return null;
                }

                apkFile = downloadToFile(fileName, inputStream);
                // When cancelled mid-stream, the partial file is returned without opening the
                // installer, and completed stays false.
                if (downloadTask.isCancelled()) {
                    return apkFile;
                }
                openInstaller(apkFile);
                completed = true;
                if (listener != null) {
                    listener.onSuccess();
                }
            } catch (Throwable throwable) {
                // Covers exceptions from naming, connecting, writing and openInstaller alike: the
                // file is deleted and the listener receives the cause.
                ApkDownloader.this.cancel();
                if (listener != null) {
                    listener.onFailed(throwable);
                }
                return null;
            } finally {
                downloading = false;
                if (inputStream != null) {
                    IoUtil.close(inputStream);
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return apkFile;
        }

        private void showStartToast() {
            completed = false;
            // The task runs on a worker thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, "文件已开始下载", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void openInstaller(File apkFile) {
        // A missing or empty file is skipped without error.
        if (apkFile != null && apkFile.length() != 0) {
            try{
                StorageUtils.chmodPath(apkFile.getAbsolutePath());

                Uri uri = Uri.fromFile(apkFile);
                String fileName = apkFile.getName();
                // Takes the text after the last '.' in lower case, so "Game.APK" gives "apk"; with
                // no dot, the whole name is used.
                String ext = fileName.substring(fileName.lastIndexOf('.') + 1, fileName.length())
                        .toLowerCase(Locale.ENGLISH);
                if (TextUtils.isEmpty(ext)) {
                    throw new AdException("Invalid extension !!!");
                }

                // Files with other extensions are downloaded but not opened.
                if ("apk".equals(ext)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Needed because startActivity is called with the application context rather
                    // than an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    appContext.startActivity(intent);
                }

            } catch (Throwable throwable) {
                // Rethrown so that downloadFile's catch reports it through cancel and onFailed.
                throw throwable;
            }
        }
    }

    private File downloadToFile(String fileName, InputStream inputStream) throws IOException {
        if (TextUtils.isEmpty(storagePath)) {
            throw new AdException("Storage path empty !!!");
        }
        File file = new File(storagePath, fileName);
        // Writes only when the file is missing or empty; since downloadFile deletes any earlier
        // copy first, that is the usual case.
        if (!file.exists() || file.length() == 0) {
            file.delete();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                int byteSum = 0;
                int byteRead;
                byte[] buffer = new byte[1024];
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    // Cancellation is checked after each read of up to 1024 bytes; breaking out
                    // leaves a partial file for cancel to delete.
                    if (downloadTask.isCancelled()) {
                        break;
                    }
                    // Progress is the running byte total, not a fraction: reads of 1024, 1024 and
                    // 452 bytes report 1024, 2048 and 2500.
                    byteSum += byteRead;
                    outputStream.write(buffer, 0, byteRead);
                    if (listener != null) {
                        listener.onProgress(byteSum);
                    }
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        }

        return file;
    }

}
