/*
 * Gives app code one entry point for controlling APK download entities. Each control method checks
 * state, packs the entity or list and the entity class into an Intent, and hands it to
 * PhrikeDownloadService through startService. Control calls are throttled by one timestamp shared
 * across them. Lookups read EntityDatabase directly and repair stale completed entries before
 * returning them. The context comes from AppConfig once, when the singleton is built, so AppConfig
 * must already hold it then.
 */
package com.dalsaria.phrike.core;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.aidl.entity.PhrikeDownloadApkEntity;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.phrike.db.EntityDatabase;
import com.dalsaria.phrike.exception.PhrikeException;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ApkDownloadManager {

    public static ApkDownloadManager instance;
    private DownloadObserver observer;
    @SuppressWarnings("rawtypes")
    private Class entityClass = PhrikeDownloadApkEntity.class;
    /**
     * Read only at construction; if it is null here, every checkState call throws PhrikeException.
     */
    private Context context = AppConfig.getInstance().getContext();
    private String tag;
    /**
     * Starts at 0, so the first throttled call passes once the current epoch time exceeds the
     * action interval.
     */
    private long lastActionTime;

    public static ApkDownloadManager getInstance() {
        return instance == null ? instance = new ApkDownloadManager() : instance;
    }

    public Context getContext() {
        checkState();
        return context;
    }

    public void startAll(List<PhrikeDownloadApkEntity> entries) {
        if (!shouldProceed()) return;
        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // The cast throws ClassCastException if the list's runtime class does not implement
        // Serializable; ArrayList does.
        intent.putExtra("key_download_all_entry", (Serializable) entries);
        // The service tells requests apart by the integer under key_download_action; each public
        // method sends its own code.
        intent.putExtra("key_download_action", 7);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }

    public void cancelAll(List<PhrikeDownloadApkEntity> entries) {
        if (!shouldProceed()) return;
        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_all_entry", (Serializable) entries);
        intent.putExtra("key_download_action", 8);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }


    public void start(PhrikeDownloadApkEntity currentEntry) {
        if (!shouldProceed()) return;

        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) currentEntry);
        intent.putExtra("key_download_action", 1);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }


    /**
     * Accepts a call only when more than the configured interval has passed since the last
     * accepted one, and records the time only then. With a 500 ms interval and an accepted call at
     * 1000, a call at 1400 is dropped (400 is not above 500) and the timestamp stays at 1000,
     * while a call at 1600 passes. Because the timestamp is shared, a pause sent right after a
     * start is dropped as well.
     */
    private boolean shouldProceed() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastActionTime > AppConfig.getInstance().getActionInterval()) {
            lastActionTime = curTime;
            return true;
        }
        return false;
    }

    /**
     * Called before any use of the context or class; a null context is reported first, with the
     * configuration message.
     */
    private void checkState() {
        if (context == null) {
            throw new PhrikeException("you must register downloadConfig first in application");
        } else if (entityClass == null) {
            throw new PhrikeException("you must register your downloadEntity class for this downloadManager");
        }
    }

    /**
     * Goes through findEntity, so a stale completed entry is reset to idle before being started;
     * an unknown id does nothing.
     */
    public <T> void startById(String id) {
        PhrikeDownloadApkEntity ent = findEntity(id);
        if (ent != null) start(ent);
    }

    /**
     * Not throttled, so a delete still goes out right after another action.
     */
    public void delete(@NonNull PhrikeDownloadApkEntity currentEntry) {
        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) currentEntry);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 9);
        context.startService(intent);
    }

    public void deleteById(String id) {
        PhrikeDownloadApkEntity ent = findEntity(id);
        if (ent != null) delete(ent);
    }

    public void pause(PhrikeDownloadApkEntity entry) {
        if (!shouldProceed()) return;
        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) entry);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 2);
        context.startService(intent);
    }

    public void cancel(PhrikeDownloadApkEntity entry) {
        if (!shouldProceed()) return;
        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) entry);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 4);
        context.startService(intent);
    }


    public void resume(PhrikeDownloadApkEntity entry) {
        if (!shouldProceed()) return;
        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", (Serializable) entry);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 3);
        context.startService(intent);
    }


    /**
     * Sends only the class and no entry, so the request covers the whole entity type.
     */
    public void stopAll() {
        if (!shouldProceed()) return;
        checkState();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 5);
        context.startService(intent);
    }

    /**
     * For each stored entity it clears progress fields in memory, removes the file AppConfig maps
     * to its id, and deletes the row. Returns true on both paths, including a null query result.
     */
    public boolean resetAll() {
        checkState();
        List<PhrikeDownloadApkEntity> downloadEntries = getAllEntities();
        if (downloadEntries == null) return true;
        for (PhrikeDownloadApkEntity entry : downloadEntries) {

            entry.setCurrentLength(0L);
            entry.setPaused(false);
            entry.setCancelled(false);
            entry.setFilePath("");
            File file = AppConfig.getInstance().getDownloadFile(entityClass, entry.getId());
            if (file != null && file.exists()) {
                file.delete();
            }
            EntityDatabase.getInstance().delete(entityClass, entry);
        }
        return true;
    }

    /**
     * Starts the service with no action extra and then registers the listener under the entity
     * class. If the context is null, it only prints the stack trace, so the caller sees no
     * exception.
     */
    public void registerObserver(DownloadCallback listener) {
        if (context != null) {
            Intent intent = new Intent(context, PhrikeDownloadService.class);
            context.startService(intent);
            DownloadObservable.getInstance().registerListener(entityClass, listener);
        } else {
            try {
                throw new PhrikeException("you have already registered before");
            } catch (PhrikeException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }

    }

    /**
     * The listener is removed either way. Observer and context are cleared only when observer is
     * set, and after that the checked methods throw.
     */
    public void unregisterObserver() {
        DownloadObservable.getInstance().unregisterListener(entityClass);
        if (observer != null) {
            DownloadObservable.getInstance().deleteObserver(observer);
            observer = null;
            context = null;
        }
    }

    /**
     * Returns null for an unknown id; otherwise checkCompleted may already have corrected and
     * saved the entity.
     */
    public PhrikeDownloadApkEntity findEntity(String downloadId) {
        checkState();
        PhrikeDownloadApkEntity entity = EntityDatabase.getInstance().queryById(PhrikeDownloadApkEntity.class, downloadId);
        checkCompleted(entity);
        return entity;
    }

    /**
     * Only the completed status is examined. Example: a total length of 1000 with an 800-byte file
     * at the stored path resets the entry to idle, with length 0 and an empty path, and saves it.
     * The file deleted is the one AppConfig maps to the id, which can differ from the checked
     * path.
     */
    private void checkCompleted(PhrikeDownloadApkEntity entity) {
        if (entity != null)
            //if download status shows completed but the file is missing or its size differs from the total length, reset the entry
            switch (entity.getStatus()) {
                case completed:
                    File file = new File(entity.getFilePath());
                    if (!file.exists() || file.length() != entity.getTotalLength()) {
                        File dateFile = AppConfig.getInstance().getDownloadFile(entityClass, entity.getId());
                        if (dateFile.exists())
                            dateFile.delete();
                        entity.setFilePath("");
                        entity.setCurrentLength(0L);
                        entity.setStatus(DownloadStatus.idle);
                        EntityDatabase.getInstance().save(entity);
                    }
                    break;
            }
    }

    /**
     * Each row passes through checkCompleted, so listing also rewrites stale completed rows in the
     * database.
     */
    public List<PhrikeDownloadApkEntity> getAllEntities() {
        checkState();
        List<PhrikeDownloadApkEntity> entityList = EntityDatabase.getInstance().queryAll(entityClass);
        for (PhrikeDownloadApkEntity e : entityList) {
            checkCompleted(e);
        }
        return entityList;
    }

    public String getTag() {
        checkState();
        return tag;
    }

    public void setTag(String tag) {
        checkState();
        this.tag = tag;
    }

}
