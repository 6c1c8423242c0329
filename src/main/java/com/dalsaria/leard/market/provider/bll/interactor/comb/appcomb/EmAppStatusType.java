/*
 * Lists each download and install display state with a numeric code and a user-facing label.
 * toString returns the label, so concatenation such as AppDownloadComb.toString prints the label
 * rather than the constant name.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb;

/**
 * 功能描述：应用的状态枚举。下载状态和安装状态都在里面定义。
 */

public enum EmAppStatusType {

    DOWNLOAD_IDEL(0, "下载"),
    DOWNLOAD_WAITING(1, "等待中.."),
    DOWNLOAD_START(2, "准备下载"),
    DOWNLOAD_CONNECTING(3, "正在连接"),
    DOWNLOAD_DOWNLOADING(4, "下载中"),
    DOWNLOAD_PAUSING(5, "正在暂停"),
    DOWNLOAD_PAUSED(6, "已暂停"),
    DOWNLOAD_RESUMED(7, "恢复下载"),
    DOWNLOAD_COMPLETED(8, "安装"),
    DOWNLOAD_ERROR(9, "下载出错"),
    DOWNLOAD_CANCELLING(10, "正在取消"),
    DOWNLOAD_CANCELLED(11, "已取消"),
    INSTALLED_RUN(12, "运行"),
    INSTALLED_UPDATE(13, "更新"),
    INSTALL_WAITING(14, "等待安装"),
    INSTALLING(15, "正在安装"),
    INSTALL_ERROR(16, "安装失败"),
    UNINSTALLING(17, "正在卸载"),
    /**
     * IDEL shares DOWNLOAD_IDEL's label but has a different code, and UNKNOW alone uses -1.
     */
    IDEL(18, "下载"),
    UNKNOW(-1, "..");

    int code;
    String text;

    EmAppStatusType(int code, String name) {
        this.code = code;
        this.text = name;
    }

    public String getText() {
        return this.text;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return text;
    }
}
