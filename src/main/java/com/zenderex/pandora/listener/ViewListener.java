/*
 * Callbacks that receive a view at start and on updates, along with a start flag.
 */
package com.zenderex.pandora.listener;

import android.view.View;

public interface ViewListener<T> {

    void onViewStart(View view);

    void onViewUpdate(View view, boolean isStart);

}
