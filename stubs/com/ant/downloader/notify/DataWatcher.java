// Stands in for com.ant.downloader (an outside download library no registry serves): an observer
// that DownloadManager tells of every change of a download.
package com.ant.downloader.notify;

import com.ant.downloader.entities.DownloadEntry;

public abstract class DataWatcher {
    public abstract void notifyUpdate(DownloadEntry entry);
}
