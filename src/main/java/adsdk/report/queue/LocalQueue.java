/*
 * Singleton queue of AdEntry records kept in the monitor table and filtered by the host package
 * name; each worker step polls one entry and passes it to Dispatcher. processItem writes entries
 * to the table as they are added, and loadItems reads them back whenever the worker refills.
 */
package adsdk.report.queue;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.List;

import adsdk.data.dao.GenericDao;
import adsdk.data.cache.tables.CacheTables;
import ad.model.AdEntry;

/**
 * 本地队列缓存
 */
public class LocalQueue extends BaseQueue<AdEntry> {
    public static final String TAG = "d";
    public Dispatcher dispatcher = new Dispatcher();

    /**
     * 获取单例
     *
     * @return LocalQueue#Holder#instance
     */
    public static LocalQueue getInstance() {
        return Holder.getInstance();
    }


    @Override
    public void processNext() {

        // poll takes from the head, so the most recently added entry goes first.
        AdEntry adsEntry = poll();
        if (adsEntry == null) {
            return;
        }
        // Lowering the delay to 100 ms sends successive entries quickly; BaseQueue never sleeps
        // less than 100 ms anyway.
        setDelay(100L);
        dispatcher.insert(adsEntry);
    }

    /**
     * 从本地数据库读取当前应用的记录
     */
    @Override
    @Nullable
    public List<AdEntry> loadItems() {
        try {
            // Any query failure falls through to null, which refill treats as nothing to add.
            return CacheTables.getInstance().getMonitorTable().queryList(null, "package_name = ? ", new String[]{DalsariaAdManager.getInstance().getPackageName()}, null);
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public void processItem(AdEntry AdItem) throws Throwable {
        GenericDao queue = CacheTables.getInstance().getMonitorTable();
        try {
            queue.insert(AdItem);
        } catch (Throwable ex) {
            throw ex;
        }
    }

    public static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static LocalQueue instance = new LocalQueue();

        public static LocalQueue getInstance() {
            return instance;
        }
    }
}
