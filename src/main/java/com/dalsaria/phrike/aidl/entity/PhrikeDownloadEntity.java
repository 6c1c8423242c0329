/*
 * Holds one download's state in nullable wrapper fields mapped to the PhrikeDownloadEntry table
 * through @Table and @Column, and exposes it through the DownloadEntityParent accessors. Most
 * getters turn an unset field into a default, so callers get 0, idle or an empty path instead of
 * null. Instances cross process boundaries as Parcels: writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR links the two.
 */
package com.dalsaria.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.phrike.aidl.annotation.Column;
import com.dalsaria.phrike.aidl.annotation.Table;

@Table(tableName = "PhrikeDownloadEntry")
public class PhrikeDownloadEntity implements Parcelable, DownloadEntityParent, Cloneable {
    /**
     * Primary key of the table row; the constructors and setId are the only places it is assigned.
     */
    @Column(primary = true)
    String id;
    @Column
    String downloadUrl;
    @Column
    Long totalLength;
    @Column
    Long currentLength;
    @Column
    DownloadStatus downloadStatus;
    @Column
    Float downloadProgress;
    @Column
    String downloadFilePath;
    @Column
    Boolean isPaused;
    @Column
    Boolean isCanceled;
    @Column
    String extraInfo;

    /**
     * Leaves every field null, so until setters run the getters report defaults: lengths 0,
     * progress 0, status idle, paused true, cancelled false.
     */
    public PhrikeDownloadEntity() {
        super();
    }

    public PhrikeDownloadEntity(String id, String downloadUrl) {
        this.id = id;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void setId(@NonNull String id) {
        this.id = id;
    }

    @Override
    @NonNull
    public String getId() {
        return id;
    }

    @Override
    public void setUrl1(@NonNull String url) {
        this.downloadUrl = url;
    }

    @Override
    @NonNull
    public String getUrl1() {
        return downloadUrl;
    }

    // Only a single download URL is kept; backup URLs, temp URL and md5 are not stored.
    @Override
    @Nullable
    public String getUrl2() {
        return null;
    }

    @Override
    public void setUrl2(@Nullable String urlStr) {

    }

    @Override
    @Nullable
    public String getUrl3() {
        return null;
    }

    @Override
    public void setUrl3(@Nullable String urlStr) {

    }

    @Override
    @NonNull
    public Long getTotalLength() {
        // An unset total length reads as 0; a fresh entity therefore reports a total of 0 bytes.
        return totalLength == null ? 0 : totalLength;
    }

    @Override
    public void setTotalLength(@NonNull Long totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    @NonNull
    public Long getCurrentLength() {
        return currentLength == null ? 0 : currentLength;
    }

    @Override
    public void setCurrentLength(@NonNull Long currentLength) {
        this.currentLength = currentLength;
    }

    @Override
    public void setStatus(@NonNull DownloadStatus status) {
        this.downloadStatus = status;
    }

    @Override
    @NonNull
    public DownloadStatus getStatus() {
        // A null status, from the no-arg constructor or from a parcel that carried -1, reads as
        // DownloadStatus.idle.
        return downloadStatus == null ? DownloadStatus.idle : downloadStatus;
    }

    @Override
    @NonNull
    public Float getProgress() {
        return downloadProgress == null ? 0F : downloadProgress;
    }

    @Override
    public void setProgress(@NonNull Float progress) {
        this.downloadProgress = progress;
    }

    @Override
    @Nullable
    public String getTempUrl() {
        return null;
    }

    @Override
    public void setTempUrl(@Nullable String urlStr) {

    }

    @Override
    @Nullable
    public String getMd5v() {
        return null;
    }

    @Override
    public void setMd5v(@Nullable String md5) {

    }

    @Override
    @NonNull
    public String getFilePath() {
        // An unset path comes back as an empty string rather than null.
        return downloadFilePath == null ? "" : downloadFilePath;
    }

    @Override
    public void setFilePath(@NonNull String filePath) {
        this.downloadFilePath = filePath;
    }

    @Override
    @NonNull
    public Boolean isPaused() {
        // A null flag counts as paused, so an entity whose setPaused was never called reports
        // true; isCancelled treats null the opposite way.
        return isPaused == null || isPaused;
    }

    @Override
    public void setPaused(@NonNull Boolean paused) {
        this.isPaused = paused;
    }

    @Override
    @NonNull
    public Boolean isCancelled() {
        // A null flag counts as not cancelled.
        return isCanceled != null && isCanceled;
    }

    @Override
    public void setCancelled(@NonNull Boolean cancelled) {
        this.isCanceled = cancelled;
    }

    @Override
    @NonNull
    public String getExtraInfo() {
        // No default is applied here, so an extraInfo that was never set comes back as null.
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
        // writeValue is used for the wrapper fields so a null survives the round trip instead of
        // becoming 0 or false.
        dest.writeString(this.id);
        dest.writeString(this.downloadUrl);
        dest.writeValue(this.totalLength);
        dest.writeValue(this.currentLength);
        // The status travels as its enum ordinal, with -1 for null; reordering the DownloadStatus
        // constants changes what an already written ordinal means.
        dest.writeInt(this.downloadStatus == null ? -1 : this.downloadStatus.ordinal());
        dest.writeValue(this.downloadProgress);
        dest.writeString(this.downloadFilePath);
        dest.writeValue(this.isPaused);
        dest.writeValue(this.isCanceled);
        dest.writeString(this.extraInfo);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or moving a field on
     * one side without the other shifts every later value.
     */
    protected PhrikeDownloadEntity(Parcel in) {
        this.id = in.readString();
        this.downloadUrl = in.readString();
        this.totalLength = (Long) in.readValue(Long.class.getClassLoader());
        this.currentLength = (Long) in.readValue(Long.class.getClassLoader());
        int tmpDownloadStatus = in.readInt();
        // -1 restores a null status; any other int indexes DownloadStatus.values(), e.g. 0 gives
        // the first constant.
        this.downloadStatus = tmpDownloadStatus == -1 ? null : DownloadStatus.values()[tmpDownloadStatus];
        this.downloadProgress = (Float) in.readValue(Float.class.getClassLoader());
        this.downloadFilePath = in.readString();
        this.isPaused = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isCanceled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.extraInfo = in.readString();
    }

    /**
     * Android calls this to rebuild an entity from a Parcel, or to allocate an array of them.
     */
    public static final Creator<PhrikeDownloadEntity> CREATOR = new Creator<PhrikeDownloadEntity>() {
        @Override
        public PhrikeDownloadEntity createFromParcel(Parcel source) {
            return new PhrikeDownloadEntity(source);
        }

        @Override
        public PhrikeDownloadEntity[] newArray(int size) {
            return new PhrikeDownloadEntity[size];
        }
    };
}
