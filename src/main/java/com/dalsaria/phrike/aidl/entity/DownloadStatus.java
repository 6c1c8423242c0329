package com.dalsaria.phrike.aidl.entity;

/**
 * State of a download task. Stored by name in the entity table and by ordinal in parcels, so the
 * order must not change.
 */
public enum DownloadStatus {
    idle, waiting, connecting, start, downloading, pauseding, paused, resumed, cancelled, completed, error
}
