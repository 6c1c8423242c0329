// Stands in for com.ant.downloader (an outside download library no registry serves): the states of
// one download. The ad views switch on the ordinals: 0 idle, 1 waiting, 3 downloading, 4 and 5
// pausing/paused.
package com.ant.downloader.entities;

public enum DownloadStatus {
    idle, waiting, connecting, downloading, pauseding, paused, completed, error
}
