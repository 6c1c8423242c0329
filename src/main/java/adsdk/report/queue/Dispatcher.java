/*
 * Passes one ad entry to an AdLoader and swallows any exception, so the calling queue worker keeps
 * running.
 */
package adsdk.report.queue;

import ad.presenter.AdPresenterBase;
import ad.model.AdEntry;
import app.ad.load.AdLoader;

/**
 * 缓存分发器
 */
public class Dispatcher extends AdPresenterBase {
    public static final String TAG = "transient";
    public AdLoader dispatcher = new AdLoader();

    public void insert(AdEntry AdItem) {
        try {
            dispatcher.load(AdItem);
        } catch (Throwable e) {
        }
    }
}
