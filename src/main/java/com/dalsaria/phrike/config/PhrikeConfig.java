/*
 * Holds process-wide settings for the download code: two mutable network timeouts, string keys and
 * integer code constants.
 */
package com.dalsaria.phrike.config;

public class PhrikeConfig {

    public static int connectTimeout = 5000;
    public static int readTimeout = 5000;

    /**
     * Sets both timeouts to one value. The fields are public static and unsynchronized, so a
     * change applies to every later reader in the process.
     */
    public static void setTimeout(int timeout) {
        PhrikeConfig.connectTimeout = timeout;
        PhrikeConfig.readTimeout = timeout;
    }

    public static final String DOWNLOAD_ACTION_KEY = "key_download_action";
    public static final String DOWNLOAD_CLASS_KEY = "key_download_class";

    public static final String APP_ENTRY_KEY = "key_app_entry";
    public static final String DOWNLOAD_ALL_ENTRY_KEY = "key_download_all_entry";
    public static final String DOWNLOAD_ENTRY_KEY = "key_download_entry";

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_NINE = 9;
}
