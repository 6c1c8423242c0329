/*
 * Serves device facts from one lazily created instance. MAC address, serial number, channel, CPU
 * count and device type are looked up once and cached in fields. OS version, model and network
 * type are read fresh on each call. Lookups that need a Context take it from AppContext, so those
 * getters need it ready first.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;

public class DeviceInfo {

    private String macAddress;
    private String channel;
    private String serialNumber;
    private int cpuCount = -1;
    private String deviceType;


    public static DeviceInfo getInstance() {
        return DeviceInfo.InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder only when getInstance first touches it, which creates the
     * single instance exactly once.
     */
    private static class InstanceHolder {
        private static DeviceInfo instance = new DeviceInfo();
    }


    /**
     * 获取Mac地址
     */
    public String getMacAddress() {
        // A null field means not yet read, so if DeviceUtil returns null the lookup runs again on
        // the next call.
        if (macAddress == null) {
            macAddress = DeviceUtil.getMacAddress();
        }
        return macAddress;
    }


    /**
     * 获取CPU核心数
     */

    public int getCpuCount() {
        // -1 marks an unread count the same way, so a lookup returning -1 repeats on every call.
        if (-1 == cpuCount) {
            cpuCount = DeviceUtil.getCpuCount();
        }
        return cpuCount;
    }

    /**
     * 获取Android Os版本号
     */

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取序列号
     */
    public String getSerialNumber() {
        if (serialNumber == null) {
            serialNumber = DeviceUtil.getSerialNumber();
        }
        return serialNumber;
    }

    public String getChannel() {
        if (channel == null) {
            channel = DeviceUtil.getChannel(AppContext.getInstance().getContext());
        }
        return channel;
    }

    public String getDeviceType() {
        if (deviceType == null) {
            UiModeManager uiModeManager = (UiModeManager) AppContext.getInstance().getContext().getSystemService(Context.UI_MODE_SERVICE);
            // A missing service or any mode other than television yields "unKnown", and that
            // answer stays cached for the process.
            if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                deviceType = "tv";
            } else {
                deviceType = "unKnown";
            }
        }
        return deviceType;
    }

    public String getDeviceModel() {
        return DeviceUtil.getDeviceModel(AppContext.getInstance().getContext());
    }

    /**
     * Replaces the cached value; passing null makes the next getChannel query DeviceUtil again.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNetworkType() {
        Context context = AppContext.getInstance().getContext();
        if (DeviceUtil.isWifi(context)) {
            return "wifi";
        }
        // Any network other than Wi-Fi is reported as DeviceUtil's numeric type turned into a
        // string, for example "4".
        return String.valueOf(DeviceUtil.getNetworkType(context));
    }
}
