package com.dalsaria.carpo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalsaria.carpo.paulwalker.EmInstallerTaskStatus;
import com.dalsaria.carpo.paulwalker.bean.BaseInstallerTaskBean;
import com.dalsaria.carpo.result.EmInstallerAction;
import com.dalsaria.carpo.result.InstallerResultBean;

/**
 * Waits, for one install or uninstall task, for the system's package broadcast about the task's
 * package (PACKAGE_ADDED for an install, PACKAGE_REMOVED for an uninstall), then ends the task
 * and hands the result to the task's callback.
 */
public class InstallReceiver extends BroadcastReceiver {
    private final BaseInstallerTaskBean task;
    private final boolean install;
    private boolean registered;

    public InstallReceiver(BaseInstallerTaskBean task, boolean install) {
        this.task = task;
        this.install = install;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(install ? Intent.ACTION_PACKAGE_ADDED : Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(this, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (registered) {
            registered = false;
            context.getApplicationContext().unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null || !intent.getData().getSchemeSpecificPart().equals(task.getPackageName())) {
            return;
        }
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (!install && replacing) {
            return; // the removal half of an update, not an uninstall
        }
        unregister(context);
        task.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_END);
        InstallerResultBean result = new InstallerResultBean();
        result.setTaskBean(task);
        result.setSuccess(true);
        result.setInstallerAction(!install ? EmInstallerAction.ACTION_UNINSTALL
                : replacing ? EmInstallerAction.ACTION_INSTALL_UPDATE : EmInstallerAction.ACTION_INSTALL);
        if (task.getCallback() != null) {
            task.getCallback().onResult(result);
        }
    }
}
