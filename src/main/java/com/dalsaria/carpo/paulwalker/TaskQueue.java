package com.dalsaria.carpo.paulwalker;

/**
 * 任务队列
 */

public interface TaskQueue<T> {

    /**
     * 添加
     */
    void add(T value);

    /**
     * 是否存在
     */
    boolean containsId(String id);

    /**
     * 队列为空
     */
    boolean isEmpty();

    /**
     * 获取队列第一个元素
     */
    T getFirst();

    /**
     * 移除元素
     */
    void remove(T value);

    /**
     * 根据Id移除元素
     */
    void removeById(String id);

    /**
     * 根据id获取
     */
    T getById(String id);

    /**
     * 根据包名查找任务
     */
    T findByPackageName(String pack);

}
