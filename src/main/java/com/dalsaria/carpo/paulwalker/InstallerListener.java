package com.dalsaria.carpo.paulwalker;

import com.dalsaria.carpo.result.EmInstallerFailedType;

/**
 * Progress of install and uninstall tasks, as InstallerManager reports it (task id, package name).
 */
public interface InstallerListener {
    /** Uninstall succeeded. */
    void onSuccess(String packageName, String key);

    /** Install (privileged = true) or uninstall failed. */
    void onFailed(String packageName, String key, boolean privileged, EmInstallerFailedType emInstallerFailedType, String message);

    /** Install succeeded; upgrade when it replaced an installed version. */
    void onSuccess(String packageName, String key, String filePath, boolean upgrade);

    /** Task queued (privileged = install). */
    void onStart(String packageName, String key, boolean privileged);

    /** Install cancelled. */
    void onCancelInstall(String packageName, String key);

    /** Task handed to the system (privileged = install). */
    void onFinish(String packageName, String key, boolean privileged);

    /** Uninstall cancelled. */
    void onCancelUninstall(String packageName, String key);
}
