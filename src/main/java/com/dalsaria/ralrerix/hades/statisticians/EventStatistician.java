/*
 * Extends the statistician contract with named event logging, with or without a string value.
 * uploadEvent is a no-op here, so SDK-backed subclasses report only through logEvent and
 * logEventWithValue.
 */
package com.dalsaria.ralrerix.hades.statisticians;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.ralrerix.hades.core.ResultCallback;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.CustomEventRoot;

public abstract class EventStatistician extends AbstractStatistician {

    public abstract void logEvent(Context context, String eventId);

    public abstract void logEventWithValue(Context context, String eventId, String value);

    @Override
    public void uploadEvent(Context context, CustomEventRoot customEventRoot, @Nullable ResultCallback callback) {
    }
}
