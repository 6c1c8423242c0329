package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The device and host-app identifiers the ad requests carry.
 * <p>
 * Static holder for device facts. The asynchronous readers below write their results into these
 * static fields, so callers see "" or 0 until a background callback has run.
 */
public final class DeviceInfo {
    public static final String TAG = "strictfp";

    public static String macAddresses = "";
    public static int entryCount;

    public static String memTotal = "";
    public static WifiManager wifiManager;
    public static WifiInfo wifiInfo;

    public enum InfoType {
        cpu,
        mem,
        macs
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface MapCallback {
        void onResult(Map<String, String> map);
    }

    private DeviceInfo() {
    }

    /** The Android id, or the MAC address when the device has none. */
    public static String getDeviceId(Context context) {
        String androidId = getAndroidId(context);
        return TextUtils.isEmpty(androidId) ? getMacAddress(context) : androidId;
    }

    /** The host app's version name. */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The host app's version code. */
    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getMacAddress(Context context) {
        String mac = NetAddressUtil.getEthernetMac();
        if (TextUtils.isEmpty(mac)) {
            mac = NetworkUtils.getMacAddress();
        }
        return mac == null ? "" : mac.trim();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static boolean isNetworkAvailable() {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected() {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads /proc/meminfo on a worker thread and stores MemTotal as "<n>MB". The callback runs on
     * that worker thread and only when a map came back, so it is never called if the command
     * fails.
     */
    public static void loadMemTotal(final DoneCallback callback) {
        try {
            execCommand("cat /proc/meminfo", new MapCallback() {
                @Override
                public void onResult(Map<String, String> map) {
                    if (map != null) {
                        setMemTotal(map.get("MemTotal") + "MB");
                        callback.onDone();
                    }
                }
            }, InfoType.mem);
        } catch (Exception unused) {
        }
    }

    /**
     * Returns null instead of throwing for a path StatFs cannot read. getTotalGb and
     * getAvailableGb turn that null into 0.
     */
    public static StatFs createStatFs(String str) {
        try {
            return new StatFs(str);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static int getEntryCount() {
        return entryCount;
    }

    public static String getMacAddresses() {
        return macAddresses;
    }

    public static void setEntryCount(int i) {
        entryCount = i;
    }

    public static void setMacAddresses(String str) {
        macAddresses = str;
    }

    /**
     * Build fields hold "unknown" when unset, and these getters return "" for that.
     */
    public static String getModel() {
        return Build.MODEL.equals("unknown") ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE.equals("unknown") ? "" : Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND.equals("unknown") ? "" : Build.BRAND;
    }

    /**
     * As a side effect, this overwrites the static wifiManager and wifiInfo. "<unknown ssid>"
     * becomes "". Any other SSID is returned exactly as the platform gives it, which may include
     * surrounding quotes.
     */
    public static String getWifiSsid(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID().equals("<unknown ssid>") ? "" : wifiInfo.getSSID();
    }

    public static String getWifiMac(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * 网络类型: "0" 无网络, "1" WiFi, "2" 其他
     */
    public static String getNetworkType(Context cxt) {
        // Starts at "0", so an exception while querying reports no network.
        String str = "0";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // Every active network other than Wi-Fi, such as mobile or Ethernet, is reported
                // as "2".
                str = activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
            } else {
                str = "0";
            }
            return str;
        } catch (Throwable th) {
            return str;
        }
    }

    /**
     * 获取剩余存储空间
     *
     * @return 剩余存储空间(GB)
     */
    public static float getAvailableGb(StatFs sf) {
        if (sf != null) {
            //获取可用的区块数量
            long availableBlocks = sf.getAvailableBlocks();

            //获取区块的大小
            long blockSize = sf.getBlockSize();
            // Converts the block size to GB (2^30 bytes) as a float so fractions survive. For
            // example, 4096-byte blocks are about 3.8147e-6 GB each, so 1,000,000 available blocks
            // come to about 3.81 GB.
            float blockZb = blockSize / (float) (1024 * 1024 * 1024);
            return availableBlocks * blockZb;
        } else {
            return 0;
        }
    }

    /**
     * 获取手机内部总的存储空间
     *
     * @return 手机内部总的存储空间
     */
    public static long getInternalTotalSize() {
        //获取内部存储根目录
        File dataDirectory = Environment.getDataDirectory();
        //系统的空间工具类

        StatFs statFs = new StatFs(dataDirectory.getPath());
        //获取区块的大小(分配单元大小)
        long blockSize = statFs.getBlockSize();
        //获取总区块大小
        long totalBlockCount = statFs.getBlockCount();
        //获取手机内部存储空间(B)大小
        return totalBlockCount * blockSize;
    }

    /**
     * 获取手机外部总的存储空间
     *
     * @return 手机外部总的存储空间
     */
    public static long getExternalTotalSize() {
        // Returns -1 when external storage is not mounted or cannot be read.
        try {
            if (isExternalStorageMounted()) {
                //获取外部存储根目录
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                //系统的空间工具类

                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                //获取区块的大小(分配单元大小)
                long blockSize = statFs.getBlockSize();
                //获取总区块大小
                long totalBlockCount = statFs.getBlockCount();
                //获取手机外部存储空间(B)大小
                return totalBlockCount * blockSize;
            }
        } catch (Throwable t) {
            return -1;
        }
        return -1;
    }

    public static float getTotalGb(StatFs sf) {
        if (sf != null) {
            //获取区块的大小(分配单元大小)
            long blockSize = sf.getBlockSize();
            //获取总区块大小
            long totalBlockCount = sf.getBlockCount();

            // Same conversion as getAvailableGb. For example, 2,000,000 blocks of 4096 bytes come
            // to about 7.63 GB.
            float blockZb = blockSize / (float) (1024 * 1024 * 1024);
            return totalBlockCount * blockZb;
        } else {
            return 0;
        }
    }

    /**
     * Only MEDIA_MOUNTED counts. A read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 存储空间格式:
     * 2.23
     * 123.2
     * 53.5
     * 存储空间格式为 X.XX ，小数为2位
     */
    @SuppressLint("NewApi")
    public static HashMap<String, String> getVolumeSizes(Context mContext) {
        // Keys are volume paths and values are total sizes in GB with two decimals, e.g. "7.63".
        HashMap<String, String> volumeMap = new HashMap<String, String>();

        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);

        try {
            //获取StorageManager中的方法getVolumePaths,通过反射调用此方法获取Path
            Method getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            getVolumePathsMethod.setAccessible(true);
            Object invoke = getVolumePathsMethod.invoke(sm);
            for (int i = 0; i < ((String[]) invoke).length; i++) {
                String path = ((String[]) invoke)[i];
                StatFs statFs = createStatFs(path);
                float size = getTotalGb(statFs);
                // Locale.ENGLISH keeps the decimal separator a dot. A path StatFs cannot read is
                // stored as "0.00".
                volumeMap.put(path, String.format(Locale.ENGLISH, "%.2f", size));
            }

            {
                //获取内部存储根目录
                File directory = Environment.getDataDirectory();
                // This is put after the volume paths, so it replaces any volume entry with the
                // same path.
                String absolutePath = directory.getAbsolutePath();
                StatFs statFs = createStatFs(absolutePath);

                float size = getTotalGb(statFs);
                volumeMap.put(absolutePath, String.format(Locale.ENGLISH, "%.2f", size));
            }
        } catch (Throwable e) {
        }
        return volumeMap;
    }

    /**
     * Starts a new thread per call and parses stdout line by line according to infoType. The
     * callback always runs on that thread and gets the map, or null if any exception occurs.
     */
    public static void execCommand(final String cmd, final MapCallback callback, final InfoType infoType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader buff = null;
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(cmd);
                    process.waitFor();

                    buff = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));

                    String inStr;

                    // Declared outside the loop. In macs mode, a line containing neither flag
                    // marker is skipped.
                    String fs[] = new String[2];
                    Map<String, String> map = new HashMap<>();
                    while ((inStr = buff.readLine()) != null) {

                        if (infoType == InfoType.cpu) {
                            // Key is the trimmed text before the first colon, and the value keeps
                            // its leading space. One "processor" line per core means later lines
                            // overwrite earlier ones. A line with nothing after its colon has no
                            // fs[1] and ends the read with a null result.
                            if (inStr.contains("Processor") || inStr.contains("processor")) {
                                fs = inStr.split(":");
                                map.put(fs[0].trim(), fs[1]);
                            }
                        } else if (infoType == InfoType.mem) {
                            if (inStr.contains("MemTotal") || inStr.contains("MemFree")) {
                                fs = inStr.split(":");
                                String memStr = fs[1];
                                try {
                                    memStr = memStr.toLowerCase(Locale.CHINA);
                                    // The -1 also drops the space before the unit. For example, "
                                    // 3915540 kB" has "kb" at index 10, so substring(0, 9) trims
                                    // to 3915540, and 3915540 / 1024 truncates to 3823 MB.
                                    int kbIndex = memStr.lastIndexOf("kb") - 1;

                                    String mbStr = memStr.substring(0, kbIndex).trim();
                                    int mem = Integer.parseInt(mbStr);
                                    fs[1] = String.valueOf(mem / 1024);
                                } catch (Exception e) {
                                    // Any parse failure stores this fixed placeholder instead of a
                                    // number.
                                    fs[1] = "\u03b4\u05aa";
                                    String tag = getTag();
                                }
                                map.put(fs[0].trim(), fs[1]);
                            }
                        } else if (infoType == InfoType.macs) {
                            // Skips the /proc/net/arp header line. The flag column's "0x2" or
                            // "0x0" splits each row: fs[0] holds the IP and hardware type, and
                            // fs[1] holds the MAC up to the mask column's "*". If both markers
                            // appear, "0x0" wins.
                            if (!inStr.contains("IP")) {
                                fs = new String[0];
                                if (inStr.contains("0x2")) {
                                    fs = inStr.split("0x2");
                                }
                                if (inStr.contains("0x0")) {
                                    fs = inStr.split("0x0");
                                }
                                if (fs.length >= 2) {
                                    fs[1] = fs[1].substring(0, fs[1].lastIndexOf("*") - 1);
                                    map.put(fs[0].trim(), fs[1]);
                                }
                            }
                        }
                    }
                    // An empty map is still delivered when no line matched.
                    if (callback != null) {
                        callback.onResult(map);
                    }

                } catch (Exception e) {
                    String tag = getTag();
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } finally {
                    try {
                        if (buff != null) {
                            buff.close();
                        }
                    } catch (Exception e) {
                        String tag = getTag();
                    }
                    try {
                        if (process != null) {
                            // exitValue throws only for a process still running. The process is
                            // destroyed in either case, which also closes its streams.
                            process.exitValue();
                            process.destroy();
                        }
                    } catch (Exception e) {
                        String tag = getTag();
                        if (process != null) {
                            process.destroy();
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Joins at most 10 MACs with commas into macAddresses and sets entryCount to min(map size,
     * 10). HashMap order decides which 10 are kept. An exception skips callback.onDone.
     */
    public static void loadMacAddresses(final DoneCallback callback) {
        execCommand("cat /proc/net/arp", new MapCallback() {
            @Override
            public void onResult(Map<String, String> map) {
                if (map != null) {
                    try {
                        StringBuilder entryValuesBuilder = new StringBuilder();
                        List<String> keys = new ArrayList<>();
                        Iterator<String> iter = map.keySet().iterator();
                        while (iter.hasNext()) {
                            Object key = iter.next();
                            keys.add(map.get(key));
                        }
                        int keysSize = keys.size();
                        // Exactly 10 entries takes the else branch, which gives the same result.
                        if (keysSize > 10) {
                            boolean isFirst = false;
                            for (int i = 0; i < 10; i++) {
                                if (isFirst) {
                                    entryValuesBuilder.append(",");
                                } else {
                                    isFirst = true;
                                }
                                entryValuesBuilder.append(keys.get(i));
                            }
                            setEntryCountAndReturn(10);
                        } else {
                            boolean isFirst = false;
                            for (String value : keys) {
                                if (isFirst) {
                                    entryValuesBuilder.append(",");
                                } else {
                                    isFirst = true;
                                }
                                entryValuesBuilder.append(value);
                            }
                            setEntryCountAndReturn(map.size());
                        }
                        String entryValues = entryValuesBuilder.toString();
                        // Strips the padding left by the column split, e.g. "  aa:bb:cc:dd:ee:ff "
                        // becomes "aa:bb:cc:dd:ee:ff".
                        entryValues = entryValues.replace(" ", "");
                        setMacAddressesAndReturn(entryValues);
                        callback.onDone();

                    } catch (Throwable t) {
                        String tag = getTag();
                    }

                }
            }
        }, InfoType.macs);
    }

    /**
     * Like loadMacAddresses but with no callback, and entryCount keeps the full map size rather
     * than capping it at 10.
     */
    public static void readArpMacs() {
        execCommand("cat /proc/net/arp", new MapCallback() {
            @Override
            public void onResult(Map<String, String> map) {
                if (map != null) {
                    try {
                        StringBuilder entryValuesBuilder = new StringBuilder();
                        List<String> keys = new ArrayList<>();
                        Iterator<String> iter = map.keySet().iterator();
                        int tempMapSize = map.size();
                        setEntryCountAndReturn(tempMapSize);
                        while (iter.hasNext()) {
                            Object key = iter.next();
                            keys.add(map.get(key));
                        }
                        // This is map.size(), so it equals keys.size().
                        int entryCount = tempMapSize;
                        {
                            if (entryCount > 10) {
                                boolean isFirst = false;
                                for (int i = 0; i < 10; i++) {
                                    if (isFirst) {
                                        entryValuesBuilder.append(",");
                                    } else {
                                        isFirst = true;
                                    }
                                    entryValuesBuilder.append(keys.get(i));
                                }

                            } else {
                                boolean isFirst = false;
                                for (String value : keys) {
                                    if (isFirst) {
                                        entryValuesBuilder.append(",");
                                    } else {
                                        isFirst = true;
                                    }
                                    entryValuesBuilder.append(value);
                                }
                            }

                        }
                        String entryValues = entryValuesBuilder.toString();
                        entryValues = entryValues.replace(" ", "");
                        setMacAddressesAndReturn(entryValues);

                    } catch (Throwable t) {
                        String tag = getTag();
                    }

                }
            }
        }, InfoType.macs);
    }

    public static String getTag() {
        return TAG;
    }

    public static int getCachedCount() {
        return entryCount;
    }

    public static String setMacAddressesAndReturn(String temp) {
        macAddresses = temp;
        return temp;
    }

    public static int setEntryCountAndReturn(int size) {
        entryCount = size;
        return size;
    }

    public static String setMemTotal(String memTotal) {
        DeviceInfo.memTotal = memTotal;
        return memTotal;
    }

    /**
     * Returns the text after the colon and following whitespace on the first line of
     * /proc/cpuinfo. Returns null if the file is unreadable or empty, or if that line lacks a
     * colon followed by whitespace.
     */
    public static String readCpuInfo() {
        BufferedReader buff = null;
        try {
            File fCpuInfo = new File("/proc/cpuinfo");
            buff = new BufferedReader(new InputStreamReader(new FileInputStream(fCpuInfo), "utf-8"));
            String line;

            line = buff.readLine();
            return line.split(":\\s+", 2)[1];

        } catch (Throwable t) {
        } finally {
            try {
                if (buff != null) {
                    buff.close();
                }
            } catch (Exception t) {
            }
        }
        return null;

    }

    public static String getMemTotal() {
        return DeviceInfo.memTotal;
    }

    /**
     * Same as loadMemTotal, but with no completion callback.
     */
    public static void readMemInfo() {
        try {
            execCommand("cat /proc/meminfo", new MapCallback() {
                @Override
                public void onResult(Map<String, String> map) {
                    if (map != null) {
                        setMemTotal(map.get("MemTotal") + "MB");
                    }
                }
            }, InfoType.mem);
        } catch (Exception unused) {
        }
    }

    public static String getStorageInfo(Context context) {
        HashMap<String, String> volumeSizes = getVolumeSizes(context);
        if (volumeSizes != null) {
            Set<Map.Entry<String, String>> entries = volumeSizes.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                try {
                    float sdcardTatal = 0;
                    float dataTotal = 0;
                    String key = entry.getKey().toLowerCase(Locale.ENGLISH);
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        // Turns a comma decimal into a dot so Float.parseFloat accepts it.
                        if (value.contains(",")) {
                            value = value.replace(",", ".");
                        }
                    }
                    if (key.indexOf("sdcard") >= 0) {
                        sdcardTatal = Float.parseFloat(value);
                    } else if (key.indexOf("data") >= 0) {
                        dataTotal = Float.parseFloat(value);
                    }
                } catch (Throwable t) {
                }
            }
            // getInternalTotalSize has no catch, so a StatFs failure on the data directory
            // propagates out of this method. An unmounted external volume adds -1.
            long totalVolumeSize = getInternalTotalSize() + getExternalTotalSize();
            return String.valueOf(formatSize(totalVolumeSize));
        }
        return null;
    }

    /**
     * The largest unit is MB, so 1536 gives "1.50KB" and 5368709120 gives "5120.00MB". A negative
     * size prints in bytes, e.g. -1 gives "-1.00B". DecimalFormat uses the default locale, so the
     * separator may be a comma.
     */
    public static String formatSize(long size) {
        String suffix = null;
        double fSize = 0;

        DecimalFormat df = new DecimalFormat("#0.00");
        if (size >= 1024) {
            suffix = "KB";
            fSize = size / 1024.0;
            if (fSize >= 1024) {
                suffix = "MB";
                fSize /= 1024;
            }
        } else {
            fSize = size;
        }

        if (suffix != null) {
            return df.format(fSize) + suffix;
        } else {
            return df.format(fSize) + "B";
        }
    }

}
