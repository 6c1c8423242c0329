/*
 * Singleton that runs package install and uninstall jobs from two separate ordered queues, with
 * each job identified by a task id. Enqueue methods only build and queue task beans that share
 * resultCallback; the caller must then call startInstall or startUninstall, which marks the queue
 * head as starting and hands it to TaskScheduler. A queued task runs only once it reaches the head
 * of its queue. When the scheduler reports an ended task, resultCallback passes it to
 * handleSuccess or handleFailure. These may flip the silent flag and rerun the task once;
 * otherwise they notify listeners, drop the task and start the next head. Notifications go to one
 * primary listener plus a map of keyed listeners.
 */
package com.dalsaria.carpo.paulwalker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.carpo.completion.CompletionCallback;
import com.dalsaria.carpo.executor.BackgroundExecutor;
import com.dalsaria.carpo.paulwalker.bean.BaseInstallerTaskBean;
import com.dalsaria.carpo.paulwalker.bean.PlainInstallerTaskBean;
import com.dalsaria.carpo.paulwalker.bean.TaskInstallBean;
import com.dalsaria.carpo.receiver.InstallReceiver;
import com.dalsaria.carpo.result.EmInstallerAction;
import com.dalsaria.carpo.result.EmInstallerFailedType;
import com.dalsaria.carpo.result.InstallerResultBean;
import com.dalsaria.carpo.scheduler.InstallerCallback;
import com.dalsaria.carpo.scheduler.TaskScheduler;
import com.dalsaria.carpo.scheduler.TaskStartCallback;
import com.dalsaria.carpo.util.Logger;
import com.dalsaria.carpo.util.PackageUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 静默安装器
 */

