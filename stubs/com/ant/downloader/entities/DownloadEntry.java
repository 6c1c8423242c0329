// Stands in for com.ant.downloader (an outside download library no registry serves): one download,
// with the fields the ad code reads.
package com.ant.downloader.entities;

import java.io.Serializable;

public class DownloadEntry implements Serializable {
    public String id;
    public String url;
    public String name;
    public String icon;
    public String packName;
    public int versionCode;
    public String versionName;
    public String md5;
    public String size;
    public volatile DownloadStatus status = DownloadStatus.idle;
    public String filePath;
    public volatile double progress;

    public DownloadEntry(String id, String url, String name, String icon, String packName,
            int versionCode, String versionName, String md5, String size) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.packName = packName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.md5 = md5;
        this.size = size;
    }
}
