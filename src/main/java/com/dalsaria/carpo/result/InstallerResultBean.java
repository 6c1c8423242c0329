/*
 * Carries the outcome of one installer task: the task, success and cancel flags, the action taken,
 * and for failures a reason and a message. InstallReceiver fills one when the system's package
 * broadcast arrives, setting success and choosing the action from install or uninstall and the
 * replacing flag.
 */
package com.dalsaria.carpo.result;

import com.dalsaria.carpo.completion.CompletionCallback;
import com.dalsaria.carpo.paulwalker.bean.BaseInstallerTaskBean;

/**
 * Outcome of one installer task, handed to the task's callback.
 */
public class InstallerResultBean {
    private BaseInstallerTaskBean taskBean;
    private boolean success;
    private boolean cancelled;
    /**
     * For a successful install, ACTION_INSTALL_UPDATE marks that an installed version was
     * replaced.
     */
    private EmInstallerAction installerAction;
    /**
     * Null unless set; the results InstallReceiver builds leave it null.
     */
    private EmInstallerFailedType installerFailedType;
    private String errMsg;
    private CompletionCallback installInfo;

    public BaseInstallerTaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(BaseInstallerTaskBean taskBean) {
        this.taskBean = taskBean;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** True when the user or the system dismissed the install without installing. */
    public boolean isCancelled() {
        return cancelled;
    }

    public EmInstallerAction getInstallerAction() {
        return installerAction;
    }

    public void setInstallerAction(EmInstallerAction installerAction) {
        this.installerAction = installerAction;
    }

    public EmInstallerFailedType getInstallerFailedType() {
        return installerFailedType;
    }

    public void setInstallerFailedType(EmInstallerFailedType installerFailedType) {
        this.installerFailedType = installerFailedType;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /** Run when the task has ended, before listeners hear of it. */
    public CompletionCallback getInstallInfo() {
        return installInfo;
    }

    @Override
    public String toString() {
        // Includes the task through its own toString, and the error message between single quotes.
        return "InstallerResultBean{action=" + installerAction + ", success=" + success + ", cancelled=" + cancelled
                + ", failedType=" + installerFailedType + ", errMsg='" + errMsg + "', task=" + taskBean + '}';
    }
}
