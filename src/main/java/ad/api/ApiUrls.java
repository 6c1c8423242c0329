/*
 * Builds the endpoint URLs of an ad backend from a shared, mutable host table. initHosts fills
 * hostMap with the primary-suffix host for each service key, and it must run before any getter: a
 * missing key makes the concatenated URL start with "null". Each getter picks a key according to
 * CHANNEL, which is read once when the class loads, and then appends a fixed path. replaceHost
 * moves a host between the two suffixes and writes the result back into hostMap, so later getters
 * for that key use the new suffix.
 */
package ad.api;

import android.text.TextUtils;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.HashMap;

public final class ApiUrls {

    /**
     * replaceHost toggles between these two domain suffixes. initHosts starts every host on the
     * primary one.
     */
    public static final String PRIMARY_DOMAIN_SUFFIX = ".cdn-one.example";
    public static final String BACKUP_DOMAIN_SUFFIX = ".cdn-two.example";

    public static final String TEST_BASE_URL = "https://etest.ads-test.example";

    /**
     * There are three key groups, one per channel: the OS_ keys serve "alidb", the GAME_ keys
     * serve "aligamedb", and the plain keys serve every other channel. Within a group, the SDK,
     * API and SW keys each name a separate host.
     */
    public static final String OS_SDK_KEY = "eyunossdk";
    public static final String OS_API_KEY = "eyunosapi";
    public static final String OS_SW_KEY = "eyunossw";

    public static final String GAME_SDK_KEY = "eyungamesdk";
    public static final String GAME_API_KEY = "eyungameapi";
    public static final String GAME_SW_KEY = "eyungamesw";

    public static final String SDK_KEY = "esdk";
    public static final String API_KEY = "eapi";
    public static final String SW_KEY = "esw";

    /**
     * This is evaluated once, at class initialization. The manager must already know its channel
     * when ApiUrls is first touched, and a later change of channel is not seen here.
     */
    public static final String CHANNEL = DalsariaAdManager.getInstance().getChannel();

    /**
     * 传入地址为空时使用测试地址
     */
    public static String buildTransmitResultUrl(String adApiUrl) {
        String url;
        if (TextUtils.isEmpty(adApiUrl)) {
            if ("alidb".equals(CHANNEL)) {
                url = hostMap.get(OS_API_KEY)
                        + "/dbGold/v2/transmitResult.do";
            } else if ("aligamedb".equals(CHANNEL)) {
                url = hostMap.get(GAME_API_KEY)
                        + "/dbGold/v2/transmitResult.do";
            } else {
                url = hostMap.get(API_KEY)
                        + "/dbGold/v2/transmitResult.do";
            }
            url = TEST_BASE_URL + "/dbGold/v2/transmitResult.do";
        } else {
            url = adApiUrl + "/dbGold/v2/transmitResult.do";
        }

        return url;
    }

    /**
     * hosts  正式
     */
    public static HashMap<String, String> hostMap = new HashMap<>(16);

    /**
     * This overwrites any host that replaceHost moved to the backup suffix, so calling it again
     * resets every key to the primary domain.
     */
    public static void initHosts() {
        hostMap.put(GAME_SW_KEY, "https://eyungamesw.cdn-one.example");
        hostMap.put(GAME_API_KEY, "https://eyungameapi.cdn-one.example");
        hostMap.put(GAME_SDK_KEY, "https://eyungamesdk.cdn-one.example");
        hostMap.put(OS_SDK_KEY, "https://eyunossdk.cdn-one.example");
        hostMap.put(OS_API_KEY, "https://eyunosapi.cdn-one.example");
        hostMap.put(OS_SW_KEY, "https://eyunossw.cdn-one.example");
        hostMap.put(SDK_KEY, "https://esdk.cdn-one.example");
        hostMap.put(API_KEY, "https://eapi.cdn-one.example");
        hostMap.put(SW_KEY, "https://esw.cdn-one.example");
    }

