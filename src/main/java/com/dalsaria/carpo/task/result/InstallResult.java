/*
 * Plain result holder for an APK check; in this class only success can be read back, and the other
 * fields are set but have no getters here.
 */
package com.dalsaria.carpo.task.result;

import com.dalsaria.carpo.result.EmInstallerFailedType;

/**
 * Result of an APK check task (file complete, signature, version).
 */
public class InstallResult {
    private boolean success;
    private String errMsg;
    private String packageName;
    private String requestedPackageName;
    private EmInstallerFailedType failedType;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRequestedPackageName(String requestedPackageName) {
        this.requestedPackageName = requestedPackageName;
    }

    public void setFailedType(EmInstallerFailedType failedType) {
        this.failedType = failedType;
    }
}
