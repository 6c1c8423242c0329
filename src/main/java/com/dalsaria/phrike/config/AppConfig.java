package com.dalsaria.phrike.config;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Process-wide settings of the download engine: the application context (set by init), where
 * downloads are kept, and the pacing of manager calls. A task's file is
 * <download path>/<entity class>/<id>.apk, whatever its URL, so every caller finds the same file.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    /** Manager calls closer together than this are dropped (double clicks). */
    private static final long THROTTLE_INTERVAL_MS = 500;
    private static final int MAX_CONCURRENT = 3;

    private Context context;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public long getThrottleInterval() {
        return THROTTLE_INTERVAL_MS;
    }

    public long getActionInterval() {
        return THROTTLE_INTERVAL_MS;
    }

    public int getMaxConcurrent() {
        return MAX_CONCURRENT;
    }

    /** External app storage when mounted, else internal files. */
    public String getDownloadPath() {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "phrike");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public File getFile(Class<?> entityClass, String id) {
        return new File(new File(getDownloadPath(), entityClass.getSimpleName()), id + ".apk");
    }

    public File getFile(Class<?> entityClass, String id, String url) {
        return getFile(entityClass, id);
    }

    public File getDownloadFile(Class<?> entityClass, String id) {
        return getFile(entityClass, id);
    }

    /** Creates the (empty) file and its folder. */
    public File createDestFile(Class<?> entityClass, String id, String url) throws IOException {
        File file = getFile(entityClass, id, url);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }
}
