// Stands in for the ad service's (euthenia) container contract; the ad service is not rebuilt.
package com.dalsaria.euthenia.ui;

import android.view.ViewGroup;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {
    void open();

    void open(boolean removeOnClose);

    void openedNoRemove();

    void close();

    boolean isBeforeDisplaying();

    boolean isDisplaying();

    void setAdContainerAlign(AdContainerAlign align);

    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void setParentView(ViewGroup parentView);

    void setTimeOut(int timeOut);
}
