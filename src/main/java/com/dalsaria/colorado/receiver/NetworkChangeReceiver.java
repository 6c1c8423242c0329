/*
 * Receives connectivity broadcasts, classifies the current network and posts the result as a
 * ReceiverManagerEvent tagged "NET_WORK_RECEIVER" on EventBus.
 */
package com.dalsaria.colorado.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalsaria.colorado.component.receiver.base.BaseReceiver;
import com.dalsaria.colorado.util.ConnectivityUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.convenientkey.ReceiverManagerEvent;
import com.dalsaria.leard.market.provider.support.bus.EventBus;

public class NetworkChangeReceiver extends BaseReceiver {

    /**
     * Network type codes carried as the first argument of the posted event.
     */
    public static final int TYPE_OTHER = 0;

    public static final int TYPE_MOBILE = 1;

    public static final int TYPE_WIFI = 2;

    public static final int TYPE_DISCONNECTED = 3;


    public NetworkChangeReceiver(){

        // intentFilter is the BaseReceiver field that getIntentFilter hands out when the receiver
        // is registered.
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void handleReceive(Context context, Intent intent) {
        // The checks run in order: disconnected first, then mobile before wifi, so the result is
        // TYPE_MOBILE when both report connected. TYPE_OTHER remains when the device is connected
        // but neither check matches.
        int networkType = TYPE_OTHER;
        if (!ConnectivityUtils.isNetworkConnected(context)) {
            networkType = TYPE_DISCONNECTED;
        } else if (ConnectivityUtils.isMobileConnected(context)) {
            networkType = TYPE_MOBILE;

        } else if (ConnectivityUtils.isWifiConnected(context)) {

            networkType = TYPE_WIFI;
        }
        ReceiverManagerEvent event = new ReceiverManagerEvent(networkType, "NET_WORK_RECEIVER", 0);
        EventBus.getInstance().post(event);
    }
}
