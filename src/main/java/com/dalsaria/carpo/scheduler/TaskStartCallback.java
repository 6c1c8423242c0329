package com.dalsaria.carpo.scheduler;

import com.dalsaria.carpo.paulwalker.bean.BaseInstallerTaskBean;

/**
 * Told when a scheduled install has been handed to the system.
 */
public interface TaskStartCallback {
    void onStart(BaseInstallerTaskBean task);
}
