/*
 * Runs one background worker that drains the in-memory pending list, spacing steps by delayMillis
 * and stopping when the network is unavailable. Subclasses supply three hooks: loadItems refills
 * the list from storage, processItem persists an item as it is added, and processNext consumes
 * pending entries. add and addAll persist items, queue them and call startWorker, which starts a
 * thread only while running is false. run refills, loops over processNext with sleeps, then either
 * restarts itself or clears the list. Changes to pending and running happen under the instance
 * monitor, but isEmpty and size read without it.
 */
package adsdk.report.queue;

import android.support.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.util.DeviceInfo;

/**
 * 队列处理抽象模型
 */
public abstract class BaseQueue<T> implements Runnable {

    public static final String TAG = "BaseQueue";
    /**
     * add puts items at the head and poll takes from the head, so the newest added item is
     * consumed first; refill appends at the tail.
     */
    public LinkedList<T> pending = new LinkedList<>();

    /**
     * Minimum gap in milliseconds between processNext calls; each subclass resets it inside
     * processNext.
     */
    public long delayMillis = 6 * 1000;
    public boolean running = false;
    /**
     * Shared across worker restarts, so a new thread still waits out whatever remains of the gap;
     * the initial 0 makes the first step run at once.
     */
    public AtomicLong lastRunTime = new AtomicLong(0);

    /**
     * Resetting running here lets the next add or addAll start a fresh worker.
     */
    private void clearQueue() {
        if (this.pending == null) return;
        this.pending.clear();
        this.running = false;
    }

    /**
     * 抽象出的队列处理方法
     */
    public abstract void processNext();

    /**
     * 抽象出的数据源处理方法
     *
     * @param AdItem 数据
     */
    public abstract void processItem(T AdItem) throws Throwable;

    @Nullable
    public abstract List<T> loadItems();


    /**
     * 从数据源补充队列
     */
    private void refill() {
        synchronized (BaseQueue.this) {
            List<T> items = loadItems();
            if (items != null) {
                for (T item : items) {
                    // Skips items already queued, compared by equals, so a refill during a run
                    // does not duplicate entries.
                    if (!pending.contains(item)) {
                        pending.add(item);
                    }
                }
            }
        }

    }

    /**
     * 遍历添加
     *
     * @param AdItems 数据
     */
    public void addAll(List<T> AdItems) throws Throwable {
        if (AdItems == null) return;
        if (pending == null) {
            pending = new LinkedList<>();
        }
        synchronized (BaseQueue.this) {

            for (T item : AdItems) {
                processItem(item);
                // While no worker runs, items are only persisted by processItem and not queued in
                // memory; the new worker's refill reads them back from storage. An exception from
                // processItem ends the loop and skips startWorker.
                if (running) {
                    pending.addFirst(item);
                }
            }
            if (!running) {
                startWorker();
            }
        }
    }

    /**
     * 添加
     *
     * @param t 数据
     */
    public void add(T t) {
        if (t == null) {
            return;
        }
        synchronized (BaseQueue.this) {
            try {
                // An insert failure is ignored and the item is still queued in memory.
                processItem(t);
            } catch (Throwable ignored) {
            }
            if (!pending.contains(t)) {
                pending.addFirst(t);
            }
            startWorker();
        }
    }

    public boolean isEmpty() {
        return pending == null || pending.isEmpty();
    }

    public int size() {
        if (isEmpty()) {
            return 0;
        }
        return pending.size();
    }

    public T poll() {
        synchronized (BaseQueue.this) {
            if (isEmpty()) {
                return null;
            }
            try {
                return pending.removeFirst();
            } catch (Throwable t) {
                return null;
            }
        }
    }

    public void setDelay(Long delay) {
        delayMillis = delay;
    }

    public void startWorker() {
        synchronized (BaseQueue.this) {

            try {
                if (!running) {
                    running = true;
                    // running stays true until run finishes; if thread creation throws, it is
                    // reset so a later call can try again.
                    new Thread(this).start();
                }
            } catch (Throwable t) {
                running = false;

            }
        }
    }

    @Override
    public void run() {
        boolean failed = false;
        try {
            refill();
            while (!isEmpty() && DeviceInfo.isNetworkAvailable()) {
                long lastRun = lastRunTime.get();
                long delta = System.currentTimeMillis() - lastRun;
                if (delta < delayMillis) {
                    // Example: with delayMillis 6000 and the last step 4500 ms ago, the worker
                    // sleeps 1500 ms; a remaining gap under 100 ms still sleeps 100 ms.
                    long tmpDelay = Math.max(100, (delayMillis - delta));
                    try {
                        Thread.sleep(tmpDelay);
                    } catch (InterruptedException ignored) {
                    }
                }
                processNext();
                lastRunTime.set(System.currentTimeMillis());

                if (!DeviceInfo.isNetworkAvailable()) {

                    break;
                }

                if (isEmpty()) {
                    refill();
                }
            }
        }catch(Throwable ignored){ failed = true; }
        synchronized (BaseQueue.this) {
            // Items may arrive after the loop exits, so a clean finish with a non-empty list and
            // network restarts a worker, which refills first. Otherwise the in-memory list is
            // dropped, and persisted copies come back on the next refill.
            if (!failed && !isEmpty() && DeviceInfo.isNetworkAvailable()) {
                running = false;
                startWorker();
                return;
            }
            clearQueue();
        }
    }
}
