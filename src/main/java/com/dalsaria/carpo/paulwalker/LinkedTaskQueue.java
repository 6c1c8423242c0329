/*
 * Queue of task beans kept in a LinkedHashMap keyed by task id, so insertion order is queue order
 * and peekHead returns the oldest task still present. Adding an id that is already present does
 * nothing and does not move it; lookups with a null or empty id always miss.
 */
package com.dalsaria.carpo.paulwalker;

import android.text.TextUtils;

import com.dalsaria.carpo.paulwalker.bean.BaseInstallerTaskBean;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 双向链表任务队列
 */

public class LinkedTaskQueue<T extends BaseInstallerTaskBean> implements TaskQueue {

    /**
     * The map key is each task's id, read when the task is added.
     */
    private LinkedHashMap<String, T> tasks = null;

    public LinkedTaskQueue() {
        tasks = new LinkedHashMap<>();
    }

    @Override
    public boolean containsId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return tasks.containsKey(id);
    }

    @Override
    public void add(Object value) {
        // A duplicate id is dropped silently, and the first task with that id stays in place.
        if (containsId(((T) value).getTaskId())) {
            return;
        }
        tasks.put(((T) value).getTaskId(), (T) value);
    }

    @Override
    public void removeById(String id) {
        if (!containsId(id)) {
            return;
        }
        tasks.remove(id);
    }

    @Override
    public T getById(String id) {
        return containsId(id) ? tasks.get(id) : null;
    }

    @Override
    public boolean isEmpty() {
        return tasks == null || tasks.isEmpty();
    }

    @Override
    public T getFirst() {
        return peekHead();
    }

    @Override
    public void remove(Object t) {
    }

    @Override
    public T findByPackageName(String str) {
        // A linear scan in queue order that returns the first task whose package name matches; str
        // must be non-null.
        Iterator<Map.Entry<String, T>> iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, T> entry = iterator.next();
            T mTask = entry.getValue();
            if (str.equals(mTask.getPackageName())) {
                return mTask;
            }
        }

        return null;
    }

    public int size() {
        return tasks.size();
    }

    /**
     * Returns the first entry in insertion order, or null when the queue is empty.
     */
    public T peekHead() {
        if (isEmpty()) {
            return null;
        }
        Iterator<Map.Entry<String, T>> iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            return iterator.next().getValue();
        }

        return null;
    }

}
