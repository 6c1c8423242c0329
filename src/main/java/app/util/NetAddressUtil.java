/*
 * Reads two network identifiers. One is the BSSID of the connected Wi-Fi access point, found by
 * matching the connection info against the latest scan results. The other is the eth0 hardware
 * address from sysfs. Both lookups return "" rather than throwing when a service, file or value is
 * unavailable.
 */
package app.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class NetAddressUtil {
    public static final String switchKey = "switch";


    public static String getWifiBssid() {
        try {
            Context application = DalsariaAdManager.getInstance().getApplicationContext();
            return getWifiBssidFromContext(application);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getEthernetMac() {
        try {
            // The text is uppercased and cut to 17 characters, the length of "AA:BB:CC:DD:EE:FF",
            // which drops a trailing newline. Shorter text, including "" from a failed read, makes
            // substring throw, so the method returns "".
            return readFileText("/sys/class/net/eth0/address").toUpperCase(Locale.ENGLISH).substring(0, 17);
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getWifiBssidFromContext(Context application) {
        try {
            WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                return getConnectedBssid(wifiManager);
            }
        } catch (Throwable unused) {
        }

        return "";
    }

    public static String getConnectedBssid(WifiManager wifiManager) {
        List<ScanResult> list;
        String bssid = "";
        try {
            list = wifiManager.getScanResults();
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (list != null && connectionInfo != null) {
                for (int i = 0; i < list.size(); i++) {
                    ScanResult scanResult = list.get(i);
                    // The connected BSSID is returned only if it also appears in the scan results.
                    // A null getBSSID() throws here, and the catch returns "".
                    if (connectionInfo.getBSSID().equals(scanResult.BSSID)) {
                        bssid = scanResult.BSSID;
                        return bssid;
                    }
                }
                return bssid;
            }
        } catch (Throwable th) {
            return bssid;
        }

        return bssid;
    }

    /**
     * Any failure to open or read is swallowed, and the text read so far is returned, possibly "".
     */
    public static String readFileText(String file) throws IOException {
        StringBuilder fileContents = new StringBuilder(1000);
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            char[] chars = new char[1024];
            int read;
            while ((read = in.read(chars)) != -1) {
                fileContents.append(String.valueOf(chars, 0, read));
            }
            in.close();
        } catch (Throwable th) {

        }

        return fileContents.toString();
    }
}
