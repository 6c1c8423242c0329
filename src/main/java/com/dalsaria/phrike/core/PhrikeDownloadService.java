/*
 * Background service that receives the manager's intents and keeps, for each entity class, a map
 * of running tasks and a first-in-first-out waiting queue, with running tasks capped by AppConfig
 * maxConcurrent. onStartCommand reads the action code and dispatches to the single-entity or batch
 * handlers. Tasks report back through the Handler, and handleMessage frees slots, starts the next
 * queued entity and forwards updates to the class's callback through DownloadObservable. The two
 * maps are static, so they outlive any one service instance inside the process.
 */
package com.dalsaria.phrike.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.config.AppConfig;
import com.dalsaria.phrike.db.EntityDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class PhrikeDownloadService extends Service implements Handler.Callback {

    private DownloadObservable observable;
    private ExecutorService executor;

    public static final String TAG = "PhrikeDownloadService";

    /**
     * Values placed in Message.what by DownloadTask; MSG_PROGRESS and MSG_PAUSE_ALL have no case
     * in handleMessage and only reach its final notify step.
     */
    public static final int MSG_CANCEL_TASK = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_PAUSE_TASK = 3;
    public static final int MSG_CANCEL = 4;
    public static final int MSG_PAUSE_ALL = 5;
    public static final int MSG_FINISH = 6;

    /**
     * Maps each entity class to a map from entity id to running task; its size is what startTask
     * compares with maxConcurrent.
     */
    private static final HashMap<Class, HashMap<String, DownloadTask>> downloadMap = new HashMap<>();
    /**
     * Entities waiting for a free slot, per class; removeTaskAndStartNext takes them from the head
     * in the order they were offered.
     */
    private static final HashMap<Class, LinkedBlockingQueue<DownloadEntityParent>> queueMap = new HashMap<>();

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the service, so messages
     * sent from worker threads are processed on that thread by handleMessage.
     */
    private Handler handler = new Handler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Threads are created as needed, so submitted DownloadThread workers run side by side,
        // as many as maxConcurrent lets start.
        executor = Executors.newCachedThreadPool();
        observable = DownloadObservable.getInstance();
    }

    @Override
    public void onDestroy() {
        // Already submitted workers still run, but new submissions are rejected.
        executor.shutdown();
        super.onDestroy();
    }


    /**
     * Both blocks read the same intent. Single actions (1 to 5 and 9) and batch actions (7 and 8)
     * use different codes, so each switch ignores the other's codes. An intent with no extras
     * reads action -1 and does nothing. START_STICKY lets the system restart the service with a
     * null intent, which both null checks skip.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            Class<? extends DownloadEntityParent> downloadClazz = (Class<? extends DownloadEntityParent>) intent.getSerializableExtra("key_download_class");
            DownloadEntityParent entity = (DownloadEntityParent) intent.getSerializableExtra("key_download_entry");
            int action = intent.getIntExtra("key_download_action", -1);
            dispatchSingle(downloadClazz, action, entity);
        }

        if (null != intent) {
            List<DownloadEntityParent> entityList = (List<DownloadEntityParent>) intent.getSerializableExtra("key_download_all_entry");
            int action = intent.getIntExtra("key_download_action", -1);
            Class<? extends DownloadEntityParent> downloadClazz = (Class<? extends DownloadEntityParent>) intent.getSerializableExtra("key_download_class");
            // An empty or missing list is skipped, so a single-entity intent never reaches
            // dispatchBatch.
            if (null != entityList && entityList.size() > 0) {
                dispatchBatch(downloadClazz, action, entityList);
            }
        }

        return START_STICKY;
    }

    private void dispatchBatch(Class<? extends DownloadEntityParent> downloadClazz, int action, List<DownloadEntityParent> entityList) {
        switch (action) {
            case 7: // start all
                startAll(downloadClazz, entityList);
                break;
            case 8: // cancel all
                cancelAll(downloadClazz, entityList);
                break;
        }
    }


    /**
     * Every case except pause-all (5) dereferences the entity, so those codes require
     * key_download_entry to be set.
     */
    private void dispatchSingle(Class<? extends DownloadEntityParent> downloadClazz, int action, DownloadEntityParent entity) {
        switch (action) {
            case 2:// pause task
                pauseTask(downloadClazz, entity);
                break;
            case 5: // pause all
                pauseAll(downloadClazz);
                break;
            case 4: // cancel task
                cancelTask(downloadClazz, entity);
                break;
            case 3: //retask resume
                retryTask(downloadClazz, entity);
                break;
            case 1: //start task
                startTask(downloadClazz, entity);
                break;
            case 9://delete
                deleteTask(downloadClazz, entity);
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Entities are started one by one, so the first ones fill the free slots and the rest are
     * queued. With maxConcurrent 2 and [A, B, C], A and B launch and C waits.
     */
    private void startAll(Class<? extends DownloadEntityParent> downloadClazz, List<DownloadEntityParent> entityList) {
        if (null != entityList) {
            for (DownloadEntityParent item : entityList) {
                startTask(downloadClazz, item);
            }
        }
    }

    private void cancelAll(Class<? extends DownloadEntityParent> downloadClazz, List<DownloadEntityParent> entityList) {
        if (entityList != null) {
            for (DownloadEntityParent entity : entityList) {
                cancelTask(downloadClazz, entity);
            }
        }
    }

    /**
     * Waiting entities are saved as paused; running tasks only get the paused flag. Clearing the
     * map frees every slot at once. If a worker later reports a pause, pauseTask no longer finds
     * its task and takes the not-running branch, which saves the entity as paused.
     */
    private void pauseAll(Class<? extends DownloadEntityParent> downloadClazz) {
        LinkedBlockingQueue<DownloadEntityParent> queue = getQueue(downloadClazz);
        // A fresh iterator is checked on each pass, so the loop ends once poll has emptied the
        // queue.
        while (queue.iterator().hasNext()) {
            DownloadEntityParent entity = queue.poll();
            entity.setStatus(DownloadStatus.paused);
            EntityDatabase.getInstance().save(entity);
            observable.notifyEntity(downloadClazz,entity);
        }
        HashMap<String, DownloadTask> taskMap = getTaskMap(downloadClazz);
        Set<Map.Entry<String, DownloadTask>> entrySet = taskMap.entrySet();
        for (Map.Entry<String, DownloadTask> entry : entrySet) {
            entry.getValue().pause();
        }
        taskMap.clear();
    }


    private void startTask(Class<? extends DownloadEntityParent> downloadClazz, DownloadEntityParent entity) {
        // A completed entity is only reported to the callback; it is neither launched nor queued.
        if (entity.getStatus() == DownloadStatus.completed) {
            observable.notifyEntity(downloadClazz,entity);
            return;
        }
        HashMap<String, DownloadTask> taskMap = getTaskMap(downloadClazz);
        int maxConcurrent = AppConfig.getInstance().getMaxConcurrent();
        // Full when the running count reaches the cap. With maxConcurrent 3 and three tasks
        // running, a fourth entity is queued as waiting.
        if (taskMap.size() >= maxConcurrent) {//已经满了
            Set<String> keys = taskMap.keySet();
            // An id that is already running is ignored, so a repeated start of a running download
            // does nothing.
            for (String key : keys) {
                if (null != key && key.equals(entity.getId())) {
                    Log.d("yl", TAG + "--------------" + "已经包含该信息了: " + entity);
                    return;
                }
            }
            //添加到等待队列里面
            LinkedBlockingQueue<DownloadEntityParent> queue = getQueue(downloadClazz);
            boolean alreadyContains = false;
            // An id already in the queue keeps its position; its status is only set to waiting,
            // saved and reported if it was something else.
            for (DownloadEntityParent item : queue) {
                if(entity.getId().equals(item.getId())){
                    alreadyContains = true;
                    if (entity.getStatus()!= DownloadStatus.waiting) {
                        entity.setStatus(DownloadStatus.waiting);
                        EntityDatabase.getInstance().save(entity);
                        observable.notifyEntity(downloadClazz,entity);
                    }
                    break;
                }
            }
            if (!alreadyContains) {
                Log.d("yl", TAG + "--------------" + "添加一个下载到等待队列中: " + entity);
                // New entries go to the tail, behind every entity already waiting.
                queue.offer(entity);
                entity.setStatus(DownloadStatus.waiting);
                EntityDatabase.getInstance().save(entity);
                observable.notifyEntity(downloadClazz,entity);
            }
            return;
        }//进行下载
        Log.d("yl", TAG + "--------------" + "开始进行一个下载: " + entity);
        // Below the cap; launchTask still skips an id that already has a task.
        launchTask(downloadClazz, entity);
    }

    @NonNull
    private HashMap<String, DownloadTask> getTaskMap(Class<? extends DownloadEntityParent> downloadClazz) {
        HashMap<String, DownloadTask> taskMap = downloadMap.get(downloadClazz);
        if (null == taskMap) {
            taskMap = new HashMap<>();
            downloadMap.put(downloadClazz, taskMap);
        }
        return taskMap;
    }

    @NonNull
    private LinkedBlockingQueue<DownloadEntityParent> getQueue(Class<? extends DownloadEntityParent> downloadClazz) {
        LinkedBlockingQueue<DownloadEntityParent> queue = queueMap.get(downloadClazz);
        if (null == queue) {
            queue = new LinkedBlockingQueue<>();
            queueMap.put(downloadClazz, queue);
        }
        return queue;
    }

    private void retryTask(Class<? extends DownloadEntityParent> downloadClazz, DownloadEntityParent entity) {
        startTask(downloadClazz, entity);
    }

    /**
     * The file is deleted in every case. A running task is flagged and its own entity marked
     * cancelled; that may be a different object from the one passed in. A waiting entity is
     * removed from the queue. The map entry of a running task stays until removeTaskAndStartNext
     * removes it.
     */
    private void cancelTask(Class<? extends DownloadEntityParent> downloadClazz, DownloadEntityParent entity) {
        deleteFile(downloadClazz, entity.getId());
        HashMap<String, DownloadTask> taskMap = getTaskMap(downloadClazz);
        DownloadTask downloadTask = taskMap.get(entity.getId());
        if (null != downloadTask) {//downloading
            downloadTask.cancel();
            Log.d("PhrikeDownloadService", "cancelDownload:downloading");
            if (null != downloadTask.getEntity()) {
                downloadTask.getEntity().setStatus(DownloadStatus.cancelled);
            }
        } else {//waiting
            boolean result = removeFromQueue(downloadClazz, entity);
            Log.d("PhrikeDownloadService", "cancelDownload:waiting:" + result + ":" + entity);
        }
        entity.setStatus(DownloadStatus.cancelled);
        entity.setCurrentLength(0L);
        entity.setTotalLength(0L);
        observable.notifyEntity(downloadClazz,entity);
        observable.saveEntity(downloadClazz, entity);

    }

    /**
     * Like cancelTask, but the stored row is deleted instead of saved, and the task map entry is
     * left for removeTaskAndStartNext.
     */
    private void deleteTask(Class<? extends DownloadEntityParent> downloadClazz, DownloadEntityParent entity) {
        DownloadTask task = getTaskMap(downloadClazz).get(entity.getId());
        if (null != task) {
            task.cancel();
        } else {
            removeFromQueue(downloadClazz, entity);//remove it from the waiting queue.
        }
        deleteFile(downloadClazz, entity.getId());
        DownloadObservable.getInstance().deleteEntity(downloadClazz, entity.getId());
    }

    private void pauseTask(Class<? extends DownloadEntityParent> downloadClazz, DownloadEntityParent entity) {
        HashMap<String, DownloadTask> taskMap = getTaskMap(downloadClazz);
        String id = entity.getId();
        DownloadTask downloadTask = taskMap.get(id);
        // A running task only gets the flag; when called from handleMessage,
        // removeTaskAndStartNext runs next and frees the slot.
        if (null != downloadTask) {//downloadThread
            downloadTask.pause();
        } else {//waittingThread
            // A completed entity that is not running is reported as it is and not turned into
            // paused.
            if(entity.getStatus()==DownloadStatus.completed){
                entity.setStatus(DownloadStatus.completed);
                observable.notifyEntity(downloadClazz,entity);
                return;
            }
            LinkedBlockingQueue<DownloadEntityParent> localQueue = getQueue(downloadClazz);
            // The queue is matched by id because the queued object need not be the same instance
            // as the passed entity.
            for (DownloadEntityParent item : localQueue) {
                if (id.equals(item.getId())) {
                    localQueue.remove(item);
                    break;
                }
            }
            entity.setStatus(DownloadStatus.paused);
            EntityDatabase.getInstance().save(entity);
            observable.notifyEntity(downloadClazz,entity);
        }
    }

    /**
     * 正式启动下载
     */
    private synchronized void launchTask(Class<? extends DownloadEntityParent> downloadClazz, DownloadEntityParent entity) {
        // The task is started before it is put into the map; the containsKey check prevents a
        // second task for the same id.
        HashMap<String, DownloadTask> taskMap = getTaskMap(downloadClazz);
        if (null != entity) {
            if (!taskMap.containsKey(entity.getId())) {
                DownloadTask task = new DownloadTask(downloadClazz,entity, handler, executor, this, observable.getListener(downloadClazz));
                task.start();
                taskMap.put(entity.getId(), task);
            }
        }
    }

    private void deleteFile(Class<? extends DownloadEntityParent> downloadClazz, String id) {
        // A null or missing file is silently ignored.
        File file = AppConfig.getInstance().getFile(downloadClazz, id);
        if (null != file && file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes only the first entry with a matching id and reports whether one was found.
     */
    private boolean removeFromQueue(Class downloadClazz, DownloadEntityParent entity) {
        LinkedBlockingQueue<DownloadEntityParent> queue = getQueue(downloadClazz);
        Iterator<DownloadEntityParent> iterator = queue.iterator();
        while (iterator.hasNext()) {
            DownloadEntityParent local = iterator.next();
            if (local.getId().equals(entity.getId())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    private void addToQueue(Class downloadClazz, DownloadEntityParent entity) {
        LinkedBlockingQueue<DownloadEntityParent> queue = getQueue(downloadClazz);
        queue.add(entity);
    }

    /**
     * Returns the head of the queue, or null when it is empty.
     */
    private DownloadEntityParent pollFromQueue(Class downloadClazz) {
        return (DownloadEntityParent) getQueue(downloadClazz).poll();
    }

    /**
     * handle downloading message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The class is read back from the bundle that DownloadTask.sendMessage filled, so tasks of
        // different classes use separate maps and queues.
        DownloadEntityParent entity = (DownloadEntityParent) msg.obj;
        Class downloadClazz = (Class) msg.getData().getSerializable("key_download_class");
        switch (msg.what) {
            case MSG_CANCEL_TASK:
                // Cancel reported by a worker: cancelTask runs again to delete the file and save
                // the cancelled state, and then the slot is freed.
                this.cancelTask(downloadClazz, entity);
                removeTaskAndStartNext(downloadClazz, entity);
                break;
            case MSG_PAUSE_TASK: //pause
                pauseTask(downloadClazz, entity);
                removeTaskAndStartNext(downloadClazz, entity);
                break;
            case MSG_FINISH:
            // Finish and MSG_CANCEL only free the slot and start the next waiting entity.
            case MSG_CANCEL:
                removeTaskAndStartNext(downloadClazz, entity);
                break;
        }
        // Progress updates reach the callback only while the entity is downloading; every other
        // message code, including the connecting notice from DownloadTask.start, is always
        // forwarded.
        if (msg.what != MSG_PROGRESS || entity.getStatus() == DownloadStatus.downloading)
            observable.notifyEntity(downloadClazz, entity);
        return false;
    }


    /**
     * Frees the entity's slot and starts the head of the queue. With maxConcurrent 2, A and B
     * running and C waiting, finishing A removes it from the map, polls C, and startTask sees 1
     * running and launches C.
     */
    private void removeTaskAndStartNext(Class<? extends DownloadEntityParent> downloadClazz, DownloadEntityParent entity) {
        HashMap<String, DownloadTask> downloadTaskMap = getTaskMap(downloadClazz);
        DownloadTask task = downloadTaskMap.remove(entity.getId());
        removeFromQueue(downloadClazz, entity);
        if (null != task) {
            // The removed task is flagged cancelled.
            task.cancel();
        }
        DownloadEntityParent nextEntity = pollFromQueue(downloadClazz);
        if (null != nextEntity) {
            // startTask can put the polled entity back at the tail when the class is still at its
            // cap, for example when the reported entity was not in the map.
            startTask(downloadClazz, nextEntity);
        }
    }


}
