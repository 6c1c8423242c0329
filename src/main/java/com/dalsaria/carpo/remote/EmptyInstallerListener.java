/*
 * Implements every InstallerListener callback with an empty body. Subclasses override only the
 * events they forward, and their super calls do nothing.
 */
package com.dalsaria.carpo.remote;

import com.dalsaria.carpo.paulwalker.InstallerListener;
import com.dalsaria.carpo.result.EmInstallerFailedType;

public class EmptyInstallerListener implements InstallerListener {

    /**
     * There are two onSuccess overloads: this two-argument one and the four-argument one with file
     * path and upgrade flag. Overriding one does not catch calls to the other.
     */
    @Override
    public void onSuccess(String packageName, String key) {

    }

    @Override
    public void onFailed(String packageName, String key, boolean privileged, EmInstallerFailedType emInstallerFailedType, String message) {

    }

    @Override
    public void onSuccess(String packageName, String key, String filePath, boolean upgrade) {

    }

    @Override
    public void onStart(String packageName, String key, boolean privileged) {

    }

    @Override
    public void onCancelInstall(String packageName, String key) {

    }

    @Override
    public void onFinish(String packageName, String key, boolean privileged) {

    }

    @Override
    public void onCancelUninstall(String packageName, String key) {

    }
}
