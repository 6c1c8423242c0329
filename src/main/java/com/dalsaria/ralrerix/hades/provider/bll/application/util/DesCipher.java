/*
 * Holds one process-wide key and IV and hands every encrypt and decrypt call to the static DES
 * helpers with them, so callers never pass key material themselves.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.util;

import android.support.annotation.NonNull;

public final class DesCipher {

    private static DesCipher instance;

    public static DesCipher getInstance() {
        // The IV built from the key bytes must be exactly 8 bytes, the DES block size CBC
        // requires, so the key string must encode to 8 bytes or the cipher calls throw.
        if (instance == null) {
            // 密钥同时作为 IV 使用
            instance = new DesCipher(DEFAULT_KEY, DEFAULT_KEY.getBytes());
        }
        return instance;
    }

    private String key;
    private byte[] iv;

    private DesCipher(@NonNull String key, @NonNull byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public String encrypt(String srcContent) throws Exception {
        return DesUtil.encrypt(key, iv, srcContent);
    }

    public String decrypt(String srcContent) throws Exception {
        return DesUtil.decrypt(key, iv, srcContent);
    }

    public byte[] decryptBytes(byte[] srcContent) throws Exception {
        return DesUtil.decryptBytes(key, iv, srcContent);
    }


    public static final String DEFAULT_KEY = "CHANGEME";
}
