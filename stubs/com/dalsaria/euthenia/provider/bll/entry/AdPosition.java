// Stands in for the ad service's (euthenia) ad positions; the ad service is not rebuilt.
package com.dalsaria.euthenia.provider.bll.entry;

public enum AdPosition {
    SPLASH(1),
    AD_EXIT(2),
    SCREEN_SAVER(3),
    VIDEO_PRE(4),
    VIDEO_PAUSE(5),
    VIDEO_FLOAT(6);

    private final int id;

    AdPosition(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
