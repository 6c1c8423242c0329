/*
 * Binds clients to two download managers, one for APK entities and one for file entities, through
 * a binder stub. onCreate registers entity classes with the shared EntityDatabase and builds both
 * managers before any client binds. Each stub method then forwards its call straight to the
 * matching manager. Both managers report to the same observer object held in this service.
 */
package com.dalsaria.phrike.aidlmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.dalsaria.phrike.aidl.IPhrikeDownloadService;
import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.PhrikeDownloadApkEntity;
import com.dalsaria.phrike.aidl.entity.PhrikeDownloadEntity;
import com.dalsaria.phrike.aidl.entity.PhrikeDownloadFileEntity;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.core.ApkDownloadManager;
import com.dalsaria.phrike.core.FileDownloadManager;
import com.dalsaria.phrike.db.EntityDatabase;

import java.util.List;

public class PhrikeDownloadBindService extends Service {

    public static final String TAG = PhrikeDownloadBindService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // A fresh stub is built on each bind, but every stub reads the same two manager fields, so
        // all clients drive shared download state. Those fields are set in onCreate, which Android
        // runs before onBind.
        return new IPhrikeDownloadService.DownloadServiceStub() {

            @Override
            public void startOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                apkDownloader.start(entity);
            }

            @Override
            public void resumeOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                apkDownloader.resume(entity);
            }

            @Override
            public void pauseOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                apkDownloader.pause(entity);
            }

            @Override
            public void deleteOne(PhrikeDownloadApkEntity entity) throws RemoteException {
                // Delete maps to the manager's cancel, not to a database delete made here.
                apkDownloader.cancel(entity);
            }

            @Override
            public void deleteSome(List<PhrikeDownloadApkEntity> entities) throws RemoteException {
                apkDownloader.cancelAll(entities);
            }

            @Override
            public void start(List<PhrikeDownloadApkEntity> entities) throws RemoteException {
                // A null or empty list returns early, so startAll is never called with nothing to
                // start. deleteSome and the file methods have no such guard and pass their list on
                // as given.
                if (entities == null || entities.size() == 0) {
                    return;
                }
                apkDownloader.startAll(entities);
            }

            @Override
            public void stopAll(List<PhrikeDownloadApkEntity> entities) throws RemoteException {
                // The list argument is unused because the manager's stopAll takes no arguments, so
                // the call is not limited to the listed entities.
                apkDownloader.stopAll();
            }

            @Override
            public PhrikeDownloadApkEntity getApkDownloadInfo(String id) throws RemoteException {
                // Returns the manager's result for the id unchanged; the stub does no lookup of
                // its own.
                return apkDownloader.findEntity(id);
            }

            //以下是文件下载管理部分
            @Override
            public void startOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                fileDownloader.start(entity);
            }

            @Override
            public void resumeOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                fileDownloader.resume(entity);
            }

            @Override
            public void pauseOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                fileDownloader.pause(entity);
            }

            @Override
            public void deleteOneFile(PhrikeDownloadFileEntity entity) throws RemoteException {
                fileDownloader.cancel(entity);
            }

            @Override
            public void deleteSomeFiles(List<PhrikeDownloadFileEntity> entities) throws RemoteException {
                fileDownloader.cancelAll(entities);
            }

            @Override
            public void stopAllFiles(List<PhrikeDownloadFileEntity> entities) throws RemoteException {
                // As with the APK stopAll, the list is ignored.
                fileDownloader.stopAll();
            }

            @Override
            public PhrikeDownloadFileEntity getFileDownloadInfo(String id) throws RemoteException {
                return fileDownloader.findEntity(id);
            }
        };
    }

    private FileDownloadManager fileDownloader;
    private ApkDownloadManager apkDownloader;
    /**
     * One observer instance is registered with both managers, so a handler here can tell APK
     * events from file events only by the entity passed in.
     */
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void notifyAdded(DownloadEntityParent phrikeDownloadApkEntity) {

        }

        @Override
        public void notifyProgress(DownloadEntityParent phrikeDownloadApkEntity, int status) {

        }

        @Override
        public void notifyError(DownloadEntityParent phrikeDownloadApkEntity, String error) {

        }

        @Override
        public void notifyPaused(DownloadEntityParent phrikeDownloadApkEntity) {

        }

        @Override
        public void notifyFailed(DownloadEntityParent phrikeDownloadApkEntity, String error) {

        }

        @Override
        public void notifyResumed(DownloadEntityParent phrikeDownloadApkEntity) {

        }

        @Override
        public void notifyWarning(DownloadEntityParent phrikeDownloadApkEntity, String warning) {

        }

        @Override
        public void notifyCancelled(DownloadEntityParent phrikeDownloadApkEntity) {

        }

        @Override
        public void notifyFinished(DownloadEntityParent phrikeDownloadApkEntity) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initDownloaders();
    }

    /**
     * Entity classes must be registered before the database is first opened, because
     * DatabaseHelper creates tables only for the classes registered at that moment. The two
     * registered here are PhrikeDownloadEntity and PhrikeDownloadApkEntity.
     */
    private void initDownloaders() {
        //注册表实体
        EntityDatabase.getInstance()
                .registerEntity(PhrikeDownloadEntity.class)
                .registerEntity(PhrikeDownloadApkEntity.class);

        apkDownloader = new ApkDownloadManager();
        // Each observer is attached right after its manager is built, so events the managers raise
        // later reach downloadListener.
        apkDownloader.registerObserver(downloadListener);

        fileDownloader = new FileDownloadManager();
        fileDownloader.registerObserver(downloadListener);
    }
}
