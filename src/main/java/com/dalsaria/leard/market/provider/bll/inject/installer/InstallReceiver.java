/*
 * Turns status broadcasts from the external silent installer into CarpoEvent posts on the app's
 * EventBus, so subscribers see silent installs like other install events. One receiver instance is
 * kept in a static field and registered on the application context. register and unregister check
 * that field, so repeated calls are harmless. Each broadcast carries a package name and an integer
 * state that maps to an install or uninstall event with a START, FAILURE or WAITING result.
 */
package com.dalsaria.leard.market.provider.bll.inject.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventResultType;
import com.dalsaria.leard.market.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.leard.market.provider.support.bus.EventBus;

public class InstallReceiver extends BroadcastReceiver {

    /**
     * The action and extra keys must match what the whitelisted installer app sends; changing them
     * stops all status updates from arriving.
     */
    public static final String ACTION_INSTALL = "com.dalsaria.ralrerix.market.install";
    public static final String EXTRA_PACKAGE_NAME = "packagename";
    public static final String EXTRA_STATE = "state";

    /**
     * Codes 1 to 3 are install states and 4 to 6 uninstall states; any other value, including the
     * -1 default when the extra is missing, falls through the switch and is ignored.
     */
    public static final int STATE_INSTALL_START = 1;
    public static final int STATE_INSTALL_FAILURE = 2;
    public static final int STATE_INSTALL_WAITING = 3;
    public static final int STATE_UNINSTALL_START = 4;
    public static final int STATE_UNINSTALL_FAILURE = 5;
    public static final int STATE_UNINSTALL_WAITING = 6;

    /**
     * Holds the registered receiver; null means none is registered.
     */
    private static InstallReceiver instance;

    public static void register(Context context) {
        if (instance == null) {
            instance = new InstallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_INSTALL);
            // Registering on the application context keeps the receiver independent of the
            // lifetime of the caller's context.
            context.getApplicationContext().registerReceiver(instance, filter);
        }
    }

    public static void unregister(Context context) {
        if (instance != null) {
            // Any context of this app works here, since unregistering always goes through the same
            // application context used at registration.
            context.getApplicationContext().unregisterReceiver(instance);
            instance = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_INSTALL.equals(intent.getAction())) {
            // The package name may be null if the sender omits it; it is passed on unchanged.
            String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            int state = intent.getIntExtra(EXTRA_STATE, -1);
            switch (state) {
                case STATE_INSTALL_START:
                    EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.INSTALL, EmCarpoEventResultType.START));
                    break;
                case STATE_INSTALL_FAILURE:
                    // 清除安装中的标记
                    SilentInstallHelper.removeInstalling(packageName);
                    // The failure event carries an empty reason string.
                    EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.INSTALL, EmCarpoEventResultType.FAILURE, ""));
                    break;
                case STATE_INSTALL_WAITING:
                    EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.INSTALL, EmCarpoEventResultType.WAITING));
                    break;
                case STATE_UNINSTALL_START:
                    EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.UNINSTALL, EmCarpoEventResultType.START));
                    break;
                case STATE_UNINSTALL_FAILURE:
                    EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.UNINSTALL, EmCarpoEventResultType.FAILURE, ""));
                    break;
                case STATE_UNINSTALL_WAITING:
                    EventBus.getInstance().post(new CarpoEvent(packageName, EmCarpoEventType.UNINSTALL, EmCarpoEventResultType.WAITING));
                    break;
            }
        }
    }
}
