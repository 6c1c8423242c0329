// Stands in for the ad service's (euthenia) display listener; the ad service is not rebuilt.
package com.dalsaria.euthenia.manager;

public interface OnAdDisplayListener {
    void onFetch();

    void onDisplaying();

    void onFailed(Throwable e);

    void onFinished();

    void onClosed();

    void onTerminated();

    void onSkipped();

    void onTriggered();
}
