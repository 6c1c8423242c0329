/*
 * Kinds of package operation with int codes 0 to 2, and -1 for UNKNOW.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.carpo;

public enum EmCarpoEventType {
    INSTALL(0),
    UNINSTALL(1),
    UPDATE(2),
    UNKNOW(-1);

    int code;

    EmCarpoEventType(int code) {
        this.code = code;
    }
}
