/*
 * Defines a one-way Binder callback for installer task events: start, success, failure and
 * cancellation, with a flag that tells install cancels from uninstall cancels. Stub dispatches by
 * transaction code, Proxy sends with FLAG_ONEWAY and no reply Parcel, and asInterface picks the
 * local object or a Proxy as in the other interfaces. The order of fields in the Parcel, not the
 * parameter names, decides which value lands where: Stub passes the strings on in the order Proxy
 * wrote them.
 */
package com.dalsaria.carpo.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInstallerObserver extends IInterface {

    void onTaskStart(String packageName, String key, String filePath, boolean upgrade) throws RemoteException;

    void onTaskSuccess(String packageName, String key) throws RemoteException;

    void onTaskFailure(String key, String packageName, String message) throws RemoteException;

    void onTaskCancel(String packageName, String key, boolean isInstall) throws RemoteException;

    abstract class Stub extends Binder implements IInstallerObserver {

        private static final String DESCRIPTOR = "com.dalsaria.carpo.remote.IInstallerObserver";

        public Stub() {
            // Attaching under DESCRIPTOR lets a same-process asInterface call return this object
            // directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IInstallerObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A match means caller and observer share a process, so calls run as plain method
            // calls on the calling thread.
            if (iInterface != null && iInterface instanceof IInstallerObserver) {
                return (IInstallerObserver) iInterface;
            }
            //进程间传递
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTaskStart: {
                    data.enforceInterface(DESCRIPTOR);
                    // Checks the token first, then reads three strings and an int turned into a
                    // boolean, in the order Proxy.onTaskStart wrote them.
                    this.onTaskStart(data.readString(), data.readString(), data.readString(), data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_onTaskSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onTaskSuccess(data.readString(), data.readString());
                    return true;
                }
                case TRANSACTION_onTaskFailure: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onTaskFailure(data.readString(), data.readString(), data.readString());
                    return true;
                }
                case TRANSACTION_onTaskCancel: {
                    data.enforceInterface(DESCRIPTOR);
                    // isInstall arrives as an int. RemoteInstallerService sends true from
                    // onCancelInstall and false from onCancelUninstall.
                    this.onTaskCancel(data.readString(), data.readString(), data.readInt() != 0);
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        //为了进程间通信，需要映射
        private static class Proxy implements IInstallerObserver {

            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }


            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onTaskStart(String key, String packageName, String filePath, boolean upgrade) throws RemoteException {
                // Uses a pooled Parcel, recycled in finally. There is no reply Parcel because the
                // call is one-way.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(packageName);
                    data.writeString(filePath);
                    data.writeInt(upgrade ? 1 : 0);
                    // Returns without waiting for the observer, so failures inside its onTaskStart
                    // are not reported back.
                    remote.transact(TRANSACTION_onTaskStart, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTaskSuccess(String key, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_onTaskSuccess, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTaskFailure(String key, String packageName, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(packageName);
                    data.writeString(message);
                    remote.transact(TRANSACTION_onTaskFailure, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTaskCancel(String key, String packageName, boolean isInstall) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(packageName);
                    // The boolean is sent as 1 or 0, the form the Stub's readInt() != 0 expects.
                    data.writeInt(isInstall ? 1 : 0);
                    remote.transact(TRANSACTION_onTaskCancel, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * This numbering must match the Stub's switch, since these are the codes Proxy sends.
         */
        static final int TRANSACTION_onTaskStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onTaskSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onTaskFailure = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onTaskCancel = IBinder.FIRST_CALL_TRANSACTION + 3;
    }
}
