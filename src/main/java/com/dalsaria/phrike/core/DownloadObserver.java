package com.dalsaria.phrike.core;

import java.util.Observer;

/**
 * Observer of DownloadObservable; the managers hold one and remove it on release.
 */
public interface DownloadObserver extends Observer {
}
