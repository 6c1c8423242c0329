package com.dalsaria.carpo.callback;

import com.dalsaria.carpo.result.InstallerResultBean;

/**
 * Receives the result of an installer task.
 */
public interface InstallerCallback {
    void onResult(InstallerResultBean result);
}
