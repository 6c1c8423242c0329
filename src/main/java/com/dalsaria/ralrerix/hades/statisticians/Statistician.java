/*
 * Contract for each statistics backend: a one-time init, page start and end keyed by class, resume
 * and pause keyed by context, and uploadEvent, which sends a custom event and can report its
 * result through an optional callback.
 */
package com.dalsaria.ralrerix.hades.statisticians;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.ralrerix.hades.core.ResultCallback;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.CustomEventRoot;

public interface Statistician {

    void init();

    void onPageStart(Class c);

    void onPageEnd(Class c);

    void onResume(Context ctx);

    void onPause(Context ctx);

    void uploadEvent(Context context, CustomEventRoot customEventRoot, @Nullable ResultCallback callback);
}
