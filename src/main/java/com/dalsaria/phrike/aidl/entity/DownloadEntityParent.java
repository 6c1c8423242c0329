/*
 * Common contract for a download task record: its id, up to three source URLs plus a temporary
 * one, sizes, status, progress, checksum, local path, pause and cancel flags, and extra info. It
 * extends Serializable and Cloneable so records can be serialized and copied. Setters marked
 * RestrictTo LIBRARY_GROUP are meant for the library's own code, which tracks progress and state,
 * while callers set the descriptive fields such as id, URLs and md5v.
 */
package com.dalsaria.phrike.aidl.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.io.Serializable;

public interface DownloadEntityParent extends Serializable, Cloneable {
    // 文件id
    @NonNull
    String getId();
    void setId(@NonNull String id);

    // 文件下载地址url1
    @NonNull
    String getUrl1();
    void setUrl1(@NonNull String url1);

    // 文件下载地址url2
    @Nullable
    String getUrl2();
    void setUrl2(@Nullable String url2);

    // 文件下载地址url3
    @Nullable
    String getUrl3();
    void setUrl3(@Nullable String url3);

    // 文件临时下载地址
    @Nullable
    String getTempUrl();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setTempUrl(@Nullable String tempUrl);

    // 文件总大小
    @NonNull
    Long getTotalLength();
    /**
     * Lengths, flags and progress are boxed here, but the shown implementations store primitives,
     * so passing null to these setters throws NullPointerException on unboxing.
     */
    void setTotalLength(@NonNull Long totalLength);

    // 文件当前下载的大小
    @NonNull
    Long getCurrentLength();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setCurrentLength(@NonNull Long currentLength);

    // 文件当前下载的状态
    @NonNull
    DownloadStatus getStatus();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setStatus(@NonNull DownloadStatus status);

    // 文件当前下载的进度
    @NonNull
    Float getProgress();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setProgress(@NonNull Float progress);

    // 文件MD5校验码
    @Nullable
    String getMd5v();
    void setMd5v(@Nullable String md5v);

    // 文件下载的本地路径
    @NonNull
    String getFilePath();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setFilePath(@NonNull String filePath);

    // 下载任务是否是暂停的
    @NonNull
    Boolean isPaused();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setPaused(@NonNull Boolean paused);

    // 下载任务是否是取消的
    @NonNull
    Boolean isCancelled();
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    void setCancelled(@NonNull Boolean cancelled);

    // 额外信息
    @NonNull
    String getExtraInfo();
    void setExtraInfo(@NonNull String extraInfo);
}
