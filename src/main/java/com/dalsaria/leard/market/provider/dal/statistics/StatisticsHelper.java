package com.dalsaria.leard.market.provider.dal.statistics;

import android.content.Context;

import com.dalsaria.ralrerix.hades.core.StatisticsManager;

/** Reports the market's page and click events to the statistics library. */
public final class StatisticsHelper {

    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    private StatisticsHelper() {
    }

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public void reportPage(Context context, String eventId) {
        StatisticsManager.getInstance().trackEvent(context, eventId);
    }
}
