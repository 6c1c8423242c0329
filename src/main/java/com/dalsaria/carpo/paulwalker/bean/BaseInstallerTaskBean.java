/*
 * Holds the mutable state of one installer task: target package, context, task id, status,
 * callback, silent flag, failure count and a softly held receiver. It has no logic beyond plain
 * accessors and a debug string, so any rule about when fields change lies with its callers.
 */
package com.dalsaria.carpo.paulwalker.bean;

import android.content.Context;

import com.dalsaria.carpo.callback.InstallerCallback;
import com.dalsaria.carpo.receiver.InstallReceiver;
import com.dalsaria.carpo.paulwalker.EmInstallerTaskStatus;

import java.lang.ref.SoftReference;

public class BaseInstallerTaskBean {

    private String packageName;
    private Context context;

    private String taskId;
    private EmInstallerTaskStatus installerTaskStatus;
    private InstallerCallback callback;
    /**
     * Defaults to false, so a task is not silent unless setSilence(true) is called.
     */
    private boolean isSilence;


    /**
     * Starts at 0, and this class never changes it on its own. Callers keep the count through
     * getFailTimes and setFailTimes.
     */
    private int failTimes;

    /**
     * A SoftReference lets the garbage collector clear the receiver under memory pressure. So
     * get() on it can return null even after a receiver was set, and the field itself stays null
     * until setReceiver runs.
     */
    private SoftReference<InstallReceiver> receiver;

    /********************** getter && setter **********************************/

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public EmInstallerTaskStatus getInstallerTaskStatus() {
        return installerTaskStatus;
    }

    public void setInstallerTaskStatus(EmInstallerTaskStatus installerTaskStatus) {
        this.installerTaskStatus = installerTaskStatus;
    }

    public InstallerCallback getCallback() {
        return callback;
    }

    public void setCallback(InstallerCallback callback) {
        this.callback = callback;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public int getFailTimes() {
        return failTimes;
    }

    public void setFailTimes(int failTimes) {
        this.failTimes = failTimes;
    }

    public SoftReference<InstallReceiver> getReceiver() {
        return receiver;
    }

    public void setReceiver(SoftReference<InstallReceiver> receiver) {
        this.receiver = receiver;
    }

    @Override
    public String toString() {
        // Prints the SoftReference wrapper rather than the receiver it holds, and the context
        // through its own toString.
        return "BaseInstallerTaskBean{" +
                "context=" + context +
                ", isSilence=" + isSilence +
                ", packageName='" + packageName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", installerTaskStatus=" + installerTaskStatus +
                ", callback=" + callback +
                ", failTimes=" + failTimes +
                ", receiver=" + receiver +
                '}';
    }
}
