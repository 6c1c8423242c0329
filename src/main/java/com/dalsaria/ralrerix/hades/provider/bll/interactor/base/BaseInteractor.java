/*
 * Base for interactors: it turns blocking calls into RxJava Observables and checks server
 * responses. requestWithTimeout, requestList and executeAction each wrap their call in
 * Observable.defer, so the call runs again on every subscription rather than when the Observable
 * is built. Any throwable from the call becomes onError instead of escaping. responseCheck and
 * responseMap are transformers that replace an unsuccessful BaseHttpResponse with the exception it
 * builds.
 */
package com.dalsaria.ralrerix.hades.provider.bll.interactor.base;

import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;
import com.dalsaria.ralrerix.hades.provider.bll.inject.component.StatisticsComponent;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.xfunc.func.MapFunc;
import com.dalsaria.xfunc.func.ResultFunc;
import com.dalsaria.xfunc.func.VoidFunc;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class BaseInteractor {

    /**
     * StatisticInteractorImpl calls this component in its constructor to have its fields injected.
     */
    public StatisticsComponent getBus() {
        return AppContext.getInstance().statisticsComponent;
    }

    /**
     * The timeout counts from subscription: if the call has not emitted within 30 seconds, the
     * stream fails with a TimeoutException.
     */
    public <T> Observable<T> requestWithTimeout(ResultFunc<T> request) {
        return Observable.defer((Callable<ObservableSource<T>>) () -> {
            try {
                // A null result makes just throw, and the catch turns that into an error as well.
                return Observable.just(request.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        }).timeout(30L, TimeUnit.SECONDS);
    }

    public <T> Observable<T> requestList(ResultFunc<List<T>> request) {
        return Observable.defer((Callable<ObservableSource<? extends T>>) () -> {
            try {
                // Each list element is emitted on its own. An empty list completes with no items,
                // and there is no timeout here.
                return Observable.fromIterable(request.call());
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }

    public Observable<Void> executeAction(VoidFunc action) {
        return Observable.defer((Callable<ObservableSource<? extends Void>>) () -> {
            try {
                action.call();
                // The action's success is signalled by completion alone, since Observable<Void>
                // emits no items.
                return Observable.empty();
            } catch (Throwable e) {
                return Observable.error(e);
            }
        });
    }

    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> responseCheck() {

        return upstream -> upstream.map(response -> {
            if (!response.isSuccess(false)) {
                // An exception thrown inside map reaches subscribers as onError, so later
                // operators never see the failed response.
                throw response.toException();
            }
            return response;
        });
    }

    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> responseMap(
            MapFunc<T, R> mapper) {

        return upstream -> upstream.map(response -> {
            if (!response.isSuccess(false)) {
                throw response.toException();
            }
            // The mapper runs only for responses that passed the success check.
            return mapper.call(response);
        });
    }

}
