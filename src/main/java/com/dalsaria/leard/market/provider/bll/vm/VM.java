/*
 * A serializable holder for one model object, with view type 0 unless a subclass overrides
 * getViewType; isSameModel compares two models by identity.
 */
package com.dalsaria.leard.market.provider.bll.vm;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class VM<T> implements Serializable {
    public static final int DEFAULT_ID = -214340;
    private T model;

    public VM(@NonNull T model) {
        this.model = model;
    }

    @NonNull
    public T getModel() {
        return model;
    }

    public void setModel(@NonNull T model) {
        this.model = model;
    }


    public int getViewType() {
        return 0;
    }

    public static boolean isSameModel(Object old, Object newModel) {
        // Returns false when old is null, and true only when both arguments are the same instance;
        // equal but distinct objects count as different.
        return null != old && old == newModel && old.hashCode() == newModel.hashCode();
    }
}