    /**
     * 根据不同平台获取素材API地址
     *
     * @return 广告素材API地址
     */
    public static String getMaterialsUrl() {
        // "alidb" selects the OS SDK host and "aligamedb" the game SDK host. Any other channel,
        // null included, gets the plain SDK host. The getters below follow the same three-way
        // choice with their own keys.
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SDK_KEY)
                    + "/dbGold/v1/getMaterials.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SDK_KEY)
                    + "/dbGold/v1/getMaterials.do";
        } else {
            return hostMap.get(SDK_KEY)
                    + "/dbGold/v1/getMaterials.do";
        }
    }

    /**
     * 根据不同平台获取设备注册API地址
     *
     * @return 设备注册API地址
     */
    public static String getDeviceRegisterUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_API_KEY)
                    + "/dbGold/v1/deviceRegister.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_API_KEY)
                    + "/dbGold/v1/deviceRegister.do";
        } else {
            return hostMap.get(API_KEY)
                    + "/dbGold/v1/deviceRegister.do";
        }
    }

    public static String getSdkSwitchUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/v1/sdkSwitch.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/v1/sdkSwitch.do";
        } else {
            return hostMap.get(SW_KEY)
                    + "/dbGold/v1/sdkSwitch.do";
        }
    }

    public static String getExpiryDateUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/v1/getExpiryDate.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/v1/getExpiryDate.do";
        } else {
            return hostMap.get(SW_KEY)
                    + "/dbGold/v1/getExpiryDate.do";
        }
    }

    public static String getLiveRevealUrl() {

        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/v1/liveReveal.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/v1/liveReveal.do";
        } else {
            return hostMap.get(API_KEY)
                    + "/dbGold/v1/liveReveal.do";
        }
    }

    public static String getDiskAuthUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/v1/diskAuth.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/v1/diskAuth.do";
        } else {
            return hostMap.get(SW_KEY)
                    + "/dbGold/v1/diskAuth.do";
        }
    }

    public static String getMonitorStatisticsUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/v1/monitorStatisticsResult.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/v1/monitorStatisticsResult.do";
        } else {
            return hostMap.get(SW_KEY)
                    + "/dbGold/v1/monitorStatisticsResult.do";
        }
    }

    public static String getPostActivityUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/v1/postActivityInfo.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/v1/postActivityInfo.do";
        } else {
            return hostMap.get(API_KEY)
                    + "/dbGold/v1/postActivityInfo.do";
        }
    }

    public static String getDoClickUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/v2/doClick.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/v2/doClick.do";
        } else {
            return hostMap.get(API_KEY)
                    + "/dbGold/v2/doClick.do";
        }
    }

    public static String getValidResultUrl() {
        if ("alidb".equals(CHANNEL)) {
            return hostMap.get(OS_SW_KEY)
                    + "/dbGold/m/v1/getValidResult.do";
        } else if ("aligamedb".equals(CHANNEL)) {
            return hostMap.get(GAME_SW_KEY)
                    + "/dbGold/m/v1/getValidResult.do";
        } else {
            return hostMap.get(SW_KEY)
                    + "/dbGold/m/v1/getValidResult.do";
        }
    }

    /**
     * This ignores CHANNEL and always reads the plain API host.
     */
    public static String getDoAppJumpUrl() {
        return hostMap.get(API_KEY)
                + "/dbGold/v2/doAppJump.do";
    }

    /**
     * 将地址的域名后缀在主备域名间切换，记录新的host并返回替换后的地址，失败时返回空串
     */
    public static String replaceHost(String originActUrl, String domainSuffix) {
        // The result stays empty when the input is empty, or when an exception is thrown while
        // slicing the URL. The caller sees the empty string as failure.
        String replaceActUrl = "";
        try {
            if (!TextUtils.isEmpty(originActUrl)) {
                String temp = originActUrl.substring(originActUrl.indexOf(domainSuffix) + domainSuffix.length(), originActUrl.length());
                boolean isHttps = originActUrl.contains("https://");
                int beginIndex = isHttps ? originActUrl.indexOf("https://") + "https://".length()
                        : originActUrl.indexOf("http://") + "http://".length();
                // The key runs from just after the scheme up to the first dot, giving "esdk" in
                // that example. It matches a host-table key only when the first host label is the
                // key itself.
                String key = originActUrl.substring(beginIndex, originActUrl.indexOf("."));
                String host = isHttps ? "https://" + key : "http://" + key;
                // Any suffix other than PRIMARY_DOMAIN_SUFFIX is switched to the primary one.
                replaceActUrl = domainSuffix.equals(PRIMARY_DOMAIN_SUFFIX) ? BACKUP_DOMAIN_SUFFIX : PRIMARY_DOMAIN_SUFFIX;

                hostMap.put(key, host + replaceActUrl);
                return hostMap.get(key) + temp;
            }
        } catch (Exception e) {
        }
        return replaceActUrl;
    }

    public static String getReportAppResultUrl() {
        return hostMap.get(API_KEY) + "/dbGold/v2/reportAppResult";
    }

    public static String getReportMaterialResultUrl() {
        return "https://etest.ads-test.example/dbGold/v2/reportMaterialResult.do";
    }
}
