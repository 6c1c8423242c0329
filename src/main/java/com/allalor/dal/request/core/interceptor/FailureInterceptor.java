package com.allalor.dal.request.core.interceptor;

/**
 * Retry decider: asked after a failed attempt (retryCount starts at 1) whether to try again.
 */
public interface FailureInterceptor {
    boolean shouldRetry(com.allalor.dal.request.core.request.HttpRequest request, Integer retryCount, Throwable throwable) throws Exception;
}
