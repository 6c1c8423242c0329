/*
 * Carries uninstall outcomes across a binder: callers hold an UninstallObserver, Stub receives the
 * calls on the implementing side, and Proxy turns each call into a parcel sent to the remote
 * binder. Both sides must agree on the descriptor, the transaction codes and the order of the
 * strings, because the parcel carries only values in sequence.
 */
package com.dalsaria.carpo.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told by RemoteInstallerService how an uninstall ended. Hand-written binder in the shape of
 * IInstallObserver (one-way calls).
 */
public interface UninstallObserver extends IInterface {
    void onUninstallSuccess(String packageName, String key) throws RemoteException;

    void onUninstallFailure(String packageName, String key, String message) throws RemoteException;

    void onInstallCancel(String packageName, String key) throws RemoteException;

    abstract class Stub extends Binder implements UninstallObserver {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface, so a parcel
         * meant for another interface is rejected.
         */
        private static final String DESCRIPTOR = "com.dalsaria.carpo.remote.UninstallObserver";
        /**
         * Codes are matched by value, so renumbering or reordering them breaks calls between
         * processes built with different numbers.
         */
        static final int TRANSACTION_onUninstallSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onUninstallFailure = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onInstallCancel = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it when
            // caller and observer share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static UninstallObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the stub itself comes back and calls stay plain Java calls;
            // otherwise a Proxy wraps the remote binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof UninstallObserver) {
                return (UninstallObserver) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the descriptor query that binder uses to identify this interface.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onUninstallSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    this.onUninstallSuccess(data.readString(), data.readString());
                    return true;
                case TRANSACTION_onUninstallFailure:
                    data.enforceInterface(DESCRIPTOR);
                    // The three strings are read in the order Proxy writes them: package name,
                    // key, message.
                    this.onUninstallFailure(data.readString(), data.readString(), data.readString());
                    return true;
                case TRANSACTION_onInstallCancel:
                    data.enforceInterface(DESCRIPTOR);
                    this.onInstallCancel(data.readString(), data.readString());
                    return true;
            }
            // Other codes go to Binder, which handles its own system codes and reports the rest as
            // unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements UninstallObserver {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onUninstallSuccess(String packageName, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(key);
                    // FLAG_ONEWAY sends without waiting and there is no reply parcel, so the
                    // caller neither blocks nor learns whether the observer ran.
                    remote.transact(TRANSACTION_onUninstallSuccess, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel returns to the pool in finally, also when transact throws.
                    data.recycle();
                }
            }

            @Override
            public void onUninstallFailure(String packageName, String key, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(key);
                    data.writeString(message);
                    remote.transact(TRANSACTION_onUninstallFailure, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onInstallCancel(String packageName, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(key);
                    remote.transact(TRANSACTION_onInstallCancel, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
