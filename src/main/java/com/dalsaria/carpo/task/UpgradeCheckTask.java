/*
 * Decides whether an apk may be installed over what is on the device. It first runs the file
 * validation from ApkValidateTask. If the target package is not installed, it passes the
 * validation result through unchanged. Otherwise it requires matching certificate serials,
 * byte-identical first certificates and a strictly higher versionCode.
 */
package com.dalsaria.carpo.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalsaria.carpo.result.EmInstallerFailedType;
import com.dalsaria.carpo.task.result.InstallResult;
import com.dalsaria.carpo.signature.ApkSignatureUtil;
import com.dalsaria.carpo.util.PackageUtils;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 更新检测任务
 */

public class UpgradeCheckTask extends ApkValidateTask {

    /**
     * apk包名
     */
    private String appPackageName;

    public UpgradeCheckTask(String packageName, String apkPath, Context context, String appPackageName) {
        super(packageName, apkPath, context);
        this.appPackageName = appPackageName;
    }

    /**
     * A failed file check is reported as a verification failure, replacing the message and type
     * that validation set.
     */
    @Override
    public InstallResult createResult() {
        //1.apk验证
        InstallResult mResult = super.createResult();

        //检测通过，进行升级检测
        if (mResult.isSuccess()) {

            // The package name read from the apk is stored in the field, so later runs reuse it.
            if (TextUtils.isEmpty(appPackageName)) {
                PackageInfo packageInfo = PackageUtils.getApkPackageInfo(getContext(), getApkPath());
                appPackageName = packageInfo != null ? packageInfo.packageName : "";
            }

            //当前apk包名没有安装，返回
            if (!PackageUtils.isInstalled(getContext(), appPackageName)) {
                // The package is not installed, so there is nothing to compare and the file check
                // decides the result.
                return mResult;
            }

            //检测apk 与 当前已安装的app是否同一个签名的app
            String appSignatureSerial = ApkSignatureUtil.getSignatureSerial(getContext(), appPackageName);
            //当前已安装app签名值为空
            if (TextUtils.isEmpty(appSignatureSerial)) {
                // The installed app's serial could not be read, so the apk is rejected as a
                // verification failure.
                mResult.setSuccess(false);
                mResult.setErrMsg("apk Certificate & app Certificate is not same.");
                mResult.setFailedType(EmInstallerFailedType.INSTALL_FAILED_VERIFICATION_FAILURE);
                return mResult;
            }

            // All three checks must pass: a readable apk serial, the same serial as the installed
            // app, and equal encoded certificates.
            String apkSignatureSerial = ApkSignatureUtil.getFileSignatureSerial(getApkPath());
            //apk签名  检测
            if (TextUtils.isEmpty(apkSignatureSerial) || !apkSignatureSerial.equals(appSignatureSerial)
                    || !hasSameCertificate(getContext(), appPackageName, getApkPath())) {
                mResult.setSuccess(false);
                mResult.setErrMsg("apk Certificate & app Certificate is not same.");
                mResult.setFailedType(EmInstallerFailedType.INSTALL_FAILED_VERIFICATION_FAILURE);
            } else {
                //相同 验证apk的版本号是否
                PackageInfo appInfo = PackageUtils.getApkPackageInfo(getContext(), getApkPath());
                PackageInfo localInfo = PackageUtils.getPackageInfo(getContext(), appPackageName, 0);

                //apk verCode 大 app verCode 通过
                if (null != appInfo && null != localInfo && appInfo.versionCode > localInfo.versionCode) {
                    // Only a strictly higher versionCode passes: an apk at 13 over an installed 12
                    // succeeds, while 12 over 12 fails as lower-or-equal.
                    mResult.setSuccess(true);
                } else {
                    mResult.setSuccess(false);
                    mResult.setErrMsg("apk verCode smaller than app verCode or equal.");
                    mResult.setFailedType(EmInstallerFailedType.INSTALL_FAILED__CODE_LOWER);
                }
            }
        } else {
            mResult.setSuccess(false);
            mResult.setErrMsg("apk Certificate & app Certificate is not same.");
            mResult.setFailedType(EmInstallerFailedType.INSTALL_FAILED_VERIFICATION_FAILURE);
        }

        return mResult;
    }

    /**
     * 比较apk签名证书与已安装app签名证书的完整内容
     */
    private static boolean hasSameCertificate(Context context, String packageName, String apkPath) {
        // Returns false on any missing piece or exception, so a doubtful case never counts as a
        // match.
        try {
            PackageInfo info = PackageUtils.getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES);
            if (info == null || info.signatures == null || info.signatures.length == 0) {
                return false;
            }
            JarFile jarFile = new JarFile(apkPath);
            try {
                JarEntry entry = jarFile.getJarEntry("AndroidManifest.xml");
                if (entry == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                InputStream is = jarFile.getInputStream(entry);
                try {
                    // The entry is read to the end so that getCertificates returns its
                    // certificates and not null.
                    while (is.read(buffer, 0, buffer.length) != -1) {
                        // not using
                    }
                } finally {
                    is.close();
                }
                Certificate[] certs = entry.getCertificates();
                if (certs == null || certs.length == 0) {
                    return false;
                }
                // Compares the encoded bytes of the installed app's first signature with those of
                // the apk manifest entry's first certificate.
                return Arrays.equals(info.signatures[0].toByteArray(), certs[0].getEncoded());
            } finally {
                jarFile.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

}
