/*
 * Downloads an ad's media file into the video cache, reusing or resuming local data, and reports
 * through the callback: an absolute path on success, an empty string on failure. A cached file
 * whose MD5 matches the ad's MD5 is handed back directly. Otherwise the body is streamed into a
 * hashed path, resumed with an HTTP range when a partial file exists, then checked by MD5 and
 * renamed to the MD5-keyed path. On an error, a first attempt passes the work and the callback to
 * a fresh instance on a new thread, and that instance signs the URL with the other key.
 */
package request;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import app.task.ThreadPools;
import app.task.executor.Schedulers;
import app.cache.VideoCache;
import ad.model.AdContent;
import app.ad.exception.AdException;
import app.util.IoUtil;
import app.util.Md5Hasher;
import adsdk.util.Callback;

public class FileDownloader implements Runnable {

    public static final String TAG = "i";
    public static final int BUFFER_SIZE = 1024 * 8;
    /**
     * When true, a failure starts one more attempt with retry set to false, so at most two
     * attempts run for one download.
     */
    public boolean retry;
    public AdContent info;
    public Callback<String, String> callback;

    public FileDownloader(boolean retry, AdContent info, Callback<String, String> callback) {
        this.retry = retry;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {
        String existPath = VideoCache.getLocalPath(
                info.getMd5()
        );
        File existFile = new File(existPath);
        String downloadPath;
        File downloadFile;
        // An empty file counts as absent, so it is neither hashed nor deleted here.
        if (existFile.exists() && existFile.length() > 0) {
            String md5 = Md5Hasher.getInstance().md5File(existFile);
            if (info.getMd5().equals(md5)) {
                if (callback != null) {
                    callback.apply(existFile.getAbsolutePath());
                    return;
                }
            }
            existFile.delete();
            downloadPath = VideoCache.getHashedPath(info.getAdMediaUrl());
            downloadFile = new File(downloadPath);
        } else {
            downloadPath = VideoCache.getHashedPath(info.getAdMediaUrl());
            downloadFile = new File(downloadPath);
        }
        // Registers the running thread under the media URL; both the error path and the normal
        // path below remove it.
        ThreadPools.putThread(info.getAdMediaUrl(), Thread.currentThread());

        HttpURLConnection connection = null;
        RandomAccessFile downloadRaf = null;
        InputStream inputStream = null;
        try {
            // The retry flag picks which of the two keys signs the URL, so the follow-up attempt
            // uses the other one.
            URL url = new URL(VideoCache.signUrl(info.getAdMediaUrl(),
                    retry ? "YOUR_SIGN_KEY" : "YOUR_BACKUP_SIGN_KEY"));
            connection = (HttpURLConnection) url.openConnection();
            // 设置连接超时, 毫秒
            connection.setConnectTimeout(3000);
            // 设置读取超时, 毫秒
            connection.setReadTimeout(30000);
            // 设置请求方法
            connection.setRequestMethod("GET");
            // A file left at the hashed path is a partial earlier download: for example, 5000
            // bytes on disk sends "bytes=5000-", and the seek below appends at offset 5000.
            if (!downloadFile.exists()) {
                downloadFile.createNewFile();
            } else {
                connection.setRequestProperty("Range",
                        "bytes=" + downloadFile.length() + "-");
            }
            downloadRaf = new RandomAccessFile(downloadPath, "rw");
            downloadRaf.seek(downloadFile.length());
            int responseCode = connection.getResponseCode();
            if (responseCode == 200 || responseCode == 206) {
                // A 200 means the server sent the whole body instead of a range, so the partial
                // data is dropped; truncating also moves the file pointer back to 0.
                if (responseCode == 200) {
                    downloadRaf.setLength(0);
                }
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[BUFFER_SIZE];
                int readLength = 0;
                while ((readLength = inputStream.read(buffer)) != -1) {
                    downloadRaf.write(buffer, 0, readLength);
                }
            } else {
                throw new AdException("responseCode is " + responseCode);
            }
        } catch (Throwable error) {
            try {
                if (retry) {
                    Schedulers.NEW_THREAD.execute(new FileDownloader(false, info, callback));
                    // Clearing the field hands the callback over to the new instance, so the
                    // finally block below does not also report an empty path.
                    callback = null;
                }
            } finally {
                ThreadPools.removeThread(info.getAdMediaUrl());
                IoUtil.closeQuietly(inputStream, downloadRaf);
                if (connection != null) {
                    connection.disconnect();
                }
                if (callback != null) {
                    callback.apply("");
                    callback = null;
                }
            }
            return;
        }
        ThreadPools.removeThread(info.getAdMediaUrl());
        IoUtil.closeQuietly(inputStream, downloadRaf);
        // 关闭连接
        if (connection != null) {
            connection.disconnect();
        }

        // The body is kept only if its MD5 equals the expected one; on a mismatch the cached video
        // is deleted and failure is reported.
        String md5 = Md5Hasher.getInstance().md5File(downloadFile);
        if (info.getMd5().equals(md5)) {
            File oldFile = new File(VideoCache.getLocalPath(info.getMd5()));
            downloadFile.renameTo(oldFile);
            if (callback != null) {
                callback.apply(oldFile.getAbsolutePath());
                callback = null;
            }
            return;
        }
        VideoCache.deleteVideo(info.getAdMediaUrl());
        if (callback != null) {
            callback.apply("");
            callback = null;
        }
    }
}
