package com.dalsaria.leard.market.provider.bll.application.configuration.interceptor;

import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.allalor.dal.request.core.interceptor.FailureInterceptor;

public class RetryInterceptor implements FailureInterceptor {

    @Override
    public boolean shouldRetry(com.allalor.dal.request.core.request.HttpRequest request, Integer retryCount, Throwable throwable) throws Exception {

        // Runs on every retry check, before the limit test, and only ever sets the flag to true,
        // never back to false.
        boolean isChinese = AppUtils.isChinese(AppContextHolder.getInstance().getContext());
        if (isChinese) {
            AppContextHolder.setChinese(true);
        }

        // A count equal to request.getMaxRetries() may still retry; only a larger one stops. A null
        // retryCount throws on unboxing.
        if (retryCount > request.getMaxRetries()) {
            return false;
        }
        return com.allalor.dal.request.retry.RetryPolicy.isRetryable(throwable);
    }
}
