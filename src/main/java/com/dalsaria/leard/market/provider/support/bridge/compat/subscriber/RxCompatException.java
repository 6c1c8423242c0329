/*
 * Runtime exception that carries an int code beside its message, so callers can branch on
 * getCode() rather than on the text. Constructors without an explicit code use CODE_UNKNOWN, or
 * CODE_CUSTOM when given only a message.
 */
package com.dalsaria.leard.market.provider.support.bridge.compat.subscriber;

import android.support.annotation.VisibleForTesting;

/**
 * description: RxBridge 异常
 */
public class RxCompatException extends RuntimeException {
    /**
     * 未知异常
     */
    public static final int CODE_UNKNOWN = 10061875;

    /**
     * 网络异常
     */
    public static final int CODE_NETWORK = 10061874;

    /**
     * 自定义异常
     */
    public static final int CODE_CUSTOM = 10061977;

    public static final String MESSAGE_UNKNOWN = "发生未知异常";

    public static final String MESSAGE_NETWORK = "网络异常，请连接网络";

    /**
     * Set only by the constructors and never changed afterwards.
     */
    private int code;

    public RxCompatException() {
        this(CODE_UNKNOWN, MESSAGE_UNKNOWN);
    }

    /**
     * Keeps the unknown code and message; the cause is only chained, and its own message is not
     * copied into this one.
     */
    public RxCompatException(Throwable cause) {
        this(CODE_UNKNOWN, MESSAGE_UNKNOWN, cause);
    }

    public RxCompatException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @VisibleForTesting
    public RxCompatException(String detailMessage) {
        this(CODE_CUSTOM, detailMessage);
    }

    public RxCompatException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
