/*
 * Describes one app download both as a row of the phrike_app table and as the DownloadEntityParent
 * that the download library works with. The nine-argument constructor fills what a new task needs,
 * and length, progress, status and the pause and cancel flags change only through their setters.
 * The extra getters and setters near the end are second names for the same fields, so a write
 * through either name shows up in both.
 */
package com.dalsaria.leard.market.provider.dal.phrike;

import com.dalsaria.phrike.aidl.annotation.Column;
import com.dalsaria.phrike.aidl.annotation.Table;
import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;

/**
 * The market's download task: one app's APK, with what the download list shows (name, icon,
 * package, version). Kept in the phrike entity table, which stores every column as text, so no
 * column may hold null (null strings are kept as "").
 */
@Table(tableName = "phrike_app")
public class PhrikeAppEntity implements DownloadEntityParent {

    /**
     * Primary key of the row; both the constructor and setId store the id as given, without
     * passing it through orEmpty.
     */
    @Column(primary = true)
    private String id = "";
    @Column
    private String url1 = "";
    @Column
    private String url2 = "";
    @Column
    private String url3 = "";
    @Column
    private String tempUrl = "";
    /**
     * Also read and written as getTotalSize/setTotalSize, and currentLength likewise backs
     * getDownloadedSize/setDownloadedSize.
     */
    @Column
    private Long totalLength = 0L;
    @Column
    private Long currentLength = 0L;
    /**
     * Starts as idle; getStatus, getDownloadState and getDownloadStatus all return this one field.
     */
    @Column
    private DownloadStatus status = DownloadStatus.idle;
    @Column
    private Float progress = 0f;
    @Column
    private String md5v = "";
    @Column
    private String filePath = "";
    @Column
    private Boolean paused = false;
    @Column
    private Boolean cancelled = false;
    @Column
    private String extraInfo = "";
    @Column
    private String saveDir = "";
    @Column
    private String packageName = "";
    @Column
    private String appName = "";
    @Column
    private String versionName = "";
    /**
     * getVersionCode unboxes this to int, so it would throw NullPointerException if null; the
     * constructor maps a null argument to 0, and there is no setter.
     */
    @Column
    private Integer versionCode = 0;
    @Column
    private String icon = "";

    /**
     * Leaves every column at the defaults above: empty strings, zero numbers, idle status, and
     * both flags false.
     */
    public PhrikeAppEntity() {
    }

    /**
     * In the order every caller of PhrikeEntityHelper hands them on: id, download URL, the two
     * backup URLs, length, MD5, version name, package name, version code.
     */
    public PhrikeAppEntity(String id, String url, String url2, String url3, Long totalLength, String md5,
                           String versionName, String packageName, Integer versionCode) {
        // appName and icon are not among the arguments and stay "" until setAppName, setIcon or
        // setAppIcon is called; tempUrl, filePath, saveDir and extraInfo also keep their defaults.
        this.id = id;
        this.url1 = orEmpty(url);
        this.url2 = orEmpty(url2);
        this.url3 = orEmpty(url3);
        this.md5v = orEmpty(md5);
        // A null length becomes 0L, so a task built without a known size starts at 0 rather than
        // null.
        this.totalLength = totalLength == null ? 0L : totalLength;
        this.packageName = orEmpty(packageName);
        this.versionName = orEmpty(versionName);
        this.versionCode = versionCode == null ? 0 : versionCode;
    }

    /**
     * Maps null to "" and returns any other string unchanged, an empty one included; the
     * constructor and every string setter except setId route through it.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl1() {
        return url1;
    }

    @Override
    public void setUrl1(String url1) {
        this.url1 = orEmpty(url1);
    }

    @Override
    public String getUrl2() {
        return url2;
    }

    @Override
    public void setUrl2(String url2) {
        this.url2 = orEmpty(url2);
    }

    @Override
    public String getUrl3() {
        return url3;
    }

    @Override
    public void setUrl3(String url3) {
        this.url3 = orEmpty(url3);
    }

    @Override
    public String getTempUrl() {
        return tempUrl;
    }

    @Override
    public void setTempUrl(String tempUrl) {
        this.tempUrl = orEmpty(tempUrl);
    }

    @Override
    public Long getTotalLength() {
        return totalLength;
    }

    /**
     * Stores the value unchanged, with no null mapping as the string setters have; setTotalSize
     * writes the same field.
     */
    @Override
    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    public Long getCurrentLength() {
        return currentLength;
    }

    @Override
    public void setCurrentLength(Long currentLength) {
        this.currentLength = currentLength;
    }

    @Override
    public DownloadStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    @Override
    public Float getProgress() {
        return progress;
    }

    @Override
    public void setProgress(Float progress) {
        this.progress = progress;
    }

    @Override
    public String getMd5v() {
        return md5v;
    }

    @Override
    public void setMd5v(String md5v) {
        this.md5v = orEmpty(md5v);
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = orEmpty(filePath);
    }

    @Override
    public Boolean isPaused() {
        return paused;
    }

    @Override
    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    @Override
    public Boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = orEmpty(extraInfo);
    }

    /**
     * Has no setter, so only the nine-argument constructor sets it.
     */
    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = orEmpty(appName);
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = orEmpty(icon);
    }

    /** The task id (same as getId). */
    public String getTaskId() {
        return id;
    }

    public Long getTotalSize() {
        return totalLength;
    }

    public void setTotalSize(Long totalSize) {
        this.totalLength = totalSize;
    }

    public Long getDownloadedSize() {
        return currentLength;
    }

    public void setDownloadedSize(Long downloadedSize) {
        this.currentLength = downloadedSize;
    }

    public DownloadStatus getDownloadState() {
        return status;
    }

    public DownloadStatus getDownloadStatus() {
        return status;
    }

    /** Where the download was started, reported with it (the extra info, e.g. "appOperate:detail"). */
    public void setExtra(String extra) {
        setExtraInfo(extra);
    }

    /**
     * Writes the same icon column as setIcon, with the same null mapping.
     */
    public void setAppIcon(String appIcon) {
        setIcon(appIcon);
    }

    /** The page the download was started from, reported with the download (the extra info). */
    public void setPageCode(String pageCode) {
        // setExtra and setPageCode both write extraInfo, so the last call wins:
        // setExtra("appOperate:detail") followed by setPageCode(p) leaves only p.
        setExtraInfo(pageCode);
    }

    @Override
    public String toString() {
        // Shows progress as currentLength/totalLength, e.g. 512/2048 for a task a quarter done;
        // URLs, names and the MD5 are left out.
        return "PhrikeAppEntity{id='" + id + "', packageName='" + packageName + "', status=" + status
                + ", " + currentLength + "/" + totalLength + "}";
    }
}
