/*
 * Lists how a package operation can end or stand, each with an int code, and UNKNOW uses -1.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.carpo;

public enum EmCarpoEventResultType {
    SUCCESS(0),
    FAILURE(1),
    CANCEL(2),
    WAITING(3),
    START(4),
    UNKNOW(-1);

    int code;

    EmCarpoEventResultType(int code) {
        this.code = code;
    }
}
