/*
 * Derives MD5-based identifiers: toCacheName turns a URL into a base-36 cache name, or into its
 * last path segment when the shared useBase36 flag is off. md5OfFile streams a file through MD5
 * into 32 lowercase hex digits, or gives an empty string on failure.
 */
package com.dalsaria.phrike.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class HashUtils {
    private static final String ALGORITHM = "MD5";
    private static final int    RADIX     = 36;
    public static        boolean useBase36;

    static {
        useBase36 = true;
    }

    /**
     * Base-36 form of the MD5 of the url, or the last path segment when useBase36 is off.
     */
    public static String toCacheName(String url) {
        byte[]     digested = md5Bytes(url.getBytes());
        // The 16 digest bytes are read as a signed number and made non-negative, so the base-36
        // text has at most 25 digits, and fewer when the leading bytes are small.
        BigInteger h        = new BigInteger(digested);
        h = h.abs();
        // Without a slash, lastIndexOf gives -1, so the whole URL is kept; 'a/b/img.png' gives
        // 'img.png'.
        return useBase36
                ? h.toString(RADIX)
                : "" + url.substring(url.lastIndexOf("/") + 1);
    }

    private static byte[] md5Bytes(byte[] src) {
        byte[] digested = null;
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM);
            md.update(src);
            digested = md.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return digested;
    }

    public static String md5OfFile(File file) {
        MessageDigest digest;
        FileInputStream fileInputStream = null;
        try {
            digest = MessageDigest.getInstance("md5");
            fileInputStream = new FileInputStream(file);
            byte[]          buffer          = new byte[10240];
            int             len             = 0;
            while ((len = fileInputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            byte[] bs = digest.digest();
            StringBuffer stringBuffer = new StringBuffer();

            for (byte b : bs) {
                // Masking keeps bytes positive: -1 becomes 255, giving 'ff' rather than
                // 'ffffffff'; one-digit values such as 0x0a get a leading zero, so the result is
                // 32 characters.
                String h = Integer.toHexString(b & 0xFF);
                if (h.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(h);
            }

            try {
                fileInputStream.close();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            return stringBuffer.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        return "";
    }
}
