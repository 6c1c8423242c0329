package com.dalsaria.leard.market.provider.support.bridge.compat;

import static org.junit.Assert.assertEquals;

import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;

import com.google.gson.Gson;

import org.junit.Test;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxCompatObserverTest {

    private final List<Integer> codes = new ArrayList<>();

    private RxCompatObserver<Object> observer() {
        return new RxCompatObserver<Object>() {
            @Override
            public void onErrorCompat(RxCompatException e) {
                codes.add(e.getCode());
            }
        };
    }

    /** A lost network reaches the observer with the network code, any other failure with the unknown one. */
    @Test
    public void errorsArriveAsCompatExceptions() {
        Observable.error(new UnknownHostException("api.example")).subscribe(observer());
        Observable.error(new IllegalStateException()).subscribe(observer());

        assertEquals(RxCompatException.CODE_NETWORK, (int) codes.get(0));
        assertEquals(RxCompatException.CODE_UNKNOWN, (int) codes.get(1));
    }

    /** A server answer that is not a success fails the stream with the server's code. */
    @Test
    public void ensureSucceedFailsWithTheServerCode() {
        BaseHttpResponse refused = new Gson().fromJson("{\"code\":110,\"message\":\"no\"}", BaseHttpResponse.class);
        Observable.just(refused).compose(RxSchedulers.ensureSucceed()).subscribe(observer());

        assertEquals(110, (int) codes.get(0));
    }
}
