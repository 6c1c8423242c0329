/*
 * Defines the Binder interface a client uses to request installs and uninstalls and to register or
 * clear a general observer, in the same Stub and Proxy layout as the observer interfaces. Unlike
 * those, every call here is synchronous. Proxy waits for a reply Parcel and reply.readException
 * rethrows any exception the service reported, while Stub answers each handled call with
 * writeNoException. Install and uninstall each carry a per-call observer binder, which Stub turns
 * back into an IInstallObserver or UninstallObserver through asInterface.
 */
package com.dalsaria.carpo.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInstallerAidl extends IInterface {
    void install(String packageName, String filePath, String apkName, boolean isSilence, IInstallObserver observer) throws RemoteException;

    void uninstall(String packageName, String apkName, boolean isSilence, UninstallObserver observer) throws RemoteException;

    void registerObserver(IInstallerObserver observer) throws RemoteException;

    void clearObservers() throws RemoteException;

    abstract class Stub extends Binder implements IInstallerAidl {
        private static final String DESCRIPTOR = "com.dalsaria.carpo.remote.IInstallerAidl";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IInstallerAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IInstallerAidl) {
                return (IInstallerAidl) iInterface;
            }
            //这个方法是在 客户端，将IBinder对象转换成 客户端需要的远程接口 对象，响应远程调用，
            // 用途是在进程间通信过程中把IBinder对象扭转 成Aidl接口对象.
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query. The result goes into reply because
                    // calls on this interface are two-way.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_install: {
                    data.enforceInterface(DESCRIPTOR);
                    // The reads must match the write order in Proxy.install: package name, file
                    // path, apk name, the silent flag as an int, then the observer binder.
                    // asInterface maps a missing binder to a null observer.
                    this.install(data.readString(), data.readString(), data.readString(), data.readInt() != 0, IInstallObserver.Stub.asInterface(data.readStrongBinder()));
                    // Written only after install returns, so Proxy's readException sees that
                    // nothing was thrown. If install throws, this line is not reached.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uninstall: {
                    data.enforceInterface(DESCRIPTOR);
                    // Uninstall sends no file path, so only two strings come before the flag and
                    // the observer binder.
                    this.uninstall(data.readString(), data.readString(), data.readInt() != 0, UninstallObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    // The observer binder is mapped back with IInstallerObserver's asInterface; a
                    // null binder becomes a null observer.
                    this.registerObserver(IInstallerObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearObservers: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearObservers();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        //为了进程间通信，需要映射
        private static class Proxy implements IInstallerAidl {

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
            public void install(String packageName, String filePath, String apkName, boolean isSilence, IInstallObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                // Unlike the one-way observers, this call needs a reply Parcel to carry the
                // exception status back.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(filePath);
                    data.writeString(apkName);
                    data.writeInt(isSilence ? 1 : 0);
                    // A null observer is sent as a null binder rather than skipped, so the Stub's
                    // read order stays the same.
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    // A flags value of 0 makes this call block until the service's onTransact
                    // returns.
                    remote.transact(TRANSACTION_install, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, and returns quietly
                    // after writeNoException.
                    reply.readException();
                } finally {
                    // Both pooled Parcels are recycled even if transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void uninstall(String packageName, String apkName, boolean isSilence, UninstallObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(apkName);
                    data.writeInt(isSilence ? 1 : 0);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    remote.transact(TRANSACTION_uninstall, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerObserver(IInstallerObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    remote.transact(TRANSACTION_registerObserver, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearObservers() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the interface token; the Stub checks it and then calls
                    // clearObservers with no arguments.
                    remote.transact(TRANSACTION_clearObservers, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Proxy and Stub share these codes, so renumbering only one side would route calls to the
         * wrong method.
         */
        static final int TRANSACTION_install = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_uninstall = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerObserver = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_clearObservers = IBinder.FIRST_CALL_TRANSACTION + 3;
    }
}
