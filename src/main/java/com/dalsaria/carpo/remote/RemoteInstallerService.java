/*
 * Exposes InstallerManager to other processes. A client binds, receives an IInstallerAidl stub,
 * and asks for installs, uninstalls or a general observer. Each install or uninstall call builds a
 * task on the manager, attaches a listener that forwards results to the caller's per-call
 * observer, and starts the task. After forwarding, that listener asks the manager to remove
 * listeners by package name. registerObserver instead gives the manager a listener through
 * setListener that forwards events without removing anything, and clearObservers passes null to
 * the same method.
 */
package com.dalsaria.carpo.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.dalsaria.carpo.paulwalker.InstallerManager;
import com.dalsaria.carpo.result.EmInstallerFailedType;

public class RemoteInstallerService extends Service {

    private static final String TAG = "RemoteInstallerService";

    /**
     * Set to the service itself in onCreate; the stub passes it to every InstallerManager call.
     */
    private Context context;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The same stub object is returned for every bind, so all clients share one instance and
        // its methods may run at the same time on binder threads.
        return binder;
    }

    /**
     * Built when the service object is constructed, before onCreate runs. Its methods read the
     * context field only when called, and by then onCreate has set it.
     */
    private IBinder binder = new IInstallerAidl.Stub() {
        @Override
        public void install(final String key, String filePath, String apkName, boolean isSilence, final IInstallObserver observer) throws RemoteException {
            // This is a chain: install returns an object that takes a listener stored under the
            // caller's key, then startInstall begins the task. The listener is attached before
            // startInstall, so it is in place when the task begins.
            InstallerManager.getInstance()
                    .install(context, key, filePath, apkName, isSilence)
                    .addListener(key, observer == null ? null : new EmptyInstallerListener() {
                        @Override
                        public void onSuccess(String packageName, String key, String filePath, boolean upgrade) {
                            // The super call reaches EmptyInstallerListener's empty body and does
                            // nothing.
                            super.onSuccess(packageName, key, filePath, upgrade);
                            // RemoteException is swallowed, for example when the client process
                            // has died, so the manager call below still runs.
                            try {
                                observer.onStart(packageName
                                        , filePath
                                        , key
                                        , upgrade);
                            } catch (RemoteException e) {
                            }
                            // After forwarding, asks the manager to remove listeners stored under
                            // the package name this callback reports.
                            InstallerManager.getInstance()
                                    .removeListenerByKey(packageName);
                        }

                        @Override
                        public void onCancelInstall(String packageName, String key) {
                            super.onCancelInstall(packageName, key);
                            try {
                                observer.onSuccess(packageName
                                        , key);
                            } catch (RemoteException e) {
                            }
                            InstallerManager.getInstance()
                                    .removeListenerByKey(packageName);
                        }

                        @Override
                        public void onFailed(String packageName, String key, boolean privileged, EmInstallerFailedType emInstallerFailedType, String message) {
                            super.onFailed(packageName, key, privileged, emInstallerFailedType, message);
                            try {
                                observer.onFailure(packageName
                                        , key
                                        , message);
                            } catch (RemoteException e) {
                            }
                            InstallerManager.getInstance()
                                    .removeListenerByKey(packageName);
                        }
                    })
                    .startInstall();
        }

        @Override
        public void uninstall(final String packageName, String apkName, boolean isSilence, final UninstallObserver observer) throws RemoteException {
            // Follows the same pattern as install, but the listener is keyed by the package name
            // being removed and startUninstall runs the task.
            InstallerManager.getInstance()
                    .uninstall(context, packageName, apkName, isSilence)
                    .addListener(packageName, observer == null ? null : new EmptyInstallerListener() {
                        @Override
                        public void onFailed(String packageName, String key, boolean privileged, EmInstallerFailedType emInstallerFailedType, String message) {
                            super.onFailed(packageName, key, privileged, emInstallerFailedType, message);
                            try {
                                observer.onUninstallFailure(packageName
                                        , key
                                        , message);
                            } catch (RemoteException e) {
                            }
                            InstallerManager.getInstance()
                                    .removeListenerByKey(packageName);
                        }

                        @Override
                        public void onCancelUninstall(String packageName, String key) {
                            super.onCancelUninstall(packageName, key);
                            try {
                                observer.onInstallCancel(packageName
                                        , key);
                            } catch (RemoteException e) {
                            }
                            InstallerManager.getInstance()
                                    .removeListenerByKey(packageName);
                        }

                        @Override
                        public void onSuccess(String packageName, String key) {
                            super.onSuccess(packageName, key);
                            try {
                                // The two-argument onSuccess is the one routed to
                                // onUninstallSuccess. The four-argument overload keeps the empty
                                // default in this listener.
                                observer.onUninstallSuccess(packageName
                                        , key);
                            } catch (RemoteException e) {
                            }
                            InstallerManager.getInstance()
                                    .removeListenerByKey(packageName);
                        }
                    })
                    .startUninstall();
        }

        @Override
        public void registerObserver(final IInstallerObserver observer) throws RemoteException {
            // Unlike the per-call forwarders, this listener calls no removal method in any of its
            // callbacks.
            InstallerManager.getInstance()
                    .setListener(observer == null ? null : new EmptyInstallerListener() {
                        @Override
                        public void onSuccess(String packageName, String key, String filePath, boolean upgrade) {
                            super.onSuccess(packageName
                                    , key
                                    , filePath
                                    , upgrade);
                            try {
                                // Proxy calls on the observer are one-way, so this returns without
                                // waiting for the client's handler.
                                observer.onTaskStart(packageName
                                        , key
                                        , filePath
                                        , upgrade);
                            } catch (RemoteException e) {
                            }
                        }

                        @Override
                        public void onFailed(String packageName, String key, boolean privileged, EmInstallerFailedType emInstallerFailedType, String message) {
                            super.onFailed(packageName
                                    , key
                                    , privileged
                                    , emInstallerFailedType
                                    , message);
                            try {
                                observer.onTaskFailure(packageName
                                        , key
                                        , message);
                            } catch (RemoteException e) {
                            }
                        }

                        @Override
                        public void onSuccess(String packageName, String key) {
                            super.onSuccess(packageName
                                    , key);
                            try {
                                observer.onTaskSuccess(packageName
                                        , key);
                            } catch (RemoteException e) {
                            }
                        }

                        @Override
                        public void onCancelInstall(String packageName, String key) {
                            super.onCancelInstall(packageName, key);
                            try {
                                // true marks an install cancel; onCancelUninstall below sends
                                // false through the same method.
                                observer.onTaskCancel(packageName
                                        , key
                                        , true);
                            } catch (RemoteException e) {
                            }
                        }

                        @Override
                        public void onCancelUninstall(String packageName, String key) {
                            super.onCancelUninstall(packageName, key);
                            try {
                                observer.onTaskCancel(packageName
                                        , key
                                        , false);
                            } catch (RemoteException e) {
                            }
                        }
                    });
        }

        @Override
        public void clearObservers() throws RemoteException {
            // Hands null to setListener, the same value registerObserver passes when given no
            // observer.
            InstallerManager.getInstance()
                    .setListener(null);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any binder call can arrive, because Android calls onCreate before onBind.
        context = this;
        initialize();
    }

    private void initialize() {

    }
}
