/*
 * Wraps a PhrikeAppEntity as a Serializable download event. The entity is its only payload and can
 * be replaced through the setter.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration.phrike;

import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;

import java.io.Serializable;

public class PhrikeAppDownloadEvent implements Serializable {

    private PhrikeAppEntity appEntity;

    public PhrikeAppDownloadEvent(PhrikeAppEntity appEntity) {
        this.appEntity = appEntity;
    }

    public PhrikeAppEntity getAppEntity() {
        return appEntity;
    }

    public void setAppEntity(PhrikeAppEntity appEntity) {
        this.appEntity = appEntity;
    }
}
