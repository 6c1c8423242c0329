/*
 * Carries the outcome of one package operation: which package, what kind of operation, how it
 * ended and an optional error text. The three-argument constructor leaves errMsg null. Every field
 * has a setter, so an instance can be changed after it is built. Being Serializable, it can be
 * passed wherever a serialized object is expected.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.carpo;

import java.io.Serializable;

public class CarpoEvent implements Serializable {
    private String packageName;
    private EmCarpoEventType carpoEventType;
    private EmCarpoEventResultType carpoEventResultType;
    /**
     * Set only by the four-argument constructor or by setErrMsg, and null otherwise.
     */
    private String errMsg;

    public CarpoEvent(String packageName, EmCarpoEventType carpoEventType, EmCarpoEventResultType carpoEventResultType) {
        this.packageName = packageName;
        this.carpoEventType = carpoEventType;
        this.carpoEventResultType = carpoEventResultType;
    }

    public CarpoEvent(String packageName, EmCarpoEventType carpoEventType, EmCarpoEventResultType carpoEventResultType, String errMsg) {
        this.packageName = packageName;
        this.carpoEventType = carpoEventType;
        this.carpoEventResultType = carpoEventResultType;
        this.errMsg = errMsg;
    }

    public EmCarpoEventType getCarpoEventType() {
        return carpoEventType;
    }

    public void setCarpoEventType(EmCarpoEventType carpoEventType) {
        this.carpoEventType = carpoEventType;
    }

    public EmCarpoEventResultType getCarpoEventResultType() {
        return carpoEventResultType;
    }

    public void setCarpoEventResultType(EmCarpoEventResultType carpoEventResultType) {
        this.carpoEventResultType = carpoEventResultType;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Wraps packageName and errMsg in single quotes, so an empty name prints as '' and a null
        // error prints as 'null'.
        return "CarpoEvent{" +
                "packageName='" + packageName + '\'' +
                ", carpoEventType=" + carpoEventType +
                ", carpoEventResultType=" + carpoEventResultType +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
