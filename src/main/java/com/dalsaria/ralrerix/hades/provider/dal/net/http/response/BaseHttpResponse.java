/*
 * Common envelope for HTTP responses: a nullable numeric code and a message, where code 0 means
 * success. Helpers supply defaults when the code is missing and turn the response into an
 * RxCompatException.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http.response;

import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;

import java.io.Serializable;

/**
 * base http response
 */
public class BaseHttpResponse implements Serializable {
    protected Integer code;
    protected String message;

    public Integer getCode() {
        return code;
    }

    public int getCodeOrDefault(int defaultCode) {
        return code != null ? code : defaultCode;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A missing code is reported with the fallback code 10061875; the message is passed through
     * even when it is null.
     */
    public RxCompatException toException() {
        return new RxCompatException(getCodeOrDefault(10061875), message);
    }

    /**
     * Example: code 0 gives true, code 5 gives false, and a null code returns defaultValue, so the
     * caller decides how a missing code counts.
     */
    public boolean isSuccess(boolean defaultValue) {
        return code != null ? code == 0 : defaultValue;
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{" +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
