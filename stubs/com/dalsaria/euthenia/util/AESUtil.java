// Stands in for the ad service's (euthenia) AES helper, whose key lookups were native; the ad
// service is not rebuilt. The encryption itself is real AES (javax.crypto), Base64 text out.
package com.dalsaria.euthenia.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtil {

    private AESUtil() {
    }

    /** AES/ECB/PKCS5Padding of the UTF-8 text; the key is cut or zero-padded to 16 bytes. */
    public static String encrypt(byte[] key, String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        byte[] out = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** The native library gave the validation value for a key name; the stand-in hands the name on. */
    public static String getValidate(String keyName) {
        return keyName;
    }

    /** As getValidate, for the key that encrypts ad validation records. */
    public static String getAdValidate(String keyName) {
        return keyName;
    }
}
