/*
 * Downloads one entity's file over HTTP on a background thread, resuming from stored progress and
 * retrying across the entity's three URLs. run() calls connect() until a pass sets finished or
 * tryCount reaches MAX_TRY_TIMES. Each pass picks a URL by tryCount and sends a Range request when
 * earlier bytes exist. It then writes the body into destFile through a memory-mapped region,
 * falling back to plain stream writes. The write loops poll the pause and cancel flags on the
 * shared entity between chunks, and the entity is saved to EntityDatabase before and after each
 * pass. Outcomes reach the owner through ProgressCallback and the optional DownloadCallback.
 */
package com.dalsaria.phrike.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.config.PhrikeConfig;
import com.dalsaria.phrike.db.EntityDatabase;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.phrike.util.HashUtils;
import com.dalsaria.phrike.util.StorageUtils;
import com.dalsaria.phrike.util.UrlUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class DownloadThread implements Runnable {
    /**
     * Caps the attempts: tryCount 0, 1 and 2 select url1, url2 and url3, and run stops looping
     * once tryCount reaches this value.
     */
    private final static int MAX_TRY_TIMES = 3;

    /**
     * statusListener may be null, and every use of it is guarded; listener is called without a
     * check and must be non-null. destFile may be null, in which case connect creates it.
     */
    public DownloadThread(final Class<? extends DownloadEntityParent> entityClass, final Context context, final DownloadEntityParent entity, final File destFile,
                          final ProgressCallback listener, final DownloadCallback statusListener) {
        this.entityClass = entityClass;
        this.context = context;
        this.destFile = destFile;
        this.entity = entity;
        this.listener = listener;
        this.statusListener = statusListener;
        sessionId = System.currentTimeMillis() + "";

    }


    private Context context;
    private DownloadEntityParent entity;
    private ProgressCallback listener;
    /**
     * Attempt counter shared by run, connect and prepareRetry; it selects the URL for the next
     * pass and bounds the retry loop.
     */
    private int tryCount;
    /**
     * Byte offset where the current pass starts writing; when nonzero it is also the start of the
     * Range header.
     */
    private long resumePosition;
    private String sessionId;
    private File destFile;
    private DownloadCallback statusListener;
    /**
     * Kept as a field so the finally block in connect can close it together with the
     * RandomAccessFile it came from.
     */
    private FileChannel fileChannel;
    private final Class<? extends DownloadEntityParent> entityClass;
    /**
     * Set by pause and by the paused, cancelled and completed branches of connect to end the loop
     * in run.
     */
    private boolean finished = false;

    public void run() {
        if (statusListener != null) {
            entity.setStatus(DownloadStatus.start);
            statusListener.notifyAdded(entity);
        }

        // With no file on disk, any stored length would point at nothing, so progress and tryCount
        // start from zero and the whole file is fetched.
        if (destFile == null || !destFile.exists()) {
            resetProgress(entity);
        }

        // Failure paths in connect advance tryCount or call pause, which sets finished, so
        // repeated failures end this loop.
        while (!finished && tryCount < MAX_TRY_TIMES) {

            reportMessage(entity, "download start: " + "\n"
                    + "TRY_TIMES: " + tryCount);

            Log.d("DownloadThread", "startDownloading-----connecting---download-" + System.currentTimeMillis());
            connect();

        }
    }

    private void connect() {
        HttpURLConnection connection = null;
        String downloadurl = null;
        BufferedInputStream bis = null;
        RandomAccessFile raf = null;
        long streamLength = 0;
        Exception exception = null;
        IOException ioexception = null;
        if (statusListener != null) {
            entity.setStatus(DownloadStatus.connecting);
            statusListener.notifyPaused(entity);
        }
        // Flags left over from an earlier pause or cancel are cleared so the write loops in this
        // pass do not stop at once.
        entity.setCancelled(false);
        entity.setPaused(false);
        //更新文件路径
        if (destFile != null && destFile.exists()) {
            entity.setFilePath(destFile.getAbsolutePath());
        }
        // Persisted before connecting so the stored record holds the current status and file path
        // even if the pass throws.
        EntityDatabase.getInstance().save(entity);//保存到数据库
        try {
            //检查文件
            if (destFile == null || !destFile.exists()) {
                // The new path is saved straight away so a later pass finds the partial file
                // instead of creating another.
                destFile = AppConfig.getInstance().createDestFile(entityClass, entity.getId(), entity.getUrl1());
                entity.setFilePath(destFile.getAbsolutePath());
                EntityDatabase.getInstance().save(entity);//保存到数据库

                reportMessage(entity, "destFile is not exist, now is create " + destFile);
            }
            // An empty url2 or url3 leaves connection null, and the check below then falls back to
            // url1 for that pass.
            switch (tryCount) {
                case 0:
                    downloadurl = UrlUtils.normalizeUrl(entity.getUrl1().trim());
                    connection = (HttpURLConnection) new URL(downloadurl.trim()).openConnection();

                    Log.d("DownloadThread", "startDownloading-----connecting---download-url1：" + entity.getUrl1() + System.currentTimeMillis());
                    break;
                case 1:
                    if (!TextUtils.isEmpty(entity.getUrl2())) {
                        downloadurl = UrlUtils.normalizeUrl(entity.getUrl2().trim());
                        connection = (HttpURLConnection) new URL(downloadurl.trim()).openConnection();
                    }
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url2：" + entity.getUrl2() + System.currentTimeMillis());
                    break;
                case 2:
                    if (!TextUtils.isEmpty(entity.getUrl3())) {
                        downloadurl = UrlUtils.normalizeUrl(entity.getUrl3().trim());
                        connection = (HttpURLConnection) new URL(downloadurl.trim()).openConnection();
                    }
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url3：" + entity.getUrl3() + System.currentTimeMillis());
                    break;
                default:
                    downloadurl = UrlUtils.normalizeUrl(entity.getUrl1().trim());
                    connection = (HttpURLConnection) new URL(downloadurl.trim()).openConnection();
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url1d：" + entity.getUrl1() + System.currentTimeMillis());

            }

            reportMessage(entity, "downloadurl: " + downloadurl + "　filePath: " + (destFile != null ? destFile.getAbsolutePath() : entity.getFilePath()));
            if (connection == null) {
                downloadurl = UrlUtils.normalizeUrl(entity.getUrl1().trim());
                connection = (HttpURLConnection) new URL(downloadurl.trim()).openConnection();
            }

            //设置下载地址
            entity.setTempUrl(downloadurl);
            // 断点续传---开始
            resumePosition = entity.getCurrentLength() - 1;
            // Resuming starts one byte before the stored length: currentLength 500 with
            // totalLength 1000 gives 499 and a Range of bytes=499-. An unknown total, a fresh file
            // (currentLength 0 gives -1) or an offset past the end all restart at 0.
            if (entity.getTotalLength() <= 0 || resumePosition < 0 || (resumePosition > entity.getTotalLength() - 1)) {
                resumePosition = 0;
            }
            // At offset 0 no Range header is sent, so a plain full GET is made.
            if (resumePosition != 0) {
                connection.setRequestProperty("Range", "bytes=" + resumePosition + "-");
            }
            //网络协议的一些东东
            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(PhrikeConfig.connectTimeout);
            connection.setReadTimeout(PhrikeConfig.readTimeout);
            // Identity encoding keeps the body uncompressed, so the byte count on disk can be
            // compared with the reported content length.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            // 网络连接的状态码
            final int responseCode = connection.getResponseCode();
            // getContentLengthLong returns -1 when no length is sent; that value drives the NIO
            // fallback and the total-length fix below. On a 206 reply it counts only the remaining
            // bytes.
            streamLength = connection.getContentLengthLong();
            {
                // 赋予文件权限
                grantFilePermission(destFile.getPath());
                if (StorageUtils.getSpaceBytes(AppConfig.getInstance().getDownloadPath())[1] < 2 * streamLength) {
                    //空间不足
                }
            }
            Log.d("DownloadThread", "startDownloading-----connecting-success--download-code:" + responseCode + System.currentTimeMillis());
            // 200 and 206 are accepted on any pass; 302 is accepted only on the third pass,
            // tryCount 2.
            if (responseCode == 206 || responseCode == 200 || (responseCode == 302 && tryCount == 2)) {
                Log.d("DownloadThread", "startDownloading-----connecting-success--download-" + System.currentTimeMillis());
                if (responseCode == 302 && tryCount == 2) {
                    reportMessage(entity, "responseCode: 302" + " ," + "still download because of last downloading");
                }
                entity.setStatus(DownloadStatus.downloading);
                // Only fills an unknown total; on a resumed 206 pass the stored total is kept,
                // because streamLength then covers just the tail.
                if (entity.getTotalLength() == 0) {
                    entity.setTotalLength(streamLength);
                }
                bis = new BufferedInputStream(connection.getInputStream());
                raf = new RandomAccessFile(destFile, "rw");
                fileChannel = raf.getChannel();

                // Snapshot that lets the fallback skip bytes the NIO loop already wrote: with
                // resumePosition 0 and 3072 bytes mapped before the failure, the stream resumes at
                // offset 3072.
                final long lengthBeforeNio = entity.getCurrentLength();
                try {
                    writeByNio(fileChannel, bis, resumePosition, streamLength);
                } catch (IOException | IllegalArgumentException ioe) { //nio 方式写入出错或长度未知(-1)无法映射时改用流方式继续写入
                    ThrowableExtension.printStackTrace(ioe);
                    if (statusListener != null) {
                        statusListener.notifyError(entity, ioe.toString());
                    }
                    reportMessage(entity, " NIO map IO Exception " + ioe.getMessage() + ", e.toString() " + ioe.toString());
                    writeWithStream(raf, bis, resumePosition + (entity.getCurrentLength() - lengthBeforeNio));
                }

                // Verification runs when the byte count reached the total, or when the loop ended
                // at end of stream without a pause or cancel. A paused, incomplete transfer skips
                // it and is handled as paused below.
                if (entity.getCurrentLength().longValue() == entity.getTotalLength().longValue() || (!entity.isPaused() && !entity.isCancelled())) {
                    if (streamLength < 0) { // 长度未知时以读完的长度为准
                        entity.setTotalLength(entity.getCurrentLength());
                    }
                    // A size mismatch discards the file through prepareRetry, which also advances
                    // tryCount; once tryCount reaches MAX_TRY_TIMES the entity is paused to end
                    // the loop.
                    if (destFile.length() != entity.getTotalLength()) {
                        reportMessage(entity, "downloading failed: downloading file length is not the same: " + "\n"
                                + "destFileLength: " + destFile.length() + "\n"
                                + "streamLength: " + entity.getTotalLength());
                        prepareRetry(entity, destFile);
                        if (tryCount == MAX_TRY_TIMES) {
                            pause();
                        }
                    } else {
                        // The MD5 check runs only when an expected digest is stored. A mismatch
                        // discards the file, and on the third pass it also pauses.
                        if (!TextUtils.isEmpty(entity.getMd5v())) {
                            if (!HashUtils.md5OfFile(destFile).equals(entity.getMd5v())) {
                                reportMessage(entity, "downloading failed: md5 is not the same");
                                if (tryCount < 2) {
                                    prepareRetry(entity, destFile);
                                } else {
                                    prepareRetry(entity, destFile);
                                    pause();
                                }
                            } else {
                                entity.setProgress(100.0f);
                                entity.setStatus(DownloadStatus.completed);

                            }
                        } else {
                            reportMessage(entity, "download success: " + "TRY_TIMES: " + tryCount + " ");
                            entity.setProgress(100.0f);
                            entity.setStatus(DownloadStatus.completed);
                        }
                    }
                }

            } else {
                reportMessage(entity, "download connection return responseCode: " + responseCode + " TRY_TIMES: " + tryCount);
                // Any other status code moves on to the next URL; on the third pass the entity is
                // paused instead.
                if (tryCount < 2) {
                    finished = false;
                    tryCount++;
                } else {
                    pause();
                }
            }

            // Checked in order: a pause with an incomplete file first, then cancel, then a
            // completed status.
            if (entity.isPaused() && entity.getCurrentLength().longValue() != entity.getTotalLength().longValue()) {
                entity.setStatus(DownloadStatus.paused);
                onDownloadFinished(destFile);
                finished = true;
                listener.onPaused();
            } else if (entity.isCancelled()) {
                entity.setStatus(DownloadStatus.cancelled);
                onDownloadFinished(destFile);
                finished = true;
                listener.onCancelled();
            } else if (entity.getStatus() == DownloadStatus.completed) {
                reportMessage(entity, "downloading finish" + " " + " TRY_TIMES: " + tryCount);
                onDownloadFinished(destFile);
                finished = true;
                listener.onCompleted();
                if (statusListener != null) {
                    // Passes the tryCount of the pass that completed.
                    statusListener.notifyProgress(entity, tryCount);
                }
            }
        } catch (IOException e) {
            Log.d("DownloadThread", "startDownloading-----connecting-success--download-" + System.currentTimeMillis(), e);
            ThrowableExtension.printStackTrace(e);
            if (statusListener != null) {
                statusListener.notifyError(entity, e.toString());
            }
            ioexception = e;
            if (ioexception != null) {
                reportMessage(entity, "downloading IO Exception: " + ioexception.toString());
                // Errors whose text mentions space or a missing file discard the partial file
                // through prepareRetry, which advances tryCount itself before the counting below.
                // For example, tryCount 0 ends this pass at 2.
                if (ioexception.toString().contains("space") || ioexception.toString().contains("No such file")) {
                    if (statusListener != null) {
                        statusListener.notifyResumed(entity);
                    }
                    prepareRetry(entity, destFile);

                }
            }
            if (tryCount < 2) {
                finished = false;
                tryCount++;
            } else {
                pause();
            }
        } catch (Exception e) {
            Log.d("DownloadThread", "startDownloading-----connecting-success--download-", e);
            if (statusListener != null) {
                statusListener.notifyFailed(entity, e.toString());
            }
            exception = e;

            if (exception != null) {
                reportMessage(entity, "download Exception: " + exception.toString());
            }
            // Other exceptions discard the file and advance tryCount through prepareRetry; from
            // the third pass on, the entity is paused.
            if (tryCount < 2) {
                finished = false;
                prepareRetry(entity, destFile);
            } else {
                pause();
            }
        } finally {
            // Cleanup runs on every outcome. Close failures are swallowed so the entity is still
            // saved below.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (bis != null) {
                    bis.close();
                }
                if (raf != null) {
                    raf.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (Exception e) {
            }

            //点击暂停或者取消下载finish的reset
            if (entity != null && (entity.getStatus() == DownloadStatus.paused ||
                    entity.getStatus() == DownloadStatus.cancelled || entity.getStatus() == DownloadStatus.completed || entity.getStatus() ==
                    DownloadStatus.error)) {
                // Only a paused, cancelled, completed or error status resets the counter, so any
                // further pass selects url1 again.
                tryCount = 0;
            }
            // Saves the entity, or for cancel and error deletes it, after every pass; the branches
            // above may already have called this once.
            onDownloadFinished(destFile);
        }

    }

    /**
     * Fallback writer that seeks to startPosition and copies 3 KB chunks until end of stream or
     * until the entity is paused or cancelled. Each chunk is added to currentLength and the
     * running total is reported. Null arguments make it do nothing.
     */
    private void writeWithStream(RandomAccessFile raf, BufferedInputStream bis, long startPosition) throws IOException {
        if (raf == null || bis == null) {
            return;
        }
        final byte buffer[] = new byte[1024 * 3];
        int size = 0;
        raf.seek(startPosition);

        while (!entity.isCancelled() && !entity.isPaused() && (size = bis.read(buffer, 0, buffer.length)) != -1) {
            raf.write(buffer, 0, size);
            entity.setCurrentLength(entity.getCurrentLength() + size);
            listener.onProgress(entity.getCurrentLength());
        }
    }

    /**
     * Maps exactly streamLength bytes of the file starting at startPositon and copies the body
     * into that mapping chunk by chunk, with the same pause, cancel and progress handling as
     * writeWithStream. A negative streamLength makes map throw IllegalArgumentException, which
     * connect catches to switch to stream writes. A READ_WRITE mapping past the end grows the file
     * to cover the region.
     */
    private void writeByNio(FileChannel fc, BufferedInputStream bis, long startPositon, long streamLength) throws IOException {

        Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-" + System.currentTimeMillis());
        int size = 0;
        final byte buffer[] = new byte[1024 * 3];

        final MappedByteBuffer map = fc.map(FileChannel.MapMode.READ_WRITE, startPositon, streamLength);
        Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-" + System.currentTimeMillis());
        while (!entity.isCancelled() && !entity.isPaused() && (size = bis.read(buffer, 0, buffer.length)) != -1) {
            map.put(buffer, 0, size);

            entity.setCurrentLength(entity.getCurrentLength() + size);
            listener.onProgress(entity.getCurrentLength());
        }
    }

    /**
     * Setting the paused flag stops the write loops, and setting finished ends the retry loop in
     * run.
     */
    private void pause() {
        entity.setPaused(true);
        entity.setStatus(DownloadStatus.paused);
        listener.onPaused();
        finished = true;
    }

    /**
     * Clears lengths, progress and the attempt counter for a fresh start, but leaves any file on
     * disk in place.
     */
    private void resetProgress(final DownloadEntityParent entity) {
        entity.setProgress(0.0f);
        entity.setCurrentLength(0L);
        entity.setTotalLength(0L);
        entity.setStatus(DownloadStatus.downloading);
        tryCount = 0;
    }

    /**
     * Discards a bad attempt. Zeroed lengths mean the next pass sends no Range header, and
     * deleting the file makes connect create a new one. tryCount advances to the next URL.
     */
    private void prepareRetry(final DownloadEntityParent entity, File destFile) {
        entity.setProgress(0.0f);
        entity.setCurrentLength(0L);
        entity.setTotalLength(0L);
        entity.setStatus(DownloadStatus.downloading);
        tryCount++;
        if (destFile.exists()) {
            entity.setFilePath("");
            destFile.delete();
        }
    }

    /**
     * Applies the end-of-pass effect of the status. Cancel deletes the file and zeroes progress
     * without saving, error removes the database record and the file, and any other status records
     * the path and saves the entity.
     */
    private void onDownloadFinished(File destFile) {
        if (entity.getStatus() == DownloadStatus.cancelled) {//取消下载，删除文件
            entity.setProgress(0.0f);
            entity.setCurrentLength(0L);
            entity.setTotalLength(0L);
            if (destFile.exists()) {
                entity.setFilePath("");
                destFile.delete();
            }
        } else if (entity.getStatus() == DownloadStatus.error) {  //错误,删除实体
            EntityDatabase.getInstance().delete(entityClass, entity);
            if (destFile.exists()) {
                destFile.delete();
            }
        } else {
            if (destFile.exists()) {
                entity.setFilePath(destFile.getAbsolutePath());
            }
            EntityDatabase.getInstance().save(entity);//保存数据库
        }

    }

    /**
     * Runs chmod 644 on the path as a separate process without waiting for it or checking its exit
     * status; only a failure to start the process is logged.
     */
    private void grantFilePermission(String filePermission) {
        String command = "chmod 644 " + filePermission;
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Sends diagnostics to notifyWarning. Listener exceptions are logged and swallowed so
     * reporting never interrupts a download.
     */
    private void reportMessage(final DownloadEntityParent entity, String message) {
        try {
            if (statusListener != null) {
                statusListener.notifyWarning(entity, message);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);

        }

    }

    interface ProgressCallback {
        /**
         * Receives the cumulative byte count, currentLength, after each chunk, not a percentage.
         */
        void onProgress(long progress);

        void onCompleted();

        void onPaused();

        void onCancelled();
    }
}
