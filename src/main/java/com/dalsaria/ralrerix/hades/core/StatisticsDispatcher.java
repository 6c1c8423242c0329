/*
 * Routes statistic records from StatisticsManager to the registered Statistician objects, choosing
 * the targets by runtime type. A CustomEventRoot's event type picks the path: 1 and 2 go to every
 * EventStatistician, 3 goes to every AppStatistician, and market app statistics go to the first
 * AppStatistician only. Listeners have to be added before dispatching, since nothing is delivered
 * while the list is empty.
 */
package com.dalsaria.ralrerix.hades.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.CustomEventRoot;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.entity.DalsariaMarketAppStatisticRoot;
import com.dalsaria.ralrerix.hades.statisticians.AppStatistician;
import com.dalsaria.ralrerix.hades.statisticians.EventStatistician;
import com.dalsaria.ralrerix.hades.statisticians.Statistician;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDispatcher {
    private List<Statistician> listeners = new ArrayList<>();

    /**
     * Package-private, so code outside this package cannot construct a dispatcher.
     */
    StatisticsDispatcher() {
    }

    public void addListeners(List<Statistician> listeners) {
        this.listeners.addAll(listeners);
    }

    public void dispatchAppStatistic(DalsariaMarketAppStatisticRoot root) {
        for (Statistician statistician : listeners) {
            if (statistician instanceof AppStatistician) {
                ((AppStatistician) statistician).uploadMarketAppStatistic(root);
                // Stops at the first match, so with two AppStatisticians registered only the one
                // added earlier receives the record.
                break;
            }
        }
    }

    public void dispatch(Context context, CustomEventRoot root, @Nullable ResultCallback callback) {
        switch (root.getEventType()) {
            case 1:
                for (Statistician statistician : listeners) {
                    if (statistician instanceof EventStatistician) {
                        ((EventStatistician) statistician).logEvent(context, root.getEventDotId());
                    }
                }
                break;
            case 2:
                for (Statistician statistician : listeners) {
                    if (statistician instanceof EventStatistician) {
                        ((EventStatistician) statistician).logEventWithValue(context, root.getEventDotKey(), root.getEventDotValue());
                    }
                }
                break;
            case 3:
                for (Statistician statistician : listeners) {
                    if (statistician instanceof AppStatistician) {
                        // The same callback is handed to each AppStatistician in the list.
                        statistician.uploadEvent(context, root, callback);
                    }
                }
                break;
            // Any other event type is dropped and the callback is never invoked.
            default:
        }
    }
}
