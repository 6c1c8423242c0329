/*
 * Describes one download with public primitive and String fields persisted through @Column, and
 * implements DownloadEntityParent by boxing and unboxing between those primitives and the
 * interface's wrapper types. Unlike PhrikeDownloadEntity it keeps backup URLs, a temp URL, an md5
 * value, the package name and display data. Instances go across processes as Parcels, whose field
 * order writeToParcel and the Parcel constructor share, and can also be Java-serialized. Equality
 * and hashing use the id alone, so two objects for the same download match in sets and maps, and
 * reset() clears progress fields before a download restarts.
 */
package com.dalsaria.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.phrike.aidl.annotation.Column;

import java.io.Serializable;

/**
 * 下载Entry
 */
public class PhrikeDownloadFileEntity implements Parcelable, DownloadEntityParent, Serializable, Cloneable {

    /**
     * 下载id
     */
    @Column(primary = true)
    public String id;
    /**
     * 下载地址url
     */
    @Column
    public String url1;
    /**
     * 下载地址备用url
     */
    @Column
    public String url2;

    /**
     * 下载地址备用url
     */
    @Column
    public String url3;
    /**
     * 下载地址缓存url
     */
    @Column
    public String tempUrl;
    /**
     * 当前已下载的长度
     */
    @Column
    public long currentLength = 0;
    /**
     * apk总大小
     */
    @Column
    public long totalLength = 0;
    /**
     * 文件实际大小
     */
    @Column
    public int streamLength;
    /**
     * 下载状态
     */
    @Column
    public DownloadStatus status = DownloadStatus.idle;
    /**
     * 下载progress
     */
    @Column
    public double progress;
    /**
     * 包名
     */
    @Column
    public String packName;
    /**
     * 下载状态，是否暂停
     */
    @Column
    public boolean isPaused;
    /**
     * 下载标识，是否取消
     */
    @Column
    public boolean isCancelled;
    /**
     * md5
     */
    @Column
    public String md5v;
    /**
     * 下载次数
     */
    @Column
    public int tryTimes;

    /**
     * Null until set; reset() turns it into an empty string.
     */
    @Column
    public String filePath;

    /**
     * 额外标识
     */
    @Column
    public String extraInfo;

    /**
     * title, icon, versionName and versionCode are set only by the full constructor or from a
     * Parcel, and toString leaves them out.
     */
    @Column
    public String title;
    @Column
    public String icon;
    @Column
    public String versionName;
    @Column
    public String versionCode;

    public PhrikeDownloadFileEntity() {

    }

