/*
 * Checks that an apk file exists and can be parsed into package info, and reports the outcome as
 * an InstallResult. On success the result carries the package name read from the file; on failure
 * it carries an error message and, for an unparseable file, an invalid-apk failure type.
 */
package com.dalsaria.carpo.task;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dalsaria.carpo.result.EmInstallerFailedType;
import com.dalsaria.carpo.task.result.InstallResult;
import com.dalsaria.carpo.util.PackageUtils;

import java.io.File;

/**
 * apk文件验证任务
 */

public class ApkValidateTask extends ApkFileTask {

    /**
     * Context
     */
    private Context context;

    public ApkValidateTask(String packageName, String apkPath, Context context) {
        super(packageName, apkPath);
        this.context = context;
    }

    @Override
    public InstallResult createResult() {
        return checkApkFile(context, getApkPath());
    }

    /**
     * A missing file returns early with only an error message set. Success is decided solely by
     * whether PackageUtils can parse the file.
     */
    private InstallResult checkApkFile(Context context, String apkPath) {
        InstallResult result = new InstallResult();

        try {
            File file = new File(apkPath);

            //1.判断文件是否存在
            if (null == file || !file.exists()) {
                result.setErrMsg("file is null or not exist.");
                return result;
            }

            //2. 判断是否完整
            //获取PackageInfo 判断数据是否完整
            PackageInfo packageInfo = PackageUtils.getApkPackageInfo(context, apkPath);
            result.setSuccess(null != packageInfo);
            if (result.isSuccess()) {
                result.setPackageName(packageInfo != null ? packageInfo.packageName : "");
            }

            if (!result.isSuccess()) {
                result.setErrMsg("apk file not complete.");
                result.setFailedType(EmInstallerFailedType.INSTALL_FAILED_INVALID_APK);
            }

        } catch (Exception e) {
            // Any exception is reported only through its text in the error message.
            result.setErrMsg(e.toString());
        }

        return result;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
