/*
 * Watches parsed HTTP responses and reacts to a BaseHttpResponse whose code is 110 by showing a
 * short toast with a localized not-allowed message on the main thread. Other content types and
 * other codes return without any effect. The disposable field is shared between calls, so each new
 * 110 response disposes the previous pending toast subscription before it subscribes its own.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.interceptor;

import android.widget.Toast;

import com.dalsaria.leard.market.provider.R;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.leard.market.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.leard.market.provider.support.bridge.compat.SimpleObserver;
import com.allalor.dal.request.core.interceptor.ResponseInterceptor;

import io.reactivex.Observable;

public class PoliceBlockInterceptor implements ResponseInterceptor {
    private final static String TAG = "c";

    /**
     * Holds the subscription of the latest 110 response. It is written in onStart and read by the
     * next intercept call.
     */
    private io.reactivex.disposables.Disposable disposable;

    @Override
    public void intercept(com.allalor.dal.request.core.request.HttpRequest request, Object content) throws Throwable {
        if (!(content instanceof BaseHttpResponse)) {
            return;
        }
        BaseHttpResponse response = (BaseHttpResponse) content;
        // getCode returns an Integer, and the comparison below unboxes it, so the null check must
        // come first.
        Integer code = response.getCode();
        if (null != code && 110 == code) {// 被限制访问
            // 取消上一次尚未完成的提示订阅
            if (disposable != null) disposable.dispose();

            // The string is resolved on the calling thread. Only the toast is moved to the main
            // thread by observeOn.
            final String message = AppContextHolder.getInstance().getContext().getResources().getString(R.string.ralrerix_provider_police_not_allowed);
            Observable.just(message).observeOn(RxSchedulers.mainThread()).subscribe(new SimpleObserver<String>() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                    disposable = d;
                }

                @Override
                public void onDone() {
                    Toast.makeText(AppContextHolder.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

}