    /**
     * Fills identity, URLs, md5 and display fields; the int totalLength widens to long, while
     * status stays idle, lengths other than the total stay 0 and both flags stay false.
     */
    public PhrikeDownloadFileEntity(String id, String url1, String packName, String md5value, int totalLength, String url2,
                                    String url3, String title, String icon, String versionName, String versionCode) {
        this.url1 = url1;
        this.id = id;
        this.packName = packName;
        this.totalLength = totalLength;
        this.url2 = url2;
        this.url3 = url3;
        this.md5v = md5value;
        this.title = title;
        this.icon = icon;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * Clears progress for a fresh attempt: currentLength to 0, both flags off, filePath to "" so
     * getFilePath is non-null afterwards; status, progress, totalLength and tryTimes are left as
     * they are.
     */
    public void reset() {
        currentLength = 0;
        isPaused = false;
        isCancelled = false;
        filePath = "";
    }

    @Override
    public String toString() {
        // Omits isCancelled, filePath, extraInfo and the display fields.
        return "DownloadEntry{" +
                "id='" + id + '\'' +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", tempUrl='" + tempUrl + '\'' +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", streamLength=" + streamLength +
                ", status=" + status +
                ", progress=" + progress +
                ", packName='" + packName + '\'' +
                ", isPaused=" + isPaused +
                ", md5v='" + md5v + '\'' +
                ", tryTimes=" + tryTimes +
                '}';
    }

    // Entries count as equal when their ids match.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhrikeDownloadFileEntity)) return false;
        // Calls equals on this entity's id, so a null id here throws NullPointerException; a null
        // id on the other object just yields false.
        return id.equals(((PhrikeDownloadFileEntity) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: entries with the same id hash alike; a null id throws.
        return id.hashCode();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Shallow copy from Object.clone; every field is a primitive, a String or an enum, so the
        // copy shares no mutable state with the original.
        return super.clone();
    }

    @Override
    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setUrl1(@NonNull String url) {
        this.url1 = url;
    }

    @NonNull
    @Override
    public String getUrl1() {
        return url1;
    }

    @Override
    public void setUrl2(@Nullable String urlStr) {
        this.url2 = urlStr;
    }

    @Nullable
    @Override
    public String getUrl2() {
        return url2;
    }

    @Override
    public void setUrl3(@Nullable String urlStr) {
        this.url3 = urlStr;
    }

    @Nullable
    @Override
    public String getUrl3() {
        return url3;
    }

    @Override
    public void setTempUrl(@Nullable String url) {
        this.tempUrl = url;
    }

    @Nullable
    @Override
    public String getTempUrl() {
        return tempUrl;
    }

    @NonNull
    @Override
    public Long getTotalLength() {
        // Boxes the primitive, so the result is never null.
        return Long.valueOf(totalLength);
    }

    @Override
    public void setTotalLength(@NonNull Long totalLength) {
        this.totalLength = totalLength;
    }

    @NonNull
    @Override
    public Long getCurrentLength() {
        return Long.valueOf(currentLength);
    }

    @Override
    public void setCurrentLength(@NonNull Long currentLength) {
        this.currentLength = currentLength;
    }

    @Override
    public void setStatus(@NonNull DownloadStatus status) {
        this.status = status;
    }

    @NonNull
    @Override
    public DownloadStatus getStatus() {
        return status;
    }

    @NonNull
    @Override
    public Float getProgress() {
        // The stored double is narrowed to float, dropping precision beyond float's roughly seven
        // significant digits.
        return Float.valueOf((float) progress);
    }

    @Override
    public void setProgress(@NonNull Float progress) {
        // Values set here carry only float precision, even though the field is a double.
        this.progress = progress.floatValue();
    }

    @Nullable
    @Override
    public String getMd5v() {
        return md5v;
    }

    @Override
    public void setMd5v(@Nullable String md5) {
        this.md5v = md5;
    }

    @NonNull
    @Override
    public String getFilePath() {
        // Null if neither setFilePath nor reset() has run.
        return filePath;
    }

    @Override
    public void setFilePath(@NonNull String filePath) {
        this.filePath = filePath;
    }

    @NonNull
    @Override
    public Boolean isPaused() {
        return isPaused;
    }

    @Override
    public void setPaused(@NonNull Boolean paused) {
        this.isPaused = paused.booleanValue();
    }

    @NonNull
    @Override
    public Boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void setCancelled(@NonNull Boolean cancelled) {
        this.isCancelled = cancelled.booleanValue();
    }

    @NonNull
    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setExtraInfo(@NonNull String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.versionName);
        dest.writeString(this.versionCode);
        dest.writeString(this.url1);
        dest.writeString(this.url2);
        dest.writeString(this.url3);
        dest.writeString(this.tempUrl);
        dest.writeLong(this.currentLength);
        dest.writeLong(this.totalLength);
        dest.writeInt(this.streamLength);
        // The status travels as its ordinal, or -1 when null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeDouble(this.progress);
        dest.writeString(this.packName);
        // Each flag takes one byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isPaused ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancelled ? (byte) 1 : (byte) 0);
        dest.writeString(this.md5v);
        dest.writeInt(this.tryTimes);
        dest.writeString(this.filePath);
        dest.writeString(this.extraInfo);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, title and the other display
     * fields included; changing one side means changing the other.
     */
    protected PhrikeDownloadFileEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readString();
        this.url1 = in.readString();
        this.url2 = in.readString();
        this.url3 = in.readString();
        this.tempUrl = in.readString();
        this.currentLength = in.readLong();
        this.totalLength = in.readLong();
        this.streamLength = in.readInt();
        int tmpStatus = in.readInt();
        // -1 restores null, so after unparcelling getStatus can return null even though the field
        // normally starts at idle.
        this.status = tmpStatus == -1 ? null : DownloadStatus.values()[tmpStatus];
        this.progress = in.readDouble();
        this.packName = in.readString();
        this.isPaused = in.readByte() != 0;
        this.isCancelled = in.readByte() != 0;
        this.md5v = in.readString();
        this.tryTimes = in.readInt();
        this.filePath = in.readString();
        this.extraInfo = in.readString();
    }

    /**
     * Android calls this to rebuild an entry from a Parcel or to allocate an array of them.
     */
    public static final Parcelable.Creator<PhrikeDownloadFileEntity> CREATOR = new Parcelable.Creator<PhrikeDownloadFileEntity>() {
        @Override
        public PhrikeDownloadFileEntity createFromParcel(Parcel source) {
            return new PhrikeDownloadFileEntity(source);
        }

        @Override
        public PhrikeDownloadFileEntity[] newArray(int size) {
            return new PhrikeDownloadFileEntity[size];
        }
    };
}