public class InstallerManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static InstallerManager instance;

    /**
     * Primary listener, which may be null; it is notified after the keyed listeners for results
     * and before them for start and finish events.
     */
    private InstallerListener listener;

    public static final int CODE_INSTALL = 0x101; //安装
    public static final int CODE_UNINSTALL = 0x102; //卸载
    public static final int TIMEOUT_SECONDS = 60;
    /**
     * A failed task is retried only while its incremented fail count is below this value, so a
     * task created with retry on gets at most one automatic retry.
     */
    private final int maxRetries = 2;
    /**
     * Shared by every task this class creates. It ignores null results and any result whose task
     * has not reached END, so intermediate status reports change nothing.
     */
    private final InstallerCallback resultCallback = new InstallerCallback() {

        @Override
        public void onResult(InstallerResultBean result) {
            if (result == null) {
                return;
            }
            Logger.info("======installer result=======" + result.toString());

            //新状态——>结束
            if (result.getTaskBean().getInstallerTaskStatus() != EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_END) {
                return;
            }
            //回调completion
            CompletionCallback callback = result.getInstallInfo();
            // The completion hook runs before the success or failure handling, so it fires for
            // both outcomes, even for a failure that is about to be retried.
            if (callback != null) {
                callback.onComplete();
            }

            if (result.isSuccess()) {
                handleSuccess(result);
            } else {
                handleFailure(result);
            }

        }

    };

    /**
     * 卸载 队列
     */
    private LinkedTaskQueue<PlainInstallerTaskBean> uninstallQueue = new LinkedTaskQueue<>();

    /**
     * 安装 队列
     */
    private LinkedTaskQueue<TaskInstallBean> installQueue = new LinkedTaskQueue<>();
    /**
     * Created lazily by the add and remove methods; it holds one listener per key.
     */
    private HashMap<Object, InstallerListener> listeners;
    private HashMap<Object, Boolean> flags = new HashMap<>();

    private InstallerManager() {
        super();
    }

    public static InstallerManager getInstance() {
        if (instance == null) {
            instance = new InstallerManager();
        }
        return instance;
    }

    /**
     * 是否允许打印log
     */
    public static void setDebugEnabled(boolean enabled) {
        Logger.setDebugEnabled(enabled);
    }

    /**
     * Decides whether to retry the task in place or to finish it. Only two cases retry: an install
     * that was cancelled with a null, unknown or exception failure type, and any uninstall. Every
     * other failure goes straight to dispatch, removal and the next task.
     */
    private void handleFailure(InstallerResultBean result) {
        Logger.debug("doFailed = " + result.toString());

        BaseInstallerTaskBean task = result.getTaskBean();
        if (task == null) {
            return;
        }

        //是否为：安装是否失败，卸载，则为卸载流程
        boolean isInstall = result.getInstallerAction() != EmInstallerAction.ACTION_UNINSTALL;

        //失败次数+1
        int failTimes = task.getFailTimes() + 1;
        // With retry on, the count goes from 0 to 1 on the first failure (1 < 2, so a retry is
        // allowed) and from 1 to 2 on the second (no retry). With retry off it starts at MAX_VALUE
        // - 1 and rises to MAX_VALUE, which never passes the test and never wraps to a negative.
        task.setFailTimes(failTimes);

        //安装失败次数 < 2次 自动重试一次
        if (failTimes < maxRetries) {
            //卸载失败或者安装失败，被用户取消，切换——》静默重试，【静默 ->正常 -> 静默】
            if (isInstall && result.isCancelled()) {
                EmInstallerFailedType failedType = result.getInstallerFailedType();

                //未知状态，且异常，则切换，重装
                if (failedType == null || failedType == EmInstallerFailedType.INSTALL_FAILED_UNKNOW
                        || failedType == EmInstallerFailedType.INSTALL_FAILED_EXCEPTION) {
                    // The task stays at the head with its status at END, so the STARTING guard in
                    // startInstall does not block it, and the same task is scheduled again in the
                    // other mode.
                    task.setSilence(!task.isSilence());
                    startNext(isInstall);
                    return;
                }
            } else if (!isInstall) {
                //如果是卸载，那么切换，重新卸载
                task.setSilence(!task.isSilence());
                // If the failed task is not the queue head, it is marked starting and scheduled
                // directly; startUninstallNow, for example, never queues its task. Otherwise
                // startUninstall reruns the head.
                if (uninstallQueue.peekHead() != task) {
                    task.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING);
                    TaskScheduler.schedule((PlainInstallerTaskBean) task);
                    return;
                }
                startNext(isInstall);
                return;
            }
        }

        //回调原因
        dispatchToListeners(result);
        // Reached on a final failure or a failure that is not eligible for retry: keyed listeners
        // are told first, then the primary listener, before the task leaves its queue.
        dispatchResult(result, listener);

        //根据安装、卸载移除task
        if (isInstall) {
            //从队列中删除
            installQueue.removeById(task.getTaskId());
        } else {
            uninstallQueue.removeById(task.getTaskId());
        }

        //重启下一个task【安装、卸载共有】
        startNext(isInstall);
    }

    /**
     * Follows the same dispatch, remove and advance steps as a final failure. Removal by id does
     * nothing for a task that was never queued.
     */
    private void handleSuccess(InstallerResultBean result) {
        BaseInstallerTaskBean task = result.getTaskBean();
        if (task == null) {
            return;
        }

        //回调原因
        dispatchToListeners(result);
        dispatchResult(result, listener);

        //根据安装、卸载移除task
        boolean isInstall = result.getInstallerAction() != EmInstallerAction.ACTION_UNINSTALL;
        if (isInstall) {
            //从队列中删除
            installQueue.removeById(task.getTaskId());
        } else {
            uninstallQueue.removeById(task.getTaskId());
        }

        //重启下一个task【安装、卸载共有】
        startNext(isInstall);
    }


    /**
     * 安装
     *
     * @param taskId       任务Id
     * @param apkFilePath  安装包路径
     * @param packageName  包名
     * @param installFirst 是否优先安装   true:优先安装
     *                     false:普通安装
     */
    public InstallerManager install(Context context, String taskId, String apkFilePath, String packageName, boolean installFirst) {
        // Retry is always on for this entry point.
        return enqueueInstall(context, taskId, apkFilePath, packageName, installFirst, true);
    }

    /**
     * 安装包路径，自动获取包名
     */
    public InstallerManager installAutoDetect(Context context, String taskId, String apkFilePath, boolean firstInstall) {
        // Passing a null package name makes enqueueInstall read it from the apk file.
        return enqueueInstall(context, taskId, apkFilePath, null, firstInstall, true);
    }


    /**
     * 安装包路径并且包名（手动控制是否需要失败重试）
     *
     * @param apkFilePath  安装包路径
     * @param packageName  包名
     * @param firstInstall 优先安装
     * @param retry        是否需要重试
     */
    public InstallerManager enqueueInstall(Context context, String taskId, String apkFilePath, String packageName,
                                           boolean firstInstall, boolean retry) {
        //1.判断 队列中是否包含该taskId，有则不再添加
        if (installQueue.containsId(apkFilePath)) {
            Log.d("yl", this.getClass().getName() + "-----------------task exist");
            return this;
        }

        //2. 构造安装任务，并累计至安装队列中
        final TaskInstallBean task = new TaskInstallBean();
        // Every new task starts IDLE and reports through the shared resultCallback.
        task.setFilePath(apkFilePath);
        task.setCallback(resultCallback);
        task.setContext(context);
        task.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_IDLE);
        task.setSilence(firstInstall);
        task.setTaskId(taskId);
        // The retry flag is encoded only as the starting fail count; see handleFailure for how the
        // count is used.
        task.setFailTimes(retry ? 0 : Integer.MAX_VALUE - 1);

        //3.如果包名为空，通过工具类根据路径获取apk包名
        if (TextUtils.isEmpty(packageName)) {
            // If the file cannot be parsed, an empty package name is stored.
            PackageInfo packageInfo = PackageUtils.getApkPackageInfo(task.getContext(), task.getFilePath());
            packageName = packageInfo != null ? packageInfo.packageName : "";
        }
        task.setPackageName(packageName);

        //4.添加到队列
        //添加前，判断队列中是否已存在，若不存在才回调
        if (!installQueue.containsId(task.getTaskId())) {
            // onStart is sent only for a task id that is new. A repeated id is neither announced
            // nor added, because add ignores existing ids, so the earlier task keeps its place.
            notifyStart(task, true);
            Logger.debug("回调状态等待安装中---" + task.getPackageName());
        }

        // Nothing is scheduled here; the task waits until startInstall finds it at the head.
        installQueue.add(task);

        return this;
    }

    /**
     * 添加卸载任务
     */
    public InstallerManager enqueueUninstall(Context context, String taskId, String packageName,
                                             boolean firstInstall, boolean retry) {

        //如果卸载队列有该任务，不再添加
        if (uninstallQueue.containsId(packageName)) {
            return this;
        }

        //1.无优先，卸载任务构造
        PlainInstallerTaskBean task = createUninstallTask(context, taskId, packageName, firstInstall, retry);

        //2.卸载队列添加任务
        uninstallQueue.add(task);

        // Like enqueueInstall this only queues the task for startUninstall, but no onStart
        // notification is sent for uninstall tasks.
        return this;
    }

    /**
     * 批量安装
     */
    public InstallerManager installAll(Context context, Map<String, String> paths, boolean installFirst) {
        //String：Key——包名；value——文件路径
        for (Map.Entry<String, String> entry : paths.entrySet()) {
            // Each task id is "id" plus the package name, so queuing the same package again is
            // ignored while its first task is still queued.
            install(context, "id" + entry.getKey(), entry.getValue(), entry.getKey(), installFirst);
        }
        return this;
    }

    /**
     * 静默卸载
     */
    public void uninstallIfInstalled(Context context, String packageName) {
        // Works outside the queues and sends no listener callbacks.
        if (PackageUtils.isInstalled(context, packageName)) {
            PackageUtils.uninstallPackage(context, packageName);
        }
    }

    /**
     * Cancels a non-silent head left in STARTING, and cancelTask then starts the next task.
     */
    private void resumeInstall() {
        BaseInstallerTaskBean first = installQueue.peekHead();
        if (first == null) {
            return;
        }
        //非静默且正在执行中的任务，执行取消
        if (!first.isSilence() && first.getInstallerTaskStatus() == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING) {
            // cancelTask reads the head again and checks the installed state before it removes
            // anything.
            cancelTask(true);
        }
    }


    /**
     * 执行安装（启动下个任务）
     */
    public void startInstall() {
        //取出头指针 任务，未空，返回
        final TaskInstallBean head = installQueue.peekHead();
        if (head == null) {
            return;
        }

        //如果任务，在执行中，则不再执行
        if (head.getInstallerTaskStatus() == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING) {
            // This guard keeps a head that is already running from being scheduled twice when
            // startNext or the caller calls startInstall again.
            return;
        }

        //第一次更新——>正在安装
        head.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING);
        Log.d("yl", this.getClass().getName() + "----------paul-----1");

        //任务调度
        TaskScheduler.schedule(head, new TaskStartCallback() {

            @Override
            public void onStart(BaseInstallerTaskBean task) {
                // For installs, onFinish is sent only when the scheduler reports that the task has
                // actually started.
                notifyFinish(task, true);
            }

        });
    }

    /**
     * 循环通知当前任务，直到其不再是安装队列的头部任务
     */
    private void startRetryLoop(final BaseInstallerTaskBean task) {
        // Every 500 ms it sends onFinish for the task for as long as that task is the install
        // head. An interrupt only cuts one sleep short, and the loop goes on.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                while (isCurrentTask(task)) {
                    notifyFinish(task, true);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
    }

    /**
     * Compares references, so a different bean with the same id does not count as current.
     */
    private boolean isCurrentTask(BaseInstallerTaskBean task) {
        TaskInstallBean head = installQueue.peekHead();
        return head != null && head == task;
    }

    /**
     * Cancels a non-silent uninstall head left in STARTING, as resumeInstall does for the install
     * queue.
     */
    private void resumeUninstall() {
        BaseInstallerTaskBean first = uninstallQueue.peekHead();
        if (first == null) {
            return;
        }
        if (!first.isSilence() && first.getInstallerTaskStatus() == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING) {
            cancelTask(false);
        }
    }


    /**
     * 执行卸载（启动下个任务）
     */
    public void startUninstall() {
        //取出链表头指针，即下一个执行任务
        PlainInstallerTaskBean head = uninstallQueue.peekHead();

        //为null,则不再执行
        if (head == null) {
            return;
        }

        //如果第一个任务 ，已经开始，则不再进行下一个
        if (head.getInstallerTaskStatus() == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING) {
            return;
        }

        // The status is set before any notification, so isStartingTaskId already reports it.
        // Unlike installs, onFinish is sent before scheduling instead of from a scheduler
        // callback.
        head.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING);
        this.notifyFinish(head, false);
        TaskScheduler.schedule(head);
    }

    /**
     * The task never enters uninstallQueue, so it skips the queue order and the STARTING guard and
     * may run alongside a queued uninstall. Retry is on, and handleFailure reschedules it directly
     * because it is never the head.
     */
    public void startUninstallNow(Context context, String id, String packageName, boolean firstInstall) {
        //1.无优先，卸载任务构造
        PlainInstallerTaskBean task = createUninstallTask(context, id, packageName, firstInstall, true);

        //立即开始卸载
        task.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING);
        this.notifyFinish(task, false);
        TaskScheduler.schedule(task);
    }


    /**
     * 执行安装、卸载下一个任务
     */
    private void startNext(boolean isInstall) {
        // Both branches act only on the head of their queue.
        if (isInstall) {
            startInstall();
        } else {
            startUninstall();
        }
    }

    /**
     * Runs the resume check on the install queue first, then on the uninstall queue.
     */
    public void resumeAll() {
        resumeInstall();
        resumeUninstall();
    }

    /**
     * 批量卸载
     *
     * @param installFirst 是否优先卸载
     *                     true：优先卸载
     *                     false：非优先卸载
     */
    public InstallerManager uninstallAll(Context context, List<String> packageNames, boolean installFirst) {
        for (String iter : packageNames) {
            // Task ids follow the same "id" plus package name form as installAll.
            uninstall(context, "id" + iter, iter, installFirst);
        }
        return this;
    }

    /**
     * 卸载
     */
    public InstallerManager uninstall(Context context, String id, String packageName, boolean firstInstall) {
        return enqueueUninstall(context, id, packageName, firstInstall, true);
    }

    /**
     * 构造卸载任务Task
     */
    public PlainInstallerTaskBean createUninstallTask(Context context, String taskId, String packageName,
                                                      boolean firstInstall, boolean retry) {

        //卸载任务构造
        PlainInstallerTaskBean task = new PlainInstallerTaskBean();
        // Silent mode comes from the firstInstall argument; handleFailure may flip it on retry.
        task.setSilence(firstInstall);
        task.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_IDLE);
        task.setCallback(resultCallback);
        task.setContext(context);
        task.setTaskId(taskId);
        task.setPackageName(packageName);

        //失败次数，true:0,代表没有执行过
        task.setFailTimes(retry ? 0 : Integer.MAX_VALUE - 1);

        return task;
    }

    /**
     * 取消任务（只能取消非静默安装的任务）
     *
     * @param isInstall true：取消的事安装任务
     *                  false：取消卸载的任务
     */
    public void cancelTask(boolean isInstall) {
        //取出头指针task执行
        BaseInstallerTaskBean head;
        if (isInstall) {
            head = installQueue.peekHead();
        } else {
            head = uninstallQueue.peekHead();
        }

        //指定为空
        if (head == null) {
            return;
        }

        //静默直接返回，不管
        if (head.isSilence()) {
            return;
        }

        //1.已经安装、卸载完成,判断包名是否存在
        boolean installed = PackageUtils.isInstalled(head.getContext(), head.getPackageName());
        // installedByFile is computed only for install tasks. The head is cancelled only while its
        // apk is not yet installed (install) or its package is still present (uninstall);
        // otherwise the method returns without touching the queue.
        boolean installedByFile = false;
        if (head instanceof TaskInstallBean) {
            installedByFile = PackageUtils.isInstalledByFile(head.getContext(), head.getPackageName(), ((TaskInstallBean) head).getFilePath());
        }

        //安装未完成，或者卸载未完成
        if ((isInstall && !installedByFile) ||
                (!isInstall && installed)) {
            // When the status is neither IDLE nor STARTING, nothing is dispatched or removed, but
            // startNext still runs on the same head.
            Logger.info(" onCancelTask ");
            //任务状态，【等待UI操作、正在执行中】
            EmInstallerTaskStatus status = head.getInstallerTaskStatus();
            // if task is in starting status we also need notify user to exec callback
            if (status == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_IDLE ||
                    status == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING) {
                //注销广播监听，事为了移除卸载完成回调 finish()
                if (head.getReceiver() != null) {
                    ((InstallReceiver) head.getReceiver().get()).unregister(head.getContext());
                }

                //执行CallBack回调
                InstallerResultBean result = new InstallerResultBean();
                // The cancel action makes dispatchResult call onCancelInstall or
                // onCancelUninstall, not onFailed.
                result.setSuccess(false);
                result.setTaskBean(head);
                result.setInstallerAction(isInstall ? EmInstallerAction.ACTION_CANCEL_INSTALL : EmInstallerAction.ACTION_CANCEL_UNINSTALL);
                dispatchToListeners(result);
                dispatchResult(result, listener);

                //删除指定running queue任务
                if (isInstall) {
                    //从队列中删除
                    installQueue.removeById(head.getTaskId());
                } else {
                    uninstallQueue.removeById(head.getTaskId());
                }
            }

            //执行下一个任务
            startNext(isInstall);
        }
    }

    public InstallerListener getListener() {
        return listener;
    }

    public void setListener(InstallerListener listener) {
        this.listener = listener;
    }

    /**
     * The map is created even when the arguments are null. A key that is already registered keeps
     * its first listener.
     */
    public InstallerManager addListener(Object key, InstallerListener listener) {
        if (listeners == null) {
            listeners = new HashMap<>();
        }

        if (key == null || listener == null) {
            return this;
        }

        if (listeners.containsKey(key)) {
            return this;
        }

        listeners.put(key, listener);

        return this;
    }

    @Deprecated
    public InstallerManager removeListener(Object key, InstallerListener listener) {
        if (listeners == null) {
            listeners = new HashMap<>();
            return this;
        }

        if (key == null || listener == null) {
            return this;
        }

        if (!listeners.containsKey(key)) {
            return this;
        }

        listeners.remove(key);

        return this;
    }

    /**
     * Calling this before any listener was added just creates the empty map.
     */
    public InstallerManager removeListenerByKey(Object key) {
        if (listeners == null) {
            listeners = new HashMap<>();
            return this;
        }

        if (key == null) {
            return this;
        }

        if (!listeners.containsKey(key)) {
            return this;
        }

        listeners.remove(key);

        return this;
    }

    /**
     * The primary listener hears first, then each keyed listener in HashMap order, with null
     * values skipped.
     */
    private void notifyStart(BaseInstallerTaskBean task, boolean isInstall) {
        if (listener != null) {
            listener.onStart(task.getTaskId(), task.getPackageName(), isInstall);
        }

        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (Map.Entry<Object, InstallerListener> iter : listeners.entrySet()) {
            InstallerListener v = iter.getValue();
            if (v != null) {
                v.onStart(task.getTaskId(), task.getPackageName(), isInstall);
            }
        }

    }

    /**
     * Sent when a task is about to run or has started, not when it completes.
     */
    private void notifyFinish(BaseInstallerTaskBean task, boolean isInstall) {
        if (listener != null) {
            listener.onFinish(task.getTaskId(), task.getPackageName(), isInstall);
        }

        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (Map.Entry<Object, InstallerListener> iter : listeners.entrySet()) {
            InstallerListener v = iter.getValue();
            if (v != null) {
                v.onFinish(task.getTaskId(), task.getPackageName(), isInstall);
            }
        }

    }

    /**
     * 执行结果回调分发
     */
    private void dispatchToListeners(InstallerResultBean result) {
        // Each keyed listener goes through dispatchResult, which skips null listeners.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (Map.Entry<Object, InstallerListener> iter : listeners.entrySet()) {
            dispatchResult(result, iter.getValue());
        }
    }

    /**
     * 根据执行状态分发回调
     *
     * @param listener 回调类
     */
    private void dispatchResult(InstallerResultBean result, InstallerListener listener) {
        // Install and update results cast the task to TaskInstallBean to report the file path.
        if (listener == null) {
            return;
        }
        //获取策略BO：taskId——>状态——>packageName
        String taskId = result.getTaskBean().getTaskId();
        String packageName = result.getTaskBean().getPackageName();
        boolean isSuccess = result.isSuccess();

        //枚举动作类型：安装、卸载、更新
        switch (result.getInstallerAction()) {
            // 安装、更新会走到这个分支
            case ACTION_INSTALL_UPDATE:
            case ACTION_INSTALL:
                if (isSuccess) {
                    // The final flag is true only for ACTION_INSTALL_UPDATE.
                    listener.onSuccess(taskId, packageName, ((TaskInstallBean) result.getTaskBean()).getFilePath(),
                            result.getInstallerAction() == EmInstallerAction.ACTION_INSTALL_UPDATE);
                } else {
                    listener.onFailed(taskId, packageName, true, result.getInstallerFailedType(), result.getErrMsg());
                }
                break;
            case ACTION_UNINSTALL:
                if (isSuccess) {
                    listener.onSuccess(taskId, packageName);
                } else {
                    listener.onFailed(taskId, packageName, false, result.getInstallerFailedType(), result.getErrMsg());
                }
                break;

            case ACTION_CANCEL_INSTALL:
                listener.onCancelInstall(taskId, packageName);
                break;

            case ACTION_CANCEL_UNINSTALL:
                listener.onCancelUninstall(taskId, packageName);
                break;

            default:
                break;

        }
    }

    /**
     * Returns REMOVED for a package found in neither queue. packageName must be non-null, because
     * findByPackageName calls equals on it.
     */
    public EmInstallerTaskStatus getTaskStatus(@NonNull String packageName, boolean isInstall) {
        BaseInstallerTaskBean task;
        if (isInstall) {
            task = installQueue.findByPackageName(packageName);
        } else {
            task = uninstallQueue.findByPackageName(packageName);
        }

        if (task != null) {
            return task.getInstallerTaskStatus();
        }
        return EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_REMOVED;
    }


    /**
     * 外部查询使用(正在安装中)
     */
    public boolean isInstallingPackage(String packageName, boolean isInstall) {
        // True only when the head of the chosen queue has this package and is STARTING; a task
        // further back in the queue returns false.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        BaseInstallerTaskBean head;
        if (isInstall) {
            head = installQueue.peekHead();
        } else {
            head = uninstallQueue.peekHead();
        }

        return head != null && !TextUtils.isEmpty(head.getPackageName()) && packageName.equals(head.getPackageName())
                && head.getInstallerTaskStatus() == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING;
    }

    /**
     * 外部查询使用(任务是否正在执行中)
     */
    public boolean isStartingTaskId(String taskId, boolean isInstall) {
        // Same rule as isInstallingPackage, matched by task id.
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        BaseInstallerTaskBean head;
        if (isInstall) {
            head = installQueue.peekHead();
        } else {
            head = uninstallQueue.peekHead();
        }

        return head != null && !TextUtils.isEmpty(head.getTaskId()) && taskId.equals(head.getTaskId())
                && head.getInstallerTaskStatus() == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING;
    }

}
