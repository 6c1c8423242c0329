/*
 * Listener for a download task's lifecycle events, each passing the affected DownloadEntityParent;
 * progress events add an int progress value, and error, failure and warning events add a message
 * string.
 */
package com.dalsaria.phrike.aidl.listener;

import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;

public interface DownloadCallback {
    // 下载任务添加
    void notifyAdded(DownloadEntityParent downloadEntity);
    // 任务进度发生变化
    void notifyProgress(DownloadEntityParent downloadEntity, int currentProgress);
    // 任务下载发生错误
    void notifyError(DownloadEntityParent downloadEntity, String msg);
    // 任务暂停
    void notifyPaused(DownloadEntityParent downloadEntity);
    // 任务失败
    void notifyFailed(DownloadEntityParent downloadEntity, String msg);
    // 任务恢复
    void notifyResumed(DownloadEntityParent downloadEntity);
    // 任务警告
    void notifyWarning(DownloadEntityParent downloadEntity, String msg);
    // 任务取消
    void notifyCancelled(DownloadEntityParent downloadEntity);
    // 任务完成
    void notifyFinished(DownloadEntityParent apkEntity);
}
