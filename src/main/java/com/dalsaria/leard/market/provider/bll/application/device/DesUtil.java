/*
 * DES in CBC mode with PKCS5 padding, with the ciphertext carried as Base64 in NO_WRAP form so no
 * line breaks are added. encrypt turns text into Base64 ciphertext, decrypt reverses it, and
 * decryptBytes does the same on Base64 given as bytes.
 */
package com.dalsaria.leard.market.provider.bll.application.device;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtil {


    public static String encrypt(String seed, byte[] iv, String cleartext) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(seed.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        // getBytes here and new String in decrypt use the platform default charset, so both sides
        // must share it. Example: 5 bytes of text pad to one 8-byte block and give 12 Base64
        // characters, while 8 bytes pad to 16.
        byte[] encryptedData = cipher.doFinal(cleartext.getBytes());
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public static String decrypt(String seed, byte[] iv, String result) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(seed.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        byte[] enc = Base64.decode(result, Base64.NO_WRAP);
        // doFinal throws if the input is not a multiple of 8 bytes or the padding does not check
        // out, for example under a wrong key.
        byte[] decryptedData = cipher.doFinal(enc);
        return new String(decryptedData);
    }
    public static byte[] decryptBytes(String seed, byte[] iv, byte[] enc) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(seed.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        // Base64.decode can also throw IllegalArgumentException on malformed input before any
        // decryption happens.
        byte[] enc1 = Base64.decode(enc, Base64.NO_WRAP);
        byte[] decryptedData = cipher.doFinal(enc1);
        return decryptedData;
    }
}
