/*
 * Client-side controller that turns download requests for one entity class into intents for
 * PhrikeDownloadService, each carrying an action code, the entity class and either one entity or a
 * list. It also works directly on the records in EntityDatabase: it lists them, looks them up,
 * resets them and removes their files. Most commands that change a download pass a shared time
 * throttle first, and a refused call does nothing and reports nothing. Nearly every public method
 * needs both a context from AppConfig and an entity class, and checkConfigured throws when either
 * is missing.
 */
package com.dalsaria.phrike.core;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.phrike.db.EntityDatabase;
import com.dalsaria.phrike.exception.PhrikeException;
import com.dalsaria.phrike.util.HashUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private String tag;
    private DownloadObserver observer;
    /**
     * Sent with every intent as key_download_class; the service and DownloadObservable keep a
     * separate task map, waiting queue and callback for each class.
     */
    private Class<? extends DownloadEntityParent> entityClass;

    /**
     * Taken from AppConfig when the manager is constructed, so the config must be registered
     * before any manager is created; otherwise it stays null and checkConfigured throws.
     */
    private Context context;

    public void setEntityClass(Class<? extends DownloadEntityParent> entityClass) {
        this.entityClass = entityClass;
    }

    public DownloadManager(Class<? extends DownloadEntityParent> entityClass) {
        this.entityClass=entityClass;
        context=AppConfig.getInstance().getContext();
    }

    /**
     * Leaves entityClass null, so every method that calls checkConfigured throws until
     * setEntityClass has been called.
     */
    public DownloadManager(){

        context=AppConfig.getInstance().getContext();
    }

    public Context getContext() {
        checkConfigured();
        return context;
    }

    /**
     * Throttled; when the throttle refuses the call, the whole list is dropped without any signal
     * to the caller.
     */
    public void enqueueAll(List<DownloadEntityParent> entities) {
        enqueueAllChecked(entities,true);
    }

    /**
     * Passing false skips the throttle. restartAll needs this because its own throttle
     * check has just updated lastActionTime, so a checked call would be refused.
     */
    public void enqueueAllChecked(List<DownloadEntityParent> entities, boolean needCheck) {
        if(needCheck) {
            if (!isThrottleAllowed()) return;
        }
        checkConfigured();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        // The cast throws ClassCastException unless the list implementation is Serializable, for
        // example an ArrayList; action 7 makes the service run startTask on each entity in list
        // order.
        intent.putExtra("key_download_all_entry",(Serializable)  entities);
        intent.putExtra("key_download_action", 7);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }

    /**
     * Action 8 makes the service cancel each entity: it deletes the file, stops a running task or
     * removes a waiting one, and saves the entity as cancelled with zero lengths.
     */
    public void cancelAll(List<DownloadEntityParent> entities) {
        if (!isThrottleAllowed()) return;
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_all_entry",(Serializable)  entities);
        intent.putExtra("key_download_action", 8);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }

    /**
     * Action 1 reaches startTask, which launches the download at once or puts it in the waiting
     * queue when the class already runs maxConcurrent tasks.
     */
    public void enqueue(DownloadEntityParent entity) {
        if (!isThrottleAllowed()) return;
        checkConfigured();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", entity);
        intent.putExtra("key_download_action", 1);
        intent.putExtra("key_download_class", entityClass);
        context.startService(intent);
    }

    /**
     * A call passes only when strictly more than the interval has elapsed since the last passing
     * call, and only passing calls move the timestamp. With an interval of 500, a pause at 10000
     * passes and records 10000; a resume at 10300 gives 300, so it is dropped; a resume at 10501
     * passes. Because lastActionTime starts at 0, the first call passes.
     */
    private boolean isThrottleAllowed() {
        long current=System.currentTimeMillis();
        if((current-lastActionTime)>AppConfig.getInstance().getThrottleInterval()){
            lastActionTime=current;
            return  true;
        }else{
            return false;
        }
    }

    /**
     * Each manager has its own timestamp, so two managers never throttle each other.
     */
    private long lastActionTime;

    private void checkConfigured() {
        if(null==context){
            throw new PhrikeException("you must register downloadConfig first in application");
        }
        if(null==entityClass){
            throw new PhrikeException("you must register your downloadEntity class for this downloadManager");
        }
    }

    /**
     * An unknown id does nothing; findById may first reset a completed record whose file is
     * missing or altered, so the enqueued entity can be back at idle.
     */
    public <T> void enqueueById(String id) {
        DownloadEntityParent downloadEntity = findById(id);
        if(null!=downloadEntity) {
            enqueue(downloadEntity);
        }
    }

    /**
     * Not throttled, so every delete reaches the service, where action 9 stops the task or removes
     * it from the queue, then deletes the file and the database row.
     */
    public void deleteEntity(@NonNull DownloadEntityParent entity) {
        checkConfigured();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", entity);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 9);
        context.startService(intent);
    }

    public void deleteById(String id) {
        DownloadEntityParent entity = findById(id);
        if(null!=entity) {
            deleteEntity(entity);
        }
    }

    /**
     * Action 2: a running task only gets its paused flag set, while an entity that is not running
     * is taken out of the queue and saved as paused.
     */
    public void pause(DownloadEntityParent entity) {
        if (!isThrottleAllowed()) return;
        checkConfigured();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", entity);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 2);
        context.startService(intent);
    }

    /**
     * Action 3 is handled by the service exactly like a start request.
     */
    public void resume(DownloadEntityParent entity) {
        if (!isThrottleAllowed()) return;
        checkConfigured();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", entity);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 3);
        context.startService(intent);
    }

    public void cancel(DownloadEntityParent entity) {
        if (!isThrottleAllowed()) return;
        checkConfigured();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        intent.putExtra("key_download_entry", entity);
        intent.putExtra("key_download_class", entityClass);
        intent.putExtra("key_download_action", 4);
        context.startService(intent);
    }

    /**
     * Carries no entity; action 5 drains the class's waiting queue into paused records and flags
     * every running task as paused.
     */
    public void pauseAll() {
        if(!isThrottleAllowed()){
            return ;
        }
        checkConfigured();
        Intent request = new Intent(context, PhrikeDownloadService.class);
        request.putExtra("key_download_class", entityClass);
        request.putExtra("key_download_action", 5);
        context.startService(request);
    }

    /**
     * Marks all unfinished entities as paused and enqueues them again, downloading ones first.
     */
    public List<? extends DownloadEntityParent> restartAll() {
        if(!isThrottleAllowed()){
            return  null;
        }
        checkConfigured();
        // Reads stored records, so the loop below sees statuses as persisted rather than any
        // copies the service holds in memory.
        List<DownloadEntityParent> datas = EntityDatabase.getInstance().queryAll((Class<DownloadEntityParent>) entityClass);
        if (null == datas) return null;
        List<DownloadEntityParent> pausedList = null;

        for (DownloadEntityParent data : datas) {
            if (data.getStatus() == DownloadStatus.downloading
                    || data.getStatus() == DownloadStatus.connecting
                    || data.getStatus() == DownloadStatus.paused
                    || data.getStatus() == DownloadStatus.waiting) {
                if (null == pausedList) {
                    pausedList = new ArrayList<>();
                }
                // Downloading entities go to the front so they are started first. For [waiting A,
                // downloading B, paused C, downloading D] the list becomes [D, B, A, C], so
                // downloading ones end up in reverse order among themselves.
                if (data.getStatus() == DownloadStatus.downloading) {
                    pausedList.add(0, data);
                } else {
                    pausedList.add(data);
                }
                // Changed only in memory and not saved here; the entities reach the service with
                // status paused.
                data.setStatus(DownloadStatus.paused);
            }
        }
        if (null != pausedList) {
            enqueueAllChecked(pausedList,false);
        }
        // Null means either that the throttle refused the call or that no record had one of the
        // four matching statuses.
        return pausedList;
    }

    /**
     * don't restart all paused task.
     * pause all active
     */
    public void pauseAllActive(){
        // Only the stored records change; no intent is sent, so tasks the service is already
        // running and its waiting queue are not touched by this call.
        checkConfigured();
        List<DownloadEntityParent> datas = EntityDatabase.getInstance().queryAll((Class<DownloadEntityParent>) entityClass);
        if (null == datas) return;
        for (DownloadEntityParent data : datas) {
            if (data.getStatus() == DownloadStatus.downloading
                    || data.getStatus() == DownloadStatus.connecting
                    || data.getStatus() == DownloadStatus.waiting) {
                data.setStatus(DownloadStatus.paused);
                EntityDatabase.getInstance().save(data);
            }
        }
    }

    /**
     * Resets length, flags and path of every record, deletes its file and saves it, but keeps each
     * record's status. It returns true in every case, including when there are no records.
     */
    public boolean removeAllFiles(){
        checkConfigured();
        List<? extends DownloadEntityParent> allEntities = getAllEntities();
        if(null==allEntities){
            return true;
        }
        for (DownloadEntityParent allEntity : allEntities) {
            allEntity.setCurrentLength(0L);
            allEntity.setPaused(false);
            allEntity.setCancelled(false);
            allEntity.setFilePath("");
            // The file is resolved through AppConfig from class and id, not from the stored file
            // path that was just cleared.
            File file = AppConfig.getInstance().getFile(entityClass, allEntity.getId());
            if (null != file && file.exists()) {
                file.delete();
            }
            EntityDatabase.getInstance().save(allEntity);
        }
        return true;
    }

    /**
     * The intent has no extras, so the service reads action -1, matches no case and is only
     * started. DownloadObservable keeps the first callback registered for a class, so a later call
     * is ignored until release unregisters it.
     */
    public void registerListener(DownloadCallback downloadListener) {
        checkConfigured();
        Intent intent = new Intent(context, PhrikeDownloadService.class);
        context.startService(intent);
        DownloadObservable.getInstance().registerListener(entityClass, downloadListener);
    }

    public void release() {
        if (null != entityClass) {
            // Removing the callback is what lets a later registerListener for this class take
            // effect.
            DownloadObservable.getInstance().unregisterListener(entityClass);
        }
        if (null != observer) {
            DownloadObservable.getInstance().deleteObserver(observer);
            observer = null;
            context = null;
        }
    }


    public String getTag() {
        checkConfigured();
        return tag;
    }

    public DownloadEntityParent findById(String id) {
        return  findEntity(id,false);
    }


    /**
     * With bool true the raw stored record is returned; with false a completed record is checked
     * and possibly reset and saved before it is returned.
     */
    public DownloadEntityParent findEntity(String id, boolean bool) {
        checkConfigured();
        DownloadEntityParent data = EntityDatabase.getInstance().queryById(entityClass, id);
       if(!bool) {
           checkCompleted(data);
       }
        return data;
    }

    /**
     * Only completed records are checked. If the file at the stored path exists and its MD5 equals
     * the stored md5v, nothing changes. Otherwise the resolved download file is deleted and the
     * record is saved as idle with an empty path and zero length, so it can be downloaded again.
     */
    private void checkCompleted(DownloadEntityParent data) {
        if(null==data){
            return ;
        }
        switch (data.getStatus()){
            case completed:
                File file = new File(data.getFilePath());
                if(file.exists()){
                    String md5OfFile = HashUtils.md5OfFile(file);
                    if(md5OfFile.equals(data.getMd5v())){
                        break;
                    }
                }
                File downloadFile = AppConfig.getInstance().getFile(entityClass, data.getId());
                if (null != downloadFile && downloadFile.exists()) {
                    downloadFile.delete();
                }
                data.setFilePath("");
                data.setCurrentLength(0L);
                data.setStatus(DownloadStatus.idle);
                EntityDatabase.getInstance().save(data);
                break;
            default:
                break;
        }
    }

    /**
     * Listing has side effects: every completed record is checked by checkCompleted and may be
     * reset and saved.
     */
    public List<? extends DownloadEntityParent> getAllEntities() {
        checkConfigured();
        List<DownloadEntityParent> entities = EntityDatabase.getInstance().queryAll((Class<DownloadEntityParent>) entityClass);
        for (DownloadEntityParent entity : entities) {
            checkCompleted(entity);
        }
        return entities;
    }

    public void setTag(String tag) {
        checkConfigured();
        this.tag = tag;
    }

}
