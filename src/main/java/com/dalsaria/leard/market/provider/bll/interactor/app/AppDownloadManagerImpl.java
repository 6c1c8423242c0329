/*
 * Drives an app's download and install state by combining the download repository with the package
 * installer. createDownload builds an AppDownloadComb around a downloader entity and marks whether
 * an install is running or waiting. addDownload then acts on the comb's appStatus, calling
 * uninstall for installed apps and addDownloadAsync for update or not-installed ones.
 * addDownloadAsync picks an action from the entity's DownloadStatus. downloadAll installs
 * completed entities in a list and hands the rest to the repository in one addAll.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import android.content.Context;

import com.dalsaria.carpo.paulwalker.EmInstallerTaskStatus;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.inject.installer.CarpoInstaller;
import com.dalsaria.leard.market.provider.bll.inject.installer.SilentInstallHelper;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeEntityHelper;
import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.leard.market.provider.bll.interactor.base.BaseInteractor;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.dal.channel.Md5Utils;
import com.dalsaria.leard.market.provider.dal.channel.StringUtils;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;
import com.dalsaria.leard.market.provider.dal.db.dao.api.AppUpdateDaoApi;
import com.dalsaria.leard.market.provider.dal.net.http.RequestFactory;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppDownloadManagerImpl extends BaseInteractor
    implements com.dalsaria.leard.market.provider.bll.interactor.api.AppDownloadManager {
    /**
     * Log tag for addDownloadAsync's messages; addDownload logs under its own tag.
     */
    private static final String TAG = "r";
  @Inject PhrikeRepositoryImpl phrikeDownloader;
  @Inject AppUpdateDaoApi downloadDao;
  @Inject CarpoInstaller installer;
  @Inject RequestFactory httpClient;

  /**
   * Injection fills all four collaborators here; every method below depends on them.
   */
  public AppDownloadManagerImpl() {
    getDataComponent().inject(this);
  }

  /**
   * del_force is the package key for both the installer status lookup and the silent-install
   * check. The entity comes from PhrikeEntityHelper.getOrCreateEntity, which receives every
   * download argument.
   */
  @Override
  public  AppDownloadComb createDownload(Integer progress, String downloadUrl, String apk_md5,
      String apk_path, Long apk_size, String title, String del_force, Integer verCode) {
      AppDownloadComb appDownloadComb = new AppDownloadComb(del_force, verCode);

      PhrikeAppEntity phrikeAppEntity = PhrikeEntityHelper.getOrCreateEntity(phrikeDownloader, progress, downloadUrl,
              apk_md5, apk_path, apk_size, title, del_force, verCode);
      appDownloadComb.setAppEntity(phrikeAppEntity);

      EmInstallerTaskStatus emInstallerTaskStatus = installer.getTaskStatus(del_force, true);

      // A silent install in progress overrides whatever status the installer reported, so the comb
      // is marked installing even if the installer said idle.
      if (SilentInstallHelper.isInstalling(del_force)) {
          emInstallerTaskStatus = EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING;
      }

      // STARTING sets installing and IDLE sets installWaiting. Any other status calls neither
      // setter, so at most one of the two flags is set here.
      if (emInstallerTaskStatus == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_STARTING)
          appDownloadComb.setInstalling(true);
      else if (emInstallerTaskStatus == EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_IDLE)
          appDownloadComb.setInstallWaiting(true);
      return appDownloadComb;
  }

  /**
   * Installed apps are started (uninstall() ends in InstallerManager.uninstallIfInstalled, whose
   * callers all open an installed app), apps that need an update or are not installed go to the
   * download toggle, and any other status is left alone. The same param is always returned.
   */
  @Override
  public  AppDownloadComb addDownload(Context context,AppDownloadComb param) throws Exception {
      XLog.log("yl", getClass().getName() + "------autoNetAppOperate-------" + param.appStatus);
      switch (param.appStatus) {
          case installed:
              // The package name, not the comb's entity, is what uninstall forwards to
              // installer.cancel.
              uninstall(context,param.getPackageName());
              break;
          case update:
          case notInstalled:
              addDownloadAsync(context,param);
              break;
          default:
              break;
      }
      return param;

  }


  @Override
  public  void downloadAll(Context context,List<AppDownloadComb> combList) throws Exception {
    // Returns before touching the repository when ListUtils.isEmpty reports nothing to do.
    if (ListUtils.isEmpty(combList)) {
        return;
    }
      final List<PhrikeAppEntity> entityList = new ArrayList<>();
      // Combs without an entity are skipped. Completed downloads are installed at once through the
      // CarpoInstaller singleton with the application context, not the injected installer.
      // Everything else is queued for the repository.
      ListUtils.forEach(combList, appDownloadComb -> {
          if (appDownloadComb.getAppEntity() != null) {
              if (appDownloadComb.getAppEntity().getStatus() == DownloadStatus.completed) {
                  CarpoInstaller.getInstance().installWithFallback(AppContextHolder.getInstance().getContext(), appDownloadComb.getAppEntity().getId(), appDownloadComb.getAppEntity().getFilePath(), appDownloadComb.getPackageName());
              } else {
                  entityList.add(appDownloadComb.getAppEntity());
              }
          }
      });

      // All pending entities go to the repository in one call, after every completed one has been
      // handed to the installer.
      phrikeDownloader.addAll(entityList);
  }
