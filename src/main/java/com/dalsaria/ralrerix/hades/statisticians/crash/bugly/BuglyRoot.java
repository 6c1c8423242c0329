/*
 * Serializable holder for the values BuglyStatistician passes to the crash reporter. Channel and
 * device id go into the user strategy, the product id is the app id used at initialisation, and
 * the user id is set afterwards.
 */
package com.dalsaria.ralrerix.hades.statisticians.crash.bugly;

import java.io.Serializable;

public class BuglyRoot implements Serializable {
    private String channel;
    private String productId;
    private String deviceId;
    private String userId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only the channel appears in the string form; the product, device and user ids are left out.
     */
    @Override
    public String toString() {
        return "BuglyRoot{" +
                "channel='" + channel + '\'' +
                '}';
    }
}
