package com.dalsaria.carpo.result;

/**
 * What a finished installer task did.
 */
public enum EmInstallerAction {
    ACTION_INSTALL,
    ACTION_INSTALL_UPDATE,
    ACTION_UNINSTALL,
    ACTION_CANCEL_INSTALL,
    ACTION_CANCEL_UNINSTALL
}
