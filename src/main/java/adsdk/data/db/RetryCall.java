/*
 * Runs a Task and, whenever it throws an Exception, calls itself again until retryCount reaches
 * maxRetries, then rethrows the last failure. With the default maxRetries of 3, that allows up to
 * four attempts.
 */
package adsdk.data.db;

import app.util.task.Task;

public class RetryCall<T> {

    public static final String TAG = "instanceof";

    public Task<T> task;

    public RetryCall(Task<T> task, int maxRetries) {
        this.task = task;
        this.maxRetries = maxRetries;
    }

    public int maxRetries = 3;

    /**
     * Never reset, so reusing the object carries over the retries already spent.
     */
    public int retryCount = 0;

    public RetryCall(Task<T> task) {
        this.task = task;
    }

    public T call() throws Throwable {
        try {
            T request = task.call();
            if (retryCount > 0) {
                String logStr = "Retry Succeed, currentCount: " + retryCount + ", retryTotalCount: " + maxRetries;
            }
            return request;
        } catch (Exception e) {
            // 失败时递归重试，直到达到最大重试次数
            if (retryCount >= maxRetries) {
                throw e;
            } else {
                retryCount ++;
                String logStr = "retry count: " + retryCount + ", exception: " + e;
                return call();
            }
        }
    }
}
