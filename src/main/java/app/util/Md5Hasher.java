/*
 * Computes lowercase 32-character hexadecimal MD5 digests of a UTF-8 string, a file's contents or
 * a byte array. Each hashing method returns "" instead of throwing on null input or any error. A
 * shared instance comes from the nested holder, and no state is kept between calls.
 */
package app.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class Md5Hasher {
    public static final String tagName = "throws";

    public static Md5Hasher getInstance() {
        return Md5Hasher.InstanceHolder.getInstance();
    }

    public Md5Hasher() {
    }

    public String md5String(String src) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes("UTF-8"));
            byte[] ba = md.digest();

            int temp;
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < ba.length; i++) {
                temp = ba[i];
                // Java bytes are signed, so negative values are shifted into 0..255, and values
                // below 16 get a leading zero. For example, byte -1 becomes 255, giving "ff", and
                // byte 10 gives "0a".
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(temp));
            }
            return sb.toString();
        } catch (Throwable t) {
            return result;
        }
    }

    public String md5File(File file) {
        RandomAccessFile ras = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            String str = "";
            if (file == null) {
                return "";
            }
            if (!file.exists()) {
                return "";
            }
            ras = new RandomAccessFile(file, "r");
            // The file is read in chunks of up to 10485760 bytes, so it is never loaded whole. The
            // buffer is allocated anew on every call.
            byte[] dataBytes = new byte[10485760];
            int read;
            while ((read = ras.read(dataBytes)) != -1) {
                md5.update(dataBytes, 0, read);
            }
            // Signum 1 keeps the digest non-negative. toString(16) drops leading zero digits,
            // which the loop restores; a digest whose first byte is 0x0f yields 31 characters
            // before padding.
            BigInteger bi = new BigInteger(1, md5.digest());
            str = bi.toString(16);
            while (str.length() < 32) {
                str = "0" + str;
            }
            return str;
        } catch (Throwable t) {
            return "";
        } finally {
            try {
                if (ras != null) {
                    ras.close();
                }
            } catch (Exception ignored) {

            }
        }

    }

    public String md5Bytes(byte[] bytes) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            String str = "";

            md5.update(bytes, 0, bytes.length);
            BigInteger bi = new BigInteger(1, md5.digest());
            str = bi.toString(16);
            while (str.length() < 32) {
                str = "0" + str;
            }
            return str;
        } catch (Throwable t) {
            return result;
        }
    }


    public static class InstanceHolder {
        public static Md5Hasher instance = new Md5Hasher();

        public static Md5Hasher getInstance() {
            return instance;
        }
    }

}
