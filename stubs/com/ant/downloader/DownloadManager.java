// Stands in for com.ant.downloader (an outside download library no registry serves): a small
// working downloader with the members the ad code calls. Each download runs on its own thread,
// writes <files>/downloads/<id>.apk, resumes a partial file with an HTTP Range request, and tells
// the observers (on the main thread) of every status and progress change.
package com.ant.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ant.downloader.entities.DownloadEntry;
import com.ant.downloader.entities.DownloadStatus;
import com.ant.downloader.notify.DataWatcher;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private static DownloadManager instance;

    private final File dir;
    private final Map<String, DownloadEntry> entries = new LinkedHashMap<>();
    private final List<DataWatcher> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "downloads");
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public synchronized void addObserver(DataWatcher watcher) {
        if (watcher != null && !observers.contains(watcher)) {
            observers.add(watcher);
        }
    }

    public synchronized void removeObserver(DataWatcher watcher) {
        observers.remove(watcher);
    }

    public synchronized DownloadEntry queryDownloadEntry(String id) {
        return entries.get(id);
    }

    public void add(DownloadEntry entry) {
        if (entry == null) {
            return;
        }
        synchronized (this) {
            entries.put(entry.id, entry);
        }
        start(entry);
    }

    public void resume(DownloadEntry entry) {
        add(entry);
    }

    public void pause(DownloadEntry entry) {
        if (entry != null && (entry.status == DownloadStatus.waiting
                || entry.status == DownloadStatus.connecting || entry.status == DownloadStatus.downloading)) {
            update(entry, DownloadStatus.pauseding);
        }
    }

    public void pauseAll() {
        List<DownloadEntry> all;
        synchronized (this) {
            all = new ArrayList<>(entries.values());
        }
        for (DownloadEntry entry : all) {
            pause(entry);
        }
    }

    public void deleteDownloadEntry(boolean deleteFile, String id) {
        DownloadEntry entry;
        synchronized (this) {
            entry = entries.remove(id);
        }
        if (entry != null) {
            pause(entry);
            if (deleteFile) {
                fileOf(entry).delete();
            }
        }
    }

    public void deleteDownloadEntry(boolean deleteFile, String url, String id) {
        deleteDownloadEntry(deleteFile, id);
    }

    private File fileOf(DownloadEntry entry) {
        return new File(dir, entry.id + ".apk");
    }

    private void start(final DownloadEntry entry) {
        if (entry.status == DownloadStatus.waiting || entry.status == DownloadStatus.connecting
                || entry.status == DownloadStatus.downloading) {
            return;
        }
        update(entry, DownloadStatus.waiting);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(entry);
            }
        }, "download-" + entry.id).start();
    }

    private void download(DownloadEntry entry) {
        File file = fileOf(entry);
        HttpURLConnection conn = null;
        try {
            dir.mkdirs();
            update(entry, DownloadStatus.connecting);
            long done = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(entry.url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            long total = done + conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(done);
                out.seek(done);
                byte[] buf = new byte[16 * 1024];
                int n;
                update(entry, DownloadStatus.downloading);
                while ((n = in.read(buf)) != -1) {
                    if (entry.status == DownloadStatus.pauseding) {
                        update(entry, DownloadStatus.paused);
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        entry.progress = done * 100.0 / total;
                    }
                    update(entry, DownloadStatus.downloading);
                }
            }
            entry.progress = 100;
            entry.filePath = file.getAbsolutePath();
            update(entry, DownloadStatus.completed);
        } catch (Exception e) {
            update(entry, entry.status == DownloadStatus.pauseding ? DownloadStatus.paused : DownloadStatus.error);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void update(final DownloadEntry entry, DownloadStatus status) {
        entry.status = status;
        final List<DataWatcher> watchers;
        synchronized (this) {
            watchers = new ArrayList<>(observers);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DataWatcher watcher : watchers) {
                    watcher.notifyUpdate(entry);
                }
            }
        });
    }
}
