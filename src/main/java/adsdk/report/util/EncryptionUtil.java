/*
 * Gets keys from AESUtil, first loading the native library if the ad manager reports it is not
 * loaded, and encrypts strings with the ad validation key.
 */
package adsdk.report.util;

import android.text.TextUtils;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.AESUtil;

public final class EncryptionUtil {
    public static final String TAG = "instanceof";

    public static String getValidateKey() {
        try {
            if (!DalsariaAdManager.isLoadLib()) {
                System.loadLibrary("euthenia-lib");
            }
            return AESUtil.getValidate("VALIDATE_KEY_PLACEHOLDER");

        } catch (Throwable ignored) {
        }

        // Any failure, including a library that cannot be loaded, yields an empty string.
        return "";
    }

    /**
     * 使用广告校验密钥加密字符串，失败时返回空串
     */
    public static String encrypt(String toBeEnCode) {
        try {
            if (!DalsariaAdManager.isLoadLib()) {
                System.loadLibrary("euthenia-lib");
            }
            String mValidate = AESUtil.getAdValidate("AD_VALIDATE_KEY_PLACEHOLDER");
            // An empty key is reported as an error through the ad presenter, and the method then
            // falls through to return an empty string.
            if (!TextUtils.isEmpty(mValidate)) {
                // The key's UTF-8 bytes are passed to AESUtil as the encryption key.
                return AESUtil.encrypt
                        (mValidate.getBytes("UTF-8"), toBeEnCode);
            } else {
                DalsariaAdManager.getInstance().getDalsariaAdPresenter().reportError("AESUtil.AdValidate is null!!!");
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

}
