/*
 * Derives one app's display status from its install state, computed once at construction, from the
 * local installing, install-waiting and uninstalling flags, and from the attached download
 * entity's status. The entity setter and two flag setters recompute the status through
 * refreshStatus, which checks the flags before the entity. The text shown is either a per-instance
 * override or the enum's default label.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.RankApp;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.provider.dal.channel.AppInstallChecker;

import java.io.Serializable;

/**
 * 应用下载实体与其显示状态的组合
 */

public class AppDownloadComb extends RankApp implements StatusDisplay, Serializable {

    PhrikeAppEntity appEntity;
    /**
     * Stays IDEL after construction unless appStatus is installed, because the entity is still
     * null then and applyEntityStatus returns early.
     */
    EmAppStatusType emAppStatusType = EmAppStatusType.IDEL;
    boolean isInstalling;
    /**
     * isUninstalling has no setter here, so an assignment from this package takes effect only at
     * the next refreshStatus call.
     */
    boolean isUninstalling;
    private boolean isInstallWaiting;
    /**
     * Transient, so it is not serialized; a deserialized instance falls back to the enum label in
     * getStatusText.
     */
    private transient String statusText;

    /**
     * appStatus is inherited state computed only here; refreshStatus reads it but never recomputes
     * it.
     */
    public AppDownloadComb(String packageName, int versionCode) {
        appStatus = AppInstallChecker.getAppStatus(packageName, versionCode);
        refreshStatus();
    }

    public PhrikeAppEntity getAppEntity() {
        return appEntity;
    }

    /**
     * Passing null keeps the previous status when appStatus is update or notInstalled and no flag
     * is set, since applyEntityStatus ignores a null entity.
     */
    public void setAppEntity(PhrikeAppEntity appEntity) {
        this.appEntity = appEntity;
        refreshStatus();
    }

    public void setInstalling(boolean installing) {
        isInstalling = installing;
        refreshStatus();
    }

    public void setInstallWaiting(boolean installWaiting) {
        isInstallWaiting = installWaiting;
        refreshStatus();
    }

    @Override
    public String getStatusText() {
        return statusText != null ? statusText : emAppStatusType.text;
    }

    @Override
    public String getProgressFormat(){
        // Two decimals followed by a suffix argument, so a progress of 45.678 with "%" formats as
        // 45.68%.
        return "%.2f%s";
    }

    public int getProgress() {
        // Truncates toward zero, so 45.7 becomes 45; a missing entity or a null progress both give
        // 0.
        return appEntity == null ? 0 : (int) (appEntity.getProgress() == null ? 0.0F : appEntity.getProgress().floatValue());
    }

    public EmAppStatusType getStatusType() {
        return emAppStatusType;
    }

    /**
     * The text is stored on this instance. Other holders of that type keep their own text.
     */
    public void setStatus(EmAppStatusType emAppStatusType, String statusText) {
        this.emAppStatusType = emAppStatusType;
        this.statusText = statusText;
    }

    /**
     * Clearing the override text makes getStatusText fall back to the enum label. Every entity
     * state except downloading is set this way.
     */
    public void setStatusType(EmAppStatusType emAppStatusType) {
        this.emAppStatusType = emAppStatusType;
        this.statusText = null;
    }

    /**
     * Idle depends on install state: with appStatus update it shows INSTALLED_UPDATE instead of
     * DOWNLOAD_IDEL. Only downloading stores override text, so its label follows the percentage.
     */
    private void applyEntityStatus(PhrikeAppEntity mAppEntity) {
        if (mAppEntity == null) return;

        switch (mAppEntity.getStatus()) {
            case start:
                setStatusType(EmAppStatusType.DOWNLOAD_START);
                break;
            case idle:
                if (appStatus ==AppStatus.update) {
                    setStatusType(EmAppStatusType.INSTALLED_UPDATE);
                } else {
                    setStatusType(EmAppStatusType.DOWNLOAD_IDEL);
                }
                break;
            case waiting:
                setStatusType(EmAppStatusType.DOWNLOAD_WAITING);
                break;
            case connecting:
                setStatusType(EmAppStatusType.DOWNLOAD_CONNECTING);
                break;
            case downloading:
                setStatus(EmAppStatusType.DOWNLOAD_DOWNLOADING, String.format(getProgressFormat(), mAppEntity.getProgress(), "%"));
                break;
            case paused:
                setStatusType(EmAppStatusType.DOWNLOAD_PAUSED);
                break;
            case pauseding:
                setStatusType(EmAppStatusType.DOWNLOAD_PAUSING);
                break;
            case resumed:
                setStatusType(EmAppStatusType.DOWNLOAD_RESUMED);
                break;
            case cancelled:
                setStatusType(EmAppStatusType.DOWNLOAD_CANCELLED);
                break;
            case completed:
                setStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);
                break;
            case error:
                setStatusType(EmAppStatusType.DOWNLOAD_ERROR);
                break;
            default:
                setStatusType(EmAppStatusType.UNKNOW);
                break;
        }
    }

    /**
     * Within a branch the order is installing, then install waiting, then uninstalling, then the
     * entity. Installed ignores the entity, and notInstalled ignores uninstalling. For example,
     * update with isInstallWaiting true and a downloading entity shows INSTALL_WAITING, not the
     * percentage.
     */
    private void refreshStatus() {
        switch (appStatus) {
            case installed:
                if (isUninstalling) {
                    setStatusType(EmAppStatusType.UNINSTALLING);
                } else {
                    setStatusType(EmAppStatusType.INSTALLED_RUN);
                }
                break;
            case update:
                if (isInstalling) {
                    setStatusType(EmAppStatusType.INSTALLING);
                } else if (isInstallWaiting) {
                    setStatusType(EmAppStatusType.INSTALL_WAITING);
                } else if (isUninstalling) {
                    setStatusType(EmAppStatusType.UNINSTALLING);
                } else {
                    applyEntityStatus(appEntity);
                }
                break;
            case notInstalled:
                if (isInstalling) {
                    setStatusType(EmAppStatusType.INSTALLING);
                } else if (isInstallWaiting) {
                    setStatusType(EmAppStatusType.INSTALL_WAITING);
                } else {
                    applyEntityStatus(appEntity);
                }
                break;
        }
    }

    @Override
    public String getPackageName() {
        // These come from the entity rather than the constructor arguments, so both are null until
        // setAppEntity is called.
        return appEntity ==null? null: appEntity.getPackageName();
    }

    @Override
    public Integer getVersionCode() {
        return appEntity ==null? null: appEntity.getVersionCode();
    }

    @Override
    public String toString() {
        return "AppDownloadComb{" +
                "appEntity=" + appEntity +
                ", emAppStatusType=" + emAppStatusType +
                '}';
    }

}
