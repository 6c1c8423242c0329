/*
 * Hands installer tasks to the system and turns any failure to do so into an immediate failed
 * result. Both schedule overloads follow the same order: they create and register an
 * InstallReceiver for the task, store it on the task, and then start the system activity. The
 * first overload installs an APK and reports the hand-over to a TaskStartCallback; the second
 * uninstalls a package and has no start callback. If starting fails, the receiver is unregistered
 * and fail ends the task and sends a failed result to the task's own callback.
 */
package com.dalsaria.carpo.scheduler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.carpo.paulwalker.EmInstallerTaskStatus;
import com.dalsaria.carpo.paulwalker.bean.BaseInstallerTaskBean;
import com.dalsaria.carpo.paulwalker.bean.TaskInstallBean;
import com.dalsaria.carpo.receiver.InstallReceiver;
import com.dalsaria.carpo.result.EmInstallerAction;
import com.dalsaria.carpo.result.EmInstallerFailedType;
import com.dalsaria.carpo.result.InstallerResultBean;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Hands a task to the system: the package installer for an APK (ACTION_VIEW on the file), the
 * uninstall screen for a package. The task's InstallReceiver then waits for the package broadcast
 * that ends it; a task that cannot be handed over ends at once as failed.
 */
public class TaskScheduler {

    public static void schedule(BaseInstallerTaskBean task, TaskStartCallback startCallback) {
        Context context = task.getContext();
        // Registering before startActivity means a package broadcast that arrives right after the
        // hand-over still finds a receiver. The install path passes true here and the uninstall
        // path passes false.
        InstallReceiver receiver = new InstallReceiver(task, true);
        receiver.register(context);
        // The task keeps only a soft reference to its receiver.
        task.setReceiver(new SoftReference<>(receiver));
        try {
            // The cast to TaskInstallBean is inside the try block, so a task of another bean type
            // ends through fail rather than throwing out of schedule.
            File apk = new File(((TaskInstallBean) task).getFilePath());
            if (!apk.exists()) {
                throw new IllegalStateException("apk file not found: " + apk);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            // Unregistering comes first, so the receiver of an already ended task does not stay
            // registered.
            receiver.unregister(context);
            fail(task, EmInstallerAction.ACTION_INSTALL, e);
            return;
        }
        // The start callback runs only after startActivity returned; the failure branch returns
        // before this point.
        if (startCallback != null) {
            startCallback.onStart(task);
        }
    }

    public static void schedule(BaseInstallerTaskBean task) {
        Context context = task.getContext();
        InstallReceiver receiver = new InstallReceiver(task, false);
        receiver.register(context);
        task.setReceiver(new SoftReference<>(receiver));
        try {
            // Only the package name is used, so any task bean type can be uninstalled.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + task.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            receiver.unregister(context);
            fail(task, EmInstallerAction.ACTION_UNINSTALL, e);
        }
    }

    private static void fail(BaseInstallerTaskBean task, EmInstallerAction action, Exception e) {
        // The status is set to END even when no callback is attached to receive the result.
        task.setInstallerTaskStatus(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_END);
        InstallerResultBean result = new InstallerResultBean();
        result.setTaskBean(task);
        result.setSuccess(false);
        result.setInstallerAction(action);
        result.setInstallerFailedType(EmInstallerFailedType.INSTALL_FAILED_EXCEPTION);
        // The message is the exception's toString, which is its class name followed by its
        // message.
        result.setErrMsg(e.toString());
        if (task.getCallback() != null) {
            task.getCallback().onResult(result);
        }
    }
}
