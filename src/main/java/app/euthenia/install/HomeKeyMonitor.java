/*
 * Wraps a BroadcastReceiver for ACTION_CLOSE_SYSTEM_DIALOGS and maps its reason extra to one of
 * the listener's two callbacks. Calls to register and unregister must be paired on the same
 * context, because the platform throws when unregistering a receiver that was never registered.
 */
package app.euthenia.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses HOME or opens the recent apps, from the system's
 * close-system-dialogs broadcast.
 */
public class HomeKeyMonitor {

    public interface HomeKeyListener {
        void onHomeKey();

        void onRecentApps();
    }

    private final Context context;
    /**
     * Can be set or replaced at any time; a null listener silences the callbacks.
     */
    private HomeKeyListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Ignores broadcasts that arrive before a listener is set or carry no reason; reasons
            // other than the two below are ignored too.
            if (listener == null || reason == null) {
                return;
            }
            if ("homekey".equals(reason)) {
                listener.onHomeKey();
            } else if ("recentapps".equals(reason)) {
                listener.onRecentApps();
            }
        }
    };

    public HomeKeyMonitor(Context context) {
        this.context = context;
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void register() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }
}
