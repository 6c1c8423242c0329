/*
 * Base for trackers: track runs the subclass's send, getComponent reads the shared component from
 * AppContext, and an enabled flag is kept.
 */
package com.dalsaria.ralrerix.hades.tracker;

import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;
import com.dalsaria.ralrerix.hades.provider.bll.inject.component.StatisticsComponent;

abstract public class BaseTracker {
    /**
     * Starts true; package-private, so classes in this package can set it without the setter.
     */
    boolean enabled = true;

    public StatisticsComponent getComponent() {
        return AppContext.getInstance().component;
    }

    public void track() {
        send();
    }

    public abstract void send();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
