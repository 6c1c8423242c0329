/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding and carries ciphertext as Base64
 * without line breaks; each call builds a fresh key spec and Cipher, so no state is kept between
 * calls.
 */
package com.dalsaria.ralrerix.hades.provider.bll.application.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtil {

    private DesUtil() {
    }

    public static String encrypt(String key, byte[] iv, String srcContent) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key2, zeroIv);
        // Key and text become bytes in the platform default charset, so decrypt only restores the
        // text under the same charset.
        byte[] encryptedData = cipher.doFinal(srcContent.getBytes());
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public static String decrypt(String key, byte[] iv, String encrypted) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);
        // Input must be the Base64 text that encrypt produced; doFinal throws on bad padding or a
        // length not a multiple of 8.
        byte[] decryptedData = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] decryptedValue = cipher.doFinal(decryptedData);
        return new String(decryptedValue);
    }

    public static byte[] decryptBytes(String key, byte[] iv, byte[] encrypted) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);
        // The byte array is itself read as Base64 text and decoded first, and the plaintext bytes
        // come back with no charset conversion.
        byte[] decryptedData = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] decryptedValue = cipher.doFinal(decryptedData);
        return decryptedValue;
    }
}
