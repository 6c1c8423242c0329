/*
 * Singleton queue of untriggered AdItem records (is_triggered "0") from the transmit request table
 * for the host package, uploaded in batches through BatchDispatcher with a 6-second gap. Each step
 * takes up to MAX_BATCH_SIZE pending items that share one ad key and removes them from the
 * in-memory list.
 */
package adsdk.report.queue;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.ArrayList;
import java.util.List;

import adsdk.data.cache.tables.CacheTables;
import ad.model.AdItem;

/**
 * 远程队列缓存
 */
public class RemoteQueue extends BaseQueue<AdItem> {
    public static final String TAG = "g";
    public static final int MAX_BATCH_SIZE = 3;
    public BatchDispatcher dispatcher = new BatchDispatcher();

    /**
     * 获取单例
     *
     * @return RemoteQueue#Holder#instance
     */
    public static RemoteQueue getInstance() {
        return Holder.getInstance();
    }

    /**
     * 批量上报处理
     *
     * @return List
     */
    private synchronized List<AdItem> nextBatch() {
        List<AdItem> clicks = new ArrayList<>();
        if (this.isEmpty()) {
            return clicks;
        }

        // "default" means no key has been chosen yet; the first item scanned sets it.
        String lastAppkey = "default";
        int length = this.size();
        // Example: pending keys A, B, A, A, A take the A items at 0, 2 and 3, then stop at the
        // last A because the batch already holds 3; B is left for a later step.
        for (int i = 0; i < length; i++) {
            //为空 或者 相等
            if (!("default".equals(lastAppkey)) && !lastAppkey.equals(pending.get(i).getAdKey())) {
                continue;
            }

            if (clicks.size() >= MAX_BATCH_SIZE) {
                break;
            }
            lastAppkey = pending.get(i).getAdKey();
            clicks.add(pending.get(i));
        }
        // removeAll matches by equals, so every pending element equal to a batched item is
        // removed.
        pending.removeAll(clicks);
        return clicks;
    }


    @Override
    public void processNext() {
        setDelay(6 * 1000L);
        List<AdItem> list = this.nextBatch();
        // When pending is empty, an empty list is still handed to the dispatcher.
        dispatcher.insertBatch(list);
    }

    /**
     * 从数据库读取未触发的记录
     */
    @Override
    @Nullable
    public List<AdItem> loadItems() {
        try {
            // 查询前预处理数据表
            CacheTables.getInstance().getTransmitRequestTable().flush();
            return CacheTables.getInstance()
                    .getTransmitRequestTable()
                    .queryList(null,
                            "package_name = ? and is_triggered = ?",
                            new String[]{DalsariaAdManager.getInstance().getPackageName(), "0"},
                            null);
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public void processItem(AdItem AdItem) throws Throwable {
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
        public static RemoteQueue instance = new RemoteQueue();

        public static RemoteQueue getInstance() {
            return instance;
        }
    }
}
