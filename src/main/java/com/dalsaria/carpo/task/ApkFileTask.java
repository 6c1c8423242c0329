/*
 * Adds an apk file path to the base task; its createResult returns null, so subclasses provide the
 * real result.
 */
package com.dalsaria.carpo.task;

import com.dalsaria.carpo.task.result.InstallResult;

/**
 * 基于文件的任务
 */

public class ApkFileTask extends AbstractTask {

    /**
     * 文件路径
     */
    private String apkPath;

    public ApkFileTask(String packageName, String apkPath) {
        super(packageName);
        this.apkPath = apkPath;
    }

    @Override
    public InstallResult createResult() {
        return null; //需子类实现
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

}
