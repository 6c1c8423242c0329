/*
 * Adapts a DownloadManager for PhrikeAppEntity to the PhrikeRepository contract. init builds that
 * manager and can also start the download service and register a progress callback with
 * DownloadObservable. Each other method checks the manager first. Several names map to different
 * manager calls: remove pauses a task, update resumes it, removeAll and stopAll both pause
 * everything, while removeById deletes.
 */
package com.dalsaria.leard.market.provider.bll.inject.phrike;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.phrike.core.DownloadManager;
import com.dalsaria.phrike.core.DownloadObservable;
import com.dalsaria.phrike.core.PhrikeDownloadService;
import com.dalsaria.phrike.db.EntityDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton around a DownloadManager for PhrikeAppEntity. Until init() runs,
 * taskManager is null and every operation throws DownloadException with NULL_POINTER_MESSAGE.
 */
public class PhrikeRepositoryImpl implements PhrikeRepository<PhrikeAppEntity> {

    /**
     * One message covers both a missing manager and a null or empty argument, so callers cannot
     * tell the two apart by message.
     */
    private final String NULL_POINTER_MESSAGE = "_phrike_nullpoint_exception";
    private final String TASK_NOT_FOUND_MESSAGE = "_phrike_task_not_found_exception";
    private final String TASK_EXISTS_MESSAGE = "_phrike_task_already_exists_exception";
    private DownloadManager taskManager;

    /**
     * The holder class loads on the first getInstance call, and JVM class initialization makes
     * that single construction thread-safe.
     */
    private static class SingletonHolder {
        static PhrikeRepositoryImpl instance = new PhrikeRepositoryImpl();
    }

    public static PhrikeRepositoryImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Calling init again replaces taskManager with a new DownloadManager. Without a callback, no
     * service is started and no listener is registered.
     */
    public void init(final Context context, DownloadCallback downloadCallback) {
        AppConfig.getInstance().init(context);
        EntityDatabase.getInstance().registerEntity(PhrikeAppEntity.class);
        taskManager = new DownloadManager(PhrikeAppEntity.class);
        if (null != downloadCallback) {
            Intent intent = new Intent(context, PhrikeDownloadService.class);
            try {
                // startService can throw when the app may not start a background service. On
                // Android O and later the fallback is startForegroundService; on earlier releases
                // the exception is swallowed and no service is started.
                context.startService(intent);
            } catch (Exception e) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                }
            }
            // The listener is registered even if neither service start succeeded.
            DownloadObservable.getInstance().registerListener(PhrikeAppEntity.class, downloadCallback);
        }
    }

    @Override
    public void add(PhrikeAppEntity entity) throws DownloadException {
        if (taskManager == null || entity == null) throw new DownloadException(NULL_POINTER_MESSAGE);
        taskManager.enqueue(entity);
    }

    @Override
    public void remove(PhrikeAppEntity entity) throws DownloadException {
        if (entity != null && taskManager != null) {
            // This pauses the task rather than deleting it; removeById is the call that deletes.
            taskManager.pause(entity);
        } else {
            throw new DownloadException(NULL_POINTER_MESSAGE);
        }
    }

    @Override
    public PhrikeAppEntity getById(String id) throws DownloadException {
        return findEntityById(id);
    }

    public PhrikeAppEntity findEntityById(String id) throws DownloadException {
        if (taskManager == null) throw new DownloadException(NULL_POINTER_MESSAGE);
        DownloadEntityParent t = taskManager.findById(id);
        // An unknown id yields null, not a TASK_NOT_FOUND_MESSAGE exception. The cast relies on
        // the manager having been built for PhrikeAppEntity.
        if (t == null) return null;
        return (PhrikeAppEntity) t;
    }

    @Override
    public void update(PhrikeAppEntity entity) throws DownloadException {
        if (entity != null && taskManager != null) {
            taskManager.resume(entity);
        } else {
            throw new DownloadException(NULL_POINTER_MESSAGE);
        }
    }

    public void cancel(PhrikeAppEntity entity) throws DownloadException {
        if (entity != null && taskManager != null) {
            taskManager.cancel(entity);
        } else {
            throw new DownloadException(NULL_POINTER_MESSAGE);
        }
    }

    @Override
    public void removeById(String id) throws DownloadException {
        if (taskManager == null) throw new DownloadException(NULL_POINTER_MESSAGE);
        // PhrikeEntityHelper.findValidEntity uses this to drop an entity stored with an older
        // version code.
        taskManager.deleteById(id);
    }

    @Override
    public void removeAll() throws DownloadException {
        if (taskManager == null) throw new DownloadException(NULL_POINTER_MESSAGE);
        // This is the same manager call that stopAll makes.
        taskManager.pauseAll();

    }

    @Override
    public void startAll() throws DownloadException {
        if (taskManager == null) throw new DownloadException(NULL_POINTER_MESSAGE);
        taskManager.restartAll();
    }

    @Override
    public void stopAll() throws DownloadException {
        if (taskManager == null) throw new DownloadException(NULL_POINTER_MESSAGE);
        taskManager.pauseAll();
    }

    @Override
    public List<PhrikeAppEntity> getAll() throws DownloadException {
        if (taskManager == null) throw new DownloadException(NULL_POINTER_MESSAGE);
        // Unchecked cast: the list object returned is the one the manager gave back.
        List<PhrikeAppEntity> phrikeAppEntitis = (List<PhrikeAppEntity>) taskManager.getAllEntities();
        return phrikeAppEntitis;
    }

    @Override
    public void addAll(List entities) throws DownloadException {
        // A null or empty list is rejected with the null-pointer message rather than treated as a
        // no-op.
        if (taskManager == null || ListUtils.isEmpty(entities))
            throw new DownloadException(NULL_POINTER_MESSAGE);
        // Elements are copied one by one into a new list, so the manager receives a list separate
        // from the caller's.
        final List entityList = new ArrayList<>();
        ListUtils.forEach(entities, entity -> entityList.add(entity));
        taskManager.enqueueAll(entityList);
    }


}
