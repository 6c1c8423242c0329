/*
 * Lazily creates one shared instance whose DES key and IV both come from DEFAULT_KEY, and forwards
 * each call to DesUtil so callers need not pass the key and IV every time.
 */
package com.dalsaria.leard.market.provider.bll.application.device;

import android.support.annotation.NonNull;

/**
 * 文件描述：避免每次传递key 和iv。
 */
public final class DesCipher {
    public static final String DEFAULT_KEY = "CHANGEME";

    private static DesCipher instance;

    private String key;
    private byte[] iv;

    public static DesCipher getInstance() {
        if (instance == null) {
            // The key string's bytes are reused as the CBC IV, so key and IV are the same bytes;
            // DES in CBC mode needs an 8-byte IV.
            instance = new DesCipher(DEFAULT_KEY, DEFAULT_KEY.getBytes());
        }
        return instance;
    }

    private DesCipher(@NonNull String key, @NonNull byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * 加密
     */
    public String encrypt(String txt) throws Exception {
        return DesUtil.encrypt(key, iv, txt);
    }

    /**
     * 解密
     */
    public String decrypt(String txt) throws Exception {
        return DesUtil.decrypt(key, iv, txt);
    }

    /**
     * 对 Base64 编码的数据解密
     */
    public byte[] encryptBytes(byte[] bytes) throws Exception {
        // Delegates to DesUtil.decryptBytes: the input is Base64-encoded ciphertext as bytes, and
        // the output is the decrypted plaintext bytes.
        return DesUtil.decryptBytes(key, iv, bytes);
    }
}
