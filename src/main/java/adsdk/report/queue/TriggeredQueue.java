/*
 * Singleton queue for AdItem records already marked triggered (is_triggered "1") in the transmit
 * request table, reported one at a time through ReportDispatcher with a 6-second gap. Unlike the
 * other queues, processNext never polls pending: it re-queries the table and reports the first row
 * returned.
 */
package adsdk.report.queue;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.List;

import adsdk.data.cache.tables.CacheTables;
import ad.model.AdItem;

/**
 * 立刻需要传输
 */
public class TriggeredQueue extends BaseQueue<AdItem> {
    public static final String TAG = "a";
    public ReportDispatcher dispatcher = new ReportDispatcher();

    /**
     * 获取单例
     *
     * @return TriggeredQueue#Holder#instance
     */
    public static TriggeredQueue getInstance() {
        return Holder.getInstance();
    }


    @Override
    public void processNext() {
        setDelay(6 * 1000L);
        List items;
        // size only gates the step; nothing is removed from pending here. The worker loop
        // therefore continues while the list holds items and the network is up, and each step
        // sends whatever row the query returns first.
        if (size() != 0 && (items = loadItems()) != null && items.size() > 0) {
            // The raw List from loadItems requires this cast.
            AdItem adItem = (AdItem) items.get(0);
            dispatcher.insert(adItem);
        }

    }

    /**
     * 从数据库读取已触发的记录
     */
    @Override
    @Nullable
    public List loadItems() {
        try {
            // 查询前预处理数据表
            CacheTables.getInstance().getTransmitRequestTable().flush();
            return CacheTables
                    .getInstance()
                    .getTransmitRequestTable()
                    .queryList(null,
                            "package_name = ? and is_triggered = ?",
                            new String[]{DalsariaAdManager.getInstance().getPackageName(), "1"},
                            null);
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public void processItem(AdItem AdItem) throws Throwable {
        // The item is written to the table before it is queued. add() swallows insert failures and
        // still queues it; addAll passes them on.
        try {
            CacheTables
                    .getInstance()
                    .getTransmitRequestTable()
                    .insert(AdItem);
        } catch (Throwable ex) {
            throw ex;
        }
    }

    public static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static TriggeredQueue instance = new TriggeredQueue();

        public static TriggeredQueue getInstance() {
            return instance;
        }
    }
}
