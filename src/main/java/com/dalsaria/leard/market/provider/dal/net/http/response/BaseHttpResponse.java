package com.dalsaria.leard.market.provider.dal.net.http.response;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;

import java.io.Serializable;

/**
 * Envelope of every market answer: {"code": 0, "message": "...", ...}; code 0 is success, and the
 * subclasses add the body ("data" or "info").
 */
public class BaseHttpResponse implements Serializable {
    protected Integer code;
    protected String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Whether the server reported success; defaultValue when the answer carries no code. */
    public boolean isBizSucceed(boolean defaultValue) {
        return code != null ? code == 0 : defaultValue;
    }

    /** The failure as the exception the callers' error paths take (code kept, or unknown). */
    public RxCompatException toCompatException() {
        return new RxCompatException(code != null ? code : RxCompatException.CODE_UNKNOWN, message);
    }
}
