/*
 * Download record for an APK task, described as table columns through its @Column fields and sent
 * across processes as a Parcelable. The Parcel constructor and writeToParcel must list the same
 * fields in the same order, and status travels as its enum ordinal, with -1 for null. The public
 * fields and the DownloadEntityParent accessors share one state; the accessors box and unbox
 * lengths, flags and progress, and progress is stored as a double but exposed as a float.
 * Identity, for equals and hashCode, is the id alone.
 */
package com.dalsaria.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.dalsaria.phrike.aidl.annotation.Column;

import java.io.Serializable;

public class PhrikeDownloadApkEntity implements Parcelable, DownloadEntityParent, Serializable, Cloneable {

    public PhrikeDownloadApkEntity() {
    }

    /**
     * Any change to the read order must be mirrored in writeToParcel, or every value after the
     * first mismatch is read from the wrong slot.
     */
    protected PhrikeDownloadApkEntity(Parcel in) {
        // These defaults are overwritten by the parcel values read below.
        currentLength = 0;
        totalLength = 0;
        status = DownloadStatus.idle;
        id = in.readString();
        title = in.readString();
        icon = in.readString();
        versionName = in.readString();
        versionCode = in.readString();
        url1 = in.readString();
        url2 = in.readString();
        url3 = in.readString();
        tempUrl = in.readString();
        currentLength = in.readLong();
        totalLength = in.readLong();
        streamLength = in.readInt();
        int tmpStatus = in.readInt();
        // -1 marks a null status; any other value indexes DownloadStatus.values(), so 0 maps to
        // the first declared constant, and reordering the enum changes what existing parcels
        // decode to.
        this.status = tmpStatus == -1 ? null : DownloadStatus.values()[tmpStatus];
        progress = in.readDouble();
        packName = in.readString();
        // Flags travel as single bytes; any non-zero byte reads back as true.
        isPaused = in.readByte() != 0;
        isCancelled = in.readByte() != 0;
        md5v = in.readString();
        tryTimes = in.readInt();
        filePath = in.readString();
        extraInfo = in.readString();
    }

    public static final Creator<PhrikeDownloadApkEntity> CREATOR = new Creator<PhrikeDownloadApkEntity>() {
        @Override
        public PhrikeDownloadApkEntity createFromParcel(Parcel in) {
            return new PhrikeDownloadApkEntity(in);
        }

        @Override
        public PhrikeDownloadApkEntity[] newArray(int size) {
            return new PhrikeDownloadApkEntity[size];
        }
    };

    /**
     * 主键，下载id
     */
    @Column(primary = true)
    public String id;
    @Column
    public String title;          //显示名称

    @Column
    public String url1;          //下载路径
    @Column
    public String url2;          //下载路径
    @Column
    public String url3;          //下载路径
    @Column
    public String tempUrl;          //下载路径

    // 当前下载位置
    @Column
    public long currentLength = 0;
    // 下载任务大小
    @Column
    public long totalLength = 0;
    // 数据流大小
    @Column
    public int streamLength;
    // 下载任务状态
    @Column
    public DownloadStatus status = DownloadStatus.idle;
    // 下载任务进度
    @Column
    public double progress;

    @Column
    public String extraInfo;

    @Column
    public String packName;
    @Column
    public boolean isPaused;
    @Column
    public boolean isCancelled;
    @Column
    public String md5v;
    // 失败重试次数
    @Column
    public int tryTimes;
    @Column
    public String filePath;

    @Column
    public String icon;
    @Column
    public String versionName;
    @Column
    public String versionCode;

