/*
 * Defines a binder interface for driving downloads across processes, with an APK group of calls
 * taking PhrikeDownloadApkEntity and a file group taking PhrikeDownloadFileEntity. Each group has
 * single-entity start, resume, pause and delete, batch calls over lists, and a lookup by id.
 * DownloadServiceStub decodes incoming transactions and dispatches them to abstract methods that a
 * service subclass implements, while its private Proxy encodes a client's calls into parcels.
 * asInterface chooses between a direct local object and a Proxy. The two sides share only the
 * descriptor string, the transaction codes and the order of values in each parcel, so any change
 * to one side must be matched on the other.
 */
package com.dalsaria.phrike.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dalsaria.phrike.aidl.entity.PhrikeDownloadApkEntity;
import com.dalsaria.phrike.aidl.entity.PhrikeDownloadFileEntity;

import java.util.List;

/**
 * Download service for other processes (bound through PhrikeDownloadBindService): start, resume,
 * pause and delete APK and file downloads, and read a task's state. Hand-written binder in the
 * shape of carpo's IInstallerAidl: DownloadServiceStub is the service side, Proxy the client side.
 */
public interface IPhrikeDownloadService extends IInterface {
    /**
     * Single-entity calls are sent as a presence flag followed by the entity's parcel, so null is
     * allowed and reaches the service as null.
     */
    void startOne(PhrikeDownloadApkEntity entity) throws RemoteException;

    void resumeOne(PhrikeDownloadApkEntity entity) throws RemoteException;

    void pauseOne(PhrikeDownloadApkEntity entity) throws RemoteException;

    void deleteOne(PhrikeDownloadApkEntity entity) throws RemoteException;

    /**
     * List arguments travel as typed lists: a null list arrives as null and an empty list as an
     * empty list, and each element carries its own null flag.
     */
    void deleteSome(List<PhrikeDownloadApkEntity> entities) throws RemoteException;

    void start(List<PhrikeDownloadApkEntity> entities) throws RemoteException;

    void stopAll(List<PhrikeDownloadApkEntity> entities) throws RemoteException;

    /**
     * A null result from the service reaches a remote caller as null through the reply's presence
     * flag.
     */
    PhrikeDownloadApkEntity getApkDownloadInfo(String id) throws RemoteException;

    /**
     * File calls repeat the APK pattern with PhrikeDownloadFileEntity; unlike the APK group, there
     * is no list-based start.
     */
    void startOneFile(PhrikeDownloadFileEntity entity) throws RemoteException;

    void resumeOneFile(PhrikeDownloadFileEntity entity) throws RemoteException;

    void pauseOneFile(PhrikeDownloadFileEntity entity) throws RemoteException;

    void deleteOneFile(PhrikeDownloadFileEntity entity) throws RemoteException;

    void deleteSomeFiles(List<PhrikeDownloadFileEntity> entities) throws RemoteException;

    void stopAllFiles(List<PhrikeDownloadFileEntity> entities) throws RemoteException;

    PhrikeDownloadFileEntity getFileDownloadInfo(String id) throws RemoteException;

    /**
     * Service side: a subclass implements the fifteen methods and hands out this binder; each
     * incoming transaction is decoded in onTransact and answered in the same reply parcel.
     */
    abstract class DownloadServiceStub extends Binder implements IPhrikeDownloadService {
        /**
         * Identifies the interface on the wire: the proxy writes it first in every request, the
         * stub checks it before reading arguments, and asInterface uses it to find a same-process
         * object, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.dalsaria.phrike.aidl.IPhrikeDownloadService";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order; a client and service
         * built with different numbering would run the wrong method, so new calls belong at the
         * end rather than in between.
         */
        static final int TRANSACTION_startOne = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_resumeOne = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_pauseOne = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_deleteOne = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_deleteSome = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_stopAll = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getApkDownloadInfo = IBinder.FIRST_CALL_TRANSACTION + 7;
        /**
         * File codes continue the same sequence, at offsets 8 to 14.
         */
        static final int TRANSACTION_startOneFile = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_resumeOneFile = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_pauseOneFile = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_deleteOneFile = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_deleteSomeFiles = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_stopAllFiles = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getFileDownloadInfo = IBinder.FIRST_CALL_TRANSACTION + 14;

