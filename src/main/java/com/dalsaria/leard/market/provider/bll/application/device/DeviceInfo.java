/*
 * Supplies device and app facts for request headers and parameters through one process-wide
 * instance. Most getters compute a value on first call and cache it in a field. Several read the
 * Application from AppContextHolder, so that holder must be populated before they run. The dbid
 * comes from DeviceIdUtil, whose initializer runs on first access, and the MAC address is read by
 * running a shell command.
 */
package com.dalsaria.leard.market.provider.bll.application.device;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.dalsaria.edeviceid.DeviceIdInitializer;
import com.dalsaria.edeviceid.DeviceIdUtil;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.dal.channel.ChannelHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class DeviceInfo {

    private String deviceId;
    /**
     * -1 marks the value as not yet read; if AppUtils itself returns -1, it is queried again on
     * every call.
     */
    private int versionCode = -1;

    public static DeviceInfo getInstance() {
        return InstanceHolder.instance;
    }

    public String getDeviceId() {
        if (deviceId == null) {
            deviceId = AppUtils.getAppVersionName();
        }
        return deviceId;
    }

    public int getVersionCode() {
        if (-1 == versionCode) {
            versionCode = AppUtils.getAppVersionCode();
        }
        return versionCode;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getSdkVersion() {
        return Build.VERSION.SDK_INT + "";
    }

    private String androidId;

    public String getAndroidId() {
        if (androidId == null) {
            androidId = AppUtils.getEmptyString();
        }
        return androidId;
    }

    private String channel;

    public String getChannel() {
        if (channel == null) {
            channel = ChannelHelper.getChannel();
        }
        return channel;
    }

    private String dbid;

    public String getDbid() {
        // The initializer receives the package name, the version code as text, the version name,
        // the channel and the debug flag. The application and configuration in AppContextHolder
        // must be set first, or this throws a NullPointerException.
        if (dbid == null) {
            AppContextHolder contextHolder = AppContextHolder.getInstance();
            Application application = contextHolder.getApplication();
            DeviceIdInitializer.init(
                    application,
                    application.getPackageName(),
                    contextHolder.getConfiguration().getVersionCode() + "",
                    contextHolder.getConfiguration().getVersionName(),
                    ChannelHelper.getChannel(),
                    contextHolder.isDebugMode());
            dbid = DeviceIdUtil.getDeviceId(contextHolder.getApplication());
        }
        return dbid;
    }

    /**
     * Overrides the cached value, so later getDbid calls skip library initialization.
     */
    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    private String deviceType;

    public String getDeviceType() {
        if (deviceType == null) {
            UiModeManager modeManager = (UiModeManager) AppContextHolder.getInstance().getApplication().getSystemService(Context.UI_MODE_SERVICE);
            if (modeManager != null) {
                int currentModeType = modeManager.getCurrentModeType();
                // Only the television UI mode maps to tv. Any other mode, or a missing
                // UiModeManager, yields unKnown, and the result is cached either way.
                if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    deviceType = "tv";
                } else {
                    deviceType = "unKnown";
                }
            } else {
                deviceType = "unKnown";
            }
        }
        return deviceType;
    }

    private String manufacturer;

    public String getManufacturer() {
        // Checks for emptiness rather than null, so an empty manufacturer is read again from Build
        // on each call.
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public static String getMacAddress() {
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // all output lines are joined, each trimmed
            while (true) {
                String line = input.readLine();
                if (line == null) {
                    break;
                }
                str = str + line.trim();
            }
            input.close();
            pp.destroy();
            return str;
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return str;
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-initialization locking.
     */
    private static class InstanceHolder {
        private static DeviceInfo instance = new DeviceInfo();
    }

    public String getNetworkType() {
        return AppUtils.getNetworkInfo(AppContextHolder.getInstance().getApplication());
    }

    /**
     * Returns wifi on Wi-Fi, otherwise the numeric network type code as a string.
     */
    public String getNetworkName() {
        Application application = AppContextHolder.getInstance().getApplication();
        if (AppUtils.isWifi(application)) {
            return "wifi";
        } else {
            return AppUtils.getNetworkTypeCode(application) + "";
        }
    }

}
