/*
 * Pairs a PhrikeAppEntity with an error message in a Serializable event. It has no setters, so
 * both values are fixed at construction.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.phrike;

import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;

import java.io.Serializable;

public class PhrikeAppErrorEvent implements Serializable {

    private PhrikeAppEntity appEntity;

    private String message;

    public PhrikeAppErrorEvent(PhrikeAppEntity appEntity, String message) {
        this.appEntity = appEntity;
        this.message = message;
    }

    public PhrikeAppEntity getAppEntity() {
        return appEntity;
    }

    public String getMessage() {
        return message;
    }
}