        public DownloadServiceStub() {
            // Registers this object under the descriptor so that queryLocalInterface can return it
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPhrikeDownloadService asInterface(IBinder binder) {
            // A null binder gives null, not a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub itself is returned, so calls are direct Java calls that
            // skip parcels and onTransact, and argument objects are passed by reference.
            if (local instanceof IPhrikeDownloadService) {
                return (IPhrikeDownloadService) local;
            }
            // Any other binder, including one from another process, is wrapped in a Proxy.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the platform's descriptor query without a token check; this is how a remote
            // side learns the interface name.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_startOne: {
                    // Fails with a SecurityException when the request's token differs from the
                    // descriptor, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the flag written by the proxy: nonzero means an entity follows and is
                    // rebuilt through its CREATOR, and zero means null.
                    this.startOne(data.readInt() != 0 ? PhrikeDownloadApkEntity.CREATOR.createFromParcel(data) : null);
                    // Marks success for the proxy's readException; if the service method throws,
                    // this line is skipped and the exception leaves onTransact instead.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeOne: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeOne(data.readInt() != 0 ? PhrikeDownloadApkEntity.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseOne: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseOne(data.readInt() != 0 ? PhrikeDownloadApkEntity.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteOne: {
                    data.enforceInterface(DESCRIPTOR);
                    this.deleteOne(data.readInt() != 0 ? PhrikeDownloadApkEntity.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteSome: {
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList reads the count that writeTypedList wrote and returns
                    // null for a null list.
                    this.deleteSome(data.createTypedArrayList(PhrikeDownloadApkEntity.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    this.start(data.createTypedArrayList(PhrikeDownloadApkEntity.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopAll(data.createTypedArrayList(PhrikeDownloadApkEntity.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getApkDownloadInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The id is read exactly as it was written, so it may be null.
                    PhrikeDownloadApkEntity result = this.getApkDownloadInfo(data.readString());
                    reply.writeNoException();
                    // A result flag comes before the entity, in the same encoding as the
                    // arguments, so the proxy can return null when there is no entity.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the entity that it is being written
                        // as a method's return value.
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_startOneFile: {
                    data.enforceInterface(DESCRIPTOR);
                    // File transactions decode exactly like their APK counterparts, only with
                    // PhrikeDownloadFileEntity.
                    this.startOneFile(data.readInt() != 0 ? PhrikeDownloadFileEntity.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeOneFile: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeOneFile(data.readInt() != 0 ? PhrikeDownloadFileEntity.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseOneFile: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseOneFile(data.readInt() != 0 ? PhrikeDownloadFileEntity.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteOneFile: {
                    data.enforceInterface(DESCRIPTOR);
                    this.deleteOneFile(data.readInt() != 0 ? PhrikeDownloadFileEntity.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteSomeFiles: {
                    data.enforceInterface(DESCRIPTOR);
                    this.deleteSomeFiles(data.createTypedArrayList(PhrikeDownloadFileEntity.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopAllFiles: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopAllFiles(data.createTypedArrayList(PhrikeDownloadFileEntity.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFileDownloadInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    PhrikeDownloadFileEntity result = this.getFileDownloadInfo(data.readString());
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact, which serves the platform's own
            // codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a binder in another process: each method writes the token and arguments,
         * makes a blocking transact, rethrows any service exception and reads the result.
         */
        private static class Proxy implements IPhrikeDownloadService {
            /**
             * The remote binder that every call is sent through.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this wrapper, so the proxy can be passed on or
                // compared by its binder.
                return remote;
            }

            @Override
            public void startOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                // Both parcels come from the platform pool and go back in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because the stub checks it before reading any
                    // arguments.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag goes first, so the stub knows whether an entity follows.
                    if (entity != null) {
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    // Flags 0 make the call synchronous: the caller's thread waits until the
                    // service's onTransact returns, and a dead service process surfaces as a
                    // RemoteException.
                    remote.transact(TRANSACTION_startOne, data, reply, 0);
                    // Rethrows an exception that the service wrote into the reply; otherwise the
                    // call simply returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void resumeOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    remote.transact(TRANSACTION_resumeOne, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    remote.transact(TRANSACTION_pauseOne, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    remote.transact(TRANSACTION_deleteOne, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteSome(List<PhrikeDownloadApkEntity> entities) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes -1 for a null list, otherwise the count followed by
                    // each element with its own null flag.
                    data.writeTypedList(entities);
                    remote.transact(TRANSACTION_deleteSome, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void start(List<PhrikeDownloadApkEntity> entities) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same encoding as deleteSome; the stub reads it back with
                    // createTypedArrayList.
                    data.writeTypedList(entities);
                    remote.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopAll(List<PhrikeDownloadApkEntity> entities) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(entities);
                    remote.transact(TRANSACTION_stopAll, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PhrikeDownloadApkEntity getApkDownloadInfo(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, so a null id is sent and read back as null.
                    data.writeString(id);
                    remote.transact(TRANSACTION_getApkDownloadInfo, data, reply, 0);
                    reply.readException();
                    // The entity is rebuilt from the reply inside the try block, before the
                    // finally block recycles the reply parcel.
                    return reply.readInt() != 0 ? PhrikeDownloadApkEntity.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                    // File entities use the same presence-flag encoding as APK entities.
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    remote.transact(TRANSACTION_startOneFile, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void resumeOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    remote.transact(TRANSACTION_resumeOneFile, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    remote.transact(TRANSACTION_pauseOneFile, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                    data.writeInt(1);
                    entity.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                    remote.transact(TRANSACTION_deleteOneFile, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteSomeFiles(List<PhrikeDownloadFileEntity> entities) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null list is sent as a count of -1 and reaches the service as null.
                    data.writeTypedList(entities);
                    remote.transact(TRANSACTION_deleteSomeFiles, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopAllFiles(List<PhrikeDownloadFileEntity> entities) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(entities);
                    remote.transact(TRANSACTION_stopAllFiles, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PhrikeDownloadFileEntity getFileDownloadInfo(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    remote.transact(TRANSACTION_getFileDownloadInfo, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag the stub wrote; zero means the service returned no
                    // entity for that id.
                    return reply.readInt() != 0 ? PhrikeDownloadFileEntity.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
