package com.dalsaria.ralrerix.hades.provider.bll.interactor.rxevents;

/** The code of a statistics server answer, as posted on the bus; null when the answer had none. */
public class HttpResponseCodeEvent {

    private final Integer code;

    public HttpResponseCodeEvent(Integer code) {
        this.code = code;
    }
}
