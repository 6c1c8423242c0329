package com.dalsaria.ralrerix.hades.config;

/**
 * Keeps the channel number in value. The appKey from BaseConfig stays null.
 */
public class ChannelConfig extends BaseConfig {

    public String value;

    /**
     * @param value 渠道号
     * @param channel 市场
     *
     */
    public ChannelConfig(String value, String channel) {
        this.value = value;
        this.channel = channel;
    }

}
