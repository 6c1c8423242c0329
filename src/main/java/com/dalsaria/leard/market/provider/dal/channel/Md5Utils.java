/*
 * Produces lowercase hexadecimal digest strings via java.security.MessageDigest, either from a
 * string's bytes or by streaming a file. md5 returns null if the digest cannot be created. md5File
 * returns EMPTY for a null or missing file and on any digest or read failure.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import com.dalsaria.xlog.XLog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @desc: Md5工具类
 */

public final class Md5Utils {

    private static final String EMPTY = "";

    private Md5Utils() {
    }

    public static String md5(String srcString) {
        String des = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(EMPTY);
            // srcString must be non-null. getBytes uses the platform default charset.
            md.update(srcString.getBytes());
            byte[] messageDigest = md.digest();
            StringBuffer hexString = new StringBuffer(EMPTY);
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. Values below 0x10 get a
                // leading '0' so each byte is exactly two hex digits, e.g. 0x0A becomes "0a"
                // rather than "a".
                int byteInt = messageDigest[i] & 0xFF;
                if (byteInt < 0x10) {
                    hexString.append('0');
                }
                hexString.append((Integer.toHexString(0xFF & messageDigest[i])));
            }
            des = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            XLog.logError(EMPTY, EMPTY, e);
        }
        return des;
    }

    public static String md5File(File file) {
        String value = EMPTY;
        RandomAccessFile in = null;
        // A buffer of 10,485,760 bytes is allocated on every call and reused for each read.
        byte[] buffer = new byte[1024 * 1024 * 10];
        try {
            MessageDigest md5 = MessageDigest.getInstance(EMPTY);
            if (file == null) {
                return EMPTY;

            }
            if (!file.exists()) {
                return EMPTY;

            }
            in = new RandomAccessFile(file, EMPTY);
            int len;
            // read can fill less than the whole buffer on the last chunk, so only the first len
            // bytes are fed to the digest.
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            // Signum 1 keeps the number non-negative, but toString(16) drops leading zeros. A
            // digest starting with byte 0x00 loses at least two digits, and the loop pads the
            // string back to 32 characters.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
            while (value.length() < 32)
                value = "0" + value;
        } catch (NoSuchAlgorithmException | IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // The finally block closes the file whenever it was opened, including when a read
            // fails.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return value;
    }
}
