/*
 * Wraps a single entity's download for the service. On start it either resets a record that is
 * stored as completed or marks it connecting, then hands a DownloadThread worker to the service's
 * executor. It receives the worker's progress, finish, pause and cancel callbacks and turns each
 * into a Handler message carrying the entity and its class, which the service processes. Pause and
 * cancel only set flags on the entity object shared with the worker.
 */
package com.dalsaria.phrike.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.phrike.db.EntityDatabase;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * DownloadTask is held in the running task map;
 * DownloadThread is the worker that performs the download.
 */
class DownloadTask implements DownloadThread.ProgressCallback {


    private DownloadEntityParent entity;
    private Handler handler;
    private ExecutorService executor;
    private File file;
    private Context context;
    private DownloadCallback listener;

    private final Class<? extends DownloadEntityParent> entityClass;

    public DownloadTask(Class<? extends DownloadEntityParent> entityClass, DownloadEntityParent entity, Handler handler, ExecutorService executor, Context context, DownloadCallback listener) {
        this.entityClass = entityClass;
        this.entity = entity;
        this.handler = handler;
        this.executor = executor;
        // The path is recorded only when a file for this class, id and URL already exists on disk.
        this.file = AppConfig.getInstance().getFile(entityClass,entity.getId(), entity.getUrl1());
        if (file.exists()) {
            entity.setFilePath(file.getAbsolutePath());
        }
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only sets the flag on the shared entity; the service's map entry for this task is left in
     * place.
     */
    public void pause() {
        entity.setPaused(true);
    }

    public void cancel() {
        entity.setCancelled(true);
    }

    /**
     * The status comes from the database, not from the entity that was passed in. A record stored
     * as completed is therefore reset even when the passed copy says otherwise. Both branches then
     * submit a worker.
     */
    public void start() {
        DownloadStatus status=EntityDatabase.getInstance().getStatus(entityClass,entity.getId());
        if (status== DownloadStatus.completed){
            resetFiles();
            EntityDatabase.getInstance().save(this.entity);
            DownloadObservable.getInstance().saveEntity(entityClass, this.entity);
        }else{
            Log.d("DownloadThread", "startDownloading-----connecting---adddownload-" +System.currentTimeMillis());
            entity.setStatus(DownloadStatus.connecting);
            EntityDatabase.getInstance().save(entity);
            // handleMessage has no case for this code, so the only effect is that the service
            // forwards the entity, now connecting, to the class's callback.
            sendMessage(entity, PhrikeDownloadService.MSG_PAUSE_ALL);
        }
        finishStart();
    }

    private void resetFiles() {
        entity.setCurrentLength(0L);
        entity.setPaused(false);
        entity.setCancelled(false);
        entity.setFilePath("");
        File downloadFile = AppConfig.getInstance().getFile(entityClass, entity.getId());
        if (null != downloadFile && downloadFile.exists()) {
            downloadFile.delete();
        }
    }


    /**
     * Clearing paused lets a task that was paused earlier run again. A failed submission, such as
     * a rejection by a shut-down executor, is printed and not rethrown, so launchTask still stores
     * the task in its map.
     */
    private void finishStart() {
        entity.setPaused(false);
        try {
            submitWorker();
        } catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }

    private void submitWorker() {
        DownloadThread worker = new DownloadThread(entityClass,context, entity, file, this, listener);
        executor.execute(worker);
    }

    /**
     * The class goes into the bundle because handleMessage needs it to pick the right task map and
     * waiting queue.
     */
    private void sendMessage(DownloadEntityParent entity, int type) {
        Message message = handler.obtainMessage();
        message.what = type;
        message.obj = entity;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_download_class", entityClass);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Synchronized because worker-thread callbacks share this entity. Nothing is sent while
     * offline or while the total length is 0 or unknown (-1), which also avoids dividing by zero.
     * Current length is clamped so progress stays at or below 100; 512 of 2048 gives 25.0.
     */
    @Override
    public synchronized void onProgress(long demo) {
        if (!NetworkMonitor.getInstance().isConnected()) {
            return;
        }
        if (entity.getTotalLength() <= 0L) {
            return;
        }
        // Clamping is saved along with the progress, so the stored length never exceeds the total
        // once a progress update gets through.
        if (entity.getCurrentLength() > entity.getTotalLength()) {
            entity.setCurrentLength(entity.getTotalLength());
        }
        entity.setProgress((float) entity.getCurrentLength() / (float) entity.getTotalLength() * 100F);

        sendMessage(entity, PhrikeDownloadService.MSG_PROGRESS);
        // The record is saved only after the message is queued, so it holds the same clamped
        // length and progress that were sent.
        EntityDatabase.getInstance().save(entity);
    }

    @Override
    public synchronized void onCompleted() {
        // The service answers by removing this task from its map and starting the next waiting
        // entity.
        sendMessage(entity, PhrikeDownloadService.MSG_FINISH);

    }

    @Override
    public synchronized void onPaused() {
        // The service runs pauseTask and then frees this task's slot for the next waiting entity.
        sendMessage(entity, PhrikeDownloadService.MSG_PAUSE_TASK);
    }


    @Override
    public void onCancelled() {
        // The service runs cancelTask again, which deletes the file and saves zero lengths, and
        // then frees the slot.
        sendMessage(entity, PhrikeDownloadService.MSG_CANCEL_TASK);
    }


    public DownloadEntityParent getEntity() {
        return entity;
    }
}