    /**
     * totalLength arrives as an int and is widened to long; status stays idle, currentLength stays
     * 0, and tempUrl, filePath and extraInfo stay null until set.
     */
    public PhrikeDownloadApkEntity(String id, String url1, String packName, String md5v, int totalLength, String url2, String url3, String title, String icon, String versionName, String versionCode) {
        this.url1 = url1;
        this.id = id;
        this.packName = packName;
        this.totalLength = totalLength;
        this.url2 = url2;
        this.url3 = url3;
        this.md5v = md5v;
        this.title = title;
        this.icon = icon;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * Clears the transfer position and the pause and cancel flags and sets filePath to an empty
     * string; status, totalLength, progress, tempUrl and tryTimes keep their values.
     */
    public void reset() {
        currentLength = 0;
        isPaused = false;
        isCancelled = false;
        filePath = "";
    }

    /**
     * Leaves out title, icon, the version fields, filePath, extraInfo and isCancelled.
     */
    @Override
    public String toString() {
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

    /**
     * Equality is decided by id alone. A null id on this entity throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is false for null, so a null argument returns false instead of throwing.
        if (!(obj instanceof PhrikeDownloadApkEntity)) return false;
        return this.id.equals(((PhrikeDownloadApkEntity) obj).id);
    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals; a null id throws NullPointerException here too.
        return this.id.hashCode();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field value; the String and enum fields are immutable, so the
        // copy shares nothing mutable with the original.
        return super.clone();
    }

    @Override
    public void setId(@NonNull String id) {
        this.id = id;
    }

    @Override
    @NonNull
    public String getId() {
        return this.id;
    }

    @Override
    public void setUrl1(@NonNull String url1) {
        this.url1 = url1;
    }

    @Override
    @NonNull
    public String getUrl1() {
        return this.url1;
    }

    @Override
    public void setUrl2(@Nullable String url2) {
        this.url2 = url2;
    }

    @Override
    @Nullable
    public String getUrl2() {
        return this.url2;
    }

    @Override
    public void setUrl3(@Nullable String url3) {
        this.url3 = url3;
    }

    @Override
    @Nullable
    public String getUrl3() {
        return this.url3;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setTempUrl(@Nullable String tempUrl) {
        this.tempUrl = tempUrl;
    }

    @Override
    @Nullable
    public String getTempUrl() {
        return this.tempUrl;
    }

    @Override
    @NonNull
    public Long getTotalLength() {
        // Autoboxes the primitive long for the interface's Long return type.
        return totalLength;
    }

    @Override
    public void setTotalLength(@NonNull Long totalLength) {
        // Unboxes the argument, so null throws NullPointerException.
        this.totalLength = totalLength;
    }

    @Override
    @NonNull
    public Long getCurrentLength() {
        return currentLength;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setCurrentLength(@NonNull Long currentLength) {
        this.currentLength = currentLength;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setStatus(@NonNull DownloadStatus status) {
        this.status = status;
    }

    @Override
    @NonNull
    public DownloadStatus getStatus() {
        return this.status;
    }

    @Override
    @NonNull
    public Float getProgress() {
        // Narrows the stored double to float, so fine values lose digits: 0.1234567891 comes back
        // as about 0.12345679.
        return (float) progress;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setProgress(@NonNull Float progress) {
        // The float is widened to double and stored; a null argument throws NullPointerException
        // on unboxing.
        this.progress = progress;
    }

    @Override
    @Nullable
    public String getMd5v() {
        return this.md5v;
    }

    @Override
    public void setMd5v(@Nullable String md5v) {
        this.md5v = md5v;
    }

    @Override
    @NonNull
    public String getFilePath() {
        // Returns whatever filePath holds, which is null on a newly built entity until setFilePath
        // or reset assigns it.
        return this.filePath;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setFilePath(@NonNull String filePath) {
        this.filePath = filePath;
    }

    @Override
    @NonNull
    public Boolean isPaused() {
        return this.isPaused;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setPaused(@NonNull Boolean paused) {
        this.isPaused = paused;
    }

    @Override
    @NonNull
    public Boolean isCancelled() {
        return this.isCancelled;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setCancelled(@NonNull Boolean cancelled) {
        this.isCancelled = cancelled;
    }

    @Override
    @NonNull
    public String getExtraInfo() {
        return this.extraInfo;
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
        // The write order is the parcel format read back by the Parcel constructor; keep both
        // lists in step.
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
        // A null status is written as -1, which the Parcel constructor turns back into null.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeDouble(this.progress);
        dest.writeString(this.packName);
        dest.writeByte(this.isPaused ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancelled ? (byte) 1 : (byte) 0);
        dest.writeString(this.md5v);
        dest.writeInt(this.tryTimes);
        dest.writeString(this.filePath);
        dest.writeString(this.extraInfo);
    }
}
