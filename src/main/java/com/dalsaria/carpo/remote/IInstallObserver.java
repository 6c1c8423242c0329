/*
 * Defines a Binder callback through which an installer reports the start, success and failure of a
 * single task. Stub is the receiving side: asInterface returns the local object in the same
 * process or wraps a remote IBinder in Proxy, and onTransact unpacks each incoming call. Proxy
 * writes the interface token and arguments into a Parcel and sends it one-way, so the caller never
 * waits and gets no reply. Both sides share the transaction codes declared at the end of Stub, and
 * arguments must be read in the order they were written.
 */
package com.dalsaria.carpo.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInstallObserver extends IInterface {

    void onSuccess(String packageName, String key) throws RemoteException;

    void onFailure(String packageName, String key, String message) throws RemoteException;

    void onStart(String packageName, String key, String filePath, boolean upgrade) throws RemoteException;

    abstract class Stub extends Binder implements IInstallObserver {

        private static final String DESCRIPTOR = "com.dalsaria.carpo.remote.IInstallObserver";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process finds it and skips parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IInstallObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // This is non-null only when the binder lives in this process and was attached with
            // the same descriptor. Otherwise calls must cross processes through Proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IInstallObserver) {
                return (IInstallObserver) iInterface;
            }
            //进程间传递
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query. There is no enforceInterface here
                    // because the caller is asking which interface this is.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    // Throws SecurityException if the token written by Proxy does not match
                    // DESCRIPTOR, which rejects data meant for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // No reply is written because Proxy sends every call with FLAG_ONEWAY and a
                    // null reply Parcel.
                    this.onSuccess(data.readString(), data.readString());
                    return true;
                }
                case TRANSACTION_onFailure: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFailure(data.readString(), data.readString(), data.readString());
                    return true;
                }
                case TRANSACTION_onStart: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the fields in the order Proxy.onStart wrote them. The boolean travels
                    // as an int, where any non-zero value means true.
                    this.onStart(data.readString(), data.readString(), data.readString(), data.readInt() != 0);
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
        private static class Proxy implements IInstallObserver {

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
            public void onStart(String packageName, String key, String filePath, boolean upgrade) throws RemoteException {
                // Parcels come from a pool, and the finally block returns this one even when
                // transact throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(key);
                    data.writeString(filePath);
                    data.writeInt(upgrade ? 1 : 0);
                    // FLAG_ONEWAY returns once the transaction is handed to the driver, so an
                    // exception thrown inside the remote onStart never reaches this caller.
                    remote.transact(TRANSACTION_onStart, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onFailure(String packageName, String key, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(key);
                    data.writeString(message);
                    remote.transact(TRANSACTION_onFailure, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSuccess(String packageName, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(key);
                    remote.transact(TRANSACTION_onSuccess, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * These codes must stay distinct and identical on both sides. FIRST_CALL_TRANSACTION is
         * the lowest code available for user-defined calls.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 2;
    }
}
