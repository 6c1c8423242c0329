package com.dalsaria.ralrerix.hades.config;

/**
 * Fills both BaseConfig fields and adds no fields of its own.
 */
public class AppKeyConfig extends BaseConfig {

    /**
     * @param appKey　appKey
     * @param channel 市场
     */
    public AppKeyConfig(String appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;
    }
}
