package com.dalsaria.carpo.scheduler;

/**
 * The result callback InstallerManager puts on the tasks it schedules.
 */
public interface InstallerCallback extends com.dalsaria.carpo.callback.InstallerCallback {
}
