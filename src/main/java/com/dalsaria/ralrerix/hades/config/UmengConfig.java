/*
 * Carries an appKey, channel and device type for one statistics backend, with a toString that
 * prints all three.
 */
package com.dalsaria.ralrerix.hades.config;

public class UmengConfig extends BaseConfig {
    /**
     * 电视端
     */
    public static final int TYPE_TV = 1;

    /**
     * 移动端
     */
    public static final int TYPE_MOBILE = 2;

    /**
     * Meant to be TYPE_TV or TYPE_MOBILE, but the constructor stores whatever int it is given
     * without checking.
     */
    public int deviceType;

    /**
     * @param appKey     appKey
     * @param channel    市场
     * @param deviceType 设备类型，可选值为：
     *                   {@link #TYPE_TV}, {@link #TYPE_MOBILE}
     */
    public UmengConfig(String appKey, String channel, int deviceType) {
        this.appKey = appKey;
        this.channel = channel;
        this.deviceType = deviceType;
    }

    @Override

    public String toString() {
        return "UmengConfig{" +
                "appKey='" + appKey + '\'' +
                ", channel='" + channel + '\'' +
                ", deviceType=" + deviceType +
                '}';
    }
}