//    内部实现


    private AppDownloadComb addDownloadAsync(Context context,AppDownloadComb appDownloadComb) throws Exception {
        XLog.log(TAG, " == autoOperateDownloadTask ==  " + appDownloadComb);
        PhrikeAppEntity phrikeAppEntity = appDownloadComb.getAppEntity();

        // A comb without an entity is returned unchanged, with no action taken.
        if (null == phrikeAppEntity) {
            return appDownloadComb;
        }
        DownloadStatus curStatus = phrikeAppEntity.getStatus();

    // Active states (downloading, waiting, resumed) are removed, completed ones are installed,
    // paused ones updated and idle ones added; other statuses do nothing. A null status would
    // throw NullPointerException at this switch.
    switch (curStatus) {

      case downloading:
      case waiting:
      case resumed:
        phrikeDownloader.remove(phrikeAppEntity);
        break;
      case completed:
        XLog.log(TAG, "curStatus completed then to  operate[install].");
        // Installs through download(), which falls back to the MD5 of the file path when the
        // entity id is empty.
        download(context,phrikeAppEntity.getId(), phrikeAppEntity.getFilePath(),
                phrikeAppEntity.getPackageName());
        break;
      case paused:
        phrikeDownloader.update(phrikeAppEntity);
        break;
      case idle:
        XLog.log(TAG, "curStatus idle then to  operate[startDownload].");
        phrikeDownloader.add(phrikeAppEntity);
        break;
      default:
        break;
    }
    return appDownloadComb;
  }



  /**
   * 取消下载，失败不理
   */
  @Override public void cancelDownload(AppDownloadComb comb) {
    // A null entity returns early, and a DownloadException from cancel is caught and dropped.
    if (comb.getAppEntity() == null) return;
      try {
          PhrikeAppEntity phrikeAppEntity = comb.getAppEntity();
          phrikeDownloader.cancel(phrikeAppEntity);

      } catch (DownloadException e) {
      }
  }


  @Override public void download(Context context,String id, String apk_path, String del_force) {
    // An empty id is replaced by the MD5 of apk_path, so an entity without an id still gets a key
    // derived from its file.
    installer.installWithFallback(context,
        StringUtils.isEmpty(id) ? Md5Utils.md5(apk_path) : id, apk_path, del_force);
  }

  @Override public void setInstalled(Context context,String md5_key, boolean isUpdateApp) {
    // md5_key is passed twice: once hashed as the task id, and once unchanged as the third
    // argument.
    installer.installNormal(context,Md5Utils.md5(md5_key), md5_key, isUpdateApp);
  }

  @Override public void uninstall(Context context,String del_force) {
    // del_force is forwarded to installer.cancel as the package key.
    installer.cancel(context ,del_force);
  }




}
