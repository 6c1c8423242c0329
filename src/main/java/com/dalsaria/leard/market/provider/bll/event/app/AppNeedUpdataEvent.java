/*
 * Signals whether an update is needed, optionally with a count in updateSize. isNeed is final,
 * while updateSize is 0 after the one-argument constructor and can be changed later.
 */
package com.dalsaria.leard.market.provider.bll.event.app;

import java.io.Serializable;

public class AppNeedUpdataEvent implements Serializable {
    private final boolean isNeed;
    private int updateSize;

    public AppNeedUpdataEvent(boolean isNeed) {
        this.isNeed = isNeed;
    }

    public AppNeedUpdataEvent(boolean isNeed, int updateSize) {
        this.isNeed = isNeed;
        this.updateSize = updateSize;
    }

    public boolean isNeed() {
        return isNeed;
    }

    public int getUpdateSize() {
        return updateSize;
    }

    public void setUpdateSize(int updateSize) {
        this.updateSize = updateSize;
    }
}
