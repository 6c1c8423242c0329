/*
 * Posts the code of each parsed response to the RxBus as an HttpResponseCodeEvent, so subscribers
 * can react to result codes without knowing which request produced them.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.configuration.interceptor.response;

import com.dalsaria.ralrerix.hades.provider.bll.interactor.rxevents.HttpResponseCodeEvent;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.ralrerix.hades.provider.support.bus.RxBus;
import com.allalor.dal.request.core.request.HttpRequest;
import com.allalor.dal.request.core.interceptor.ResponseInterceptor;

public class ResponseCodeInterceptor implements ResponseInterceptor {

    @Override
    public void intercept(HttpRequest request, Object resp) {

        // Responses that were not parsed into a BaseHttpResponse, such as plain strings, carry no
        // code and post no event.
        if (!(resp instanceof BaseHttpResponse)) {
            return;
        }
        Integer code = ((BaseHttpResponse) resp).getCode();

        RxBus.get().post(new HttpResponseCodeEvent(code));
    }

}
