package com.dalsaria.carpo.paulwalker;

/**
 * Where an install or uninstall task is: queued, handed to the system, done, or no longer queued.
 */
public enum EmInstallerTaskStatus {
    EM_INSTALLER_TASK_STATUS_IDLE,
    EM_INSTALLER_TASK_STATUS_STARTING,
    EM_INSTALLER_TASK_STATUS_END,
    EM_INSTALLER_TASK_STATUS_REMOVED
}
