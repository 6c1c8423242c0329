package app.util;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 获取网络相关参数
 *
 */

public final class NetworkUtils {
    public static final String DEFAULT_VALUE = "default";

    public static boolean isValidIpv4(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }

        String[] p = ip.split("\\.");
        if (p.length != 4) {
            return false;
        }

        for (int i = 0; i < p.length; ++i) {
            try {
                int pi = Integer.parseInt(p[i]);
                if (pi < 0 || pi > 255) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    public static String getMacAddress() {
        String macAddress = "";
        try {
            String ipAddress = getLocalIpAddress();
            if (!isValidIpv4(ipAddress)) {
                return macAddress;
            }
            InetAddress address = InetAddress.getByName(ipAddress);
            if (null == address) {
                return macAddress;
            }

            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(address);
            byte[] mac = networkInterface.getHardwareAddress();
            if (mac.length > 0) {
                macAddress = formatMacAddress(mac);
            }
        } catch (Throwable ignored) {
        }

        return macAddress;
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        if (isValidIpv4(sAddr)) {
                            return addr.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return "0.0.0.0";
    }

    public static String formatMacAddress(byte[] bytes) {
        if (null == bytes) {
            return "";
        }

        int i = 0;
        String s;
        int len = bytes.length;
        StringBuffer buf = new StringBuffer(len);
        try {
            while (i < len) {
                s = Integer.toHexString(bytes[i] & 0xFF);
                if (s.length() == 1) {
                    buf.append("0").append(s);
                } else {
                    buf.append(s);
                }
                i++;
            }
        } catch (Throwable ignored) {
        }

        StringBuffer sb = new StringBuffer(buf);
        for (i = 0; i < sb.length(); i++) {
            if (i % 3 == 0) {
                sb.insert(i, ':');
            }
        }

        return sb.toString().substring(1);
    }

}
