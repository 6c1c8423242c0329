package com.dalsaria.phrike.util;

/**
 * URL clean-up before a download connects.
 */
public class UrlUtils {

    /**
     * Encodes the characters a URL may not carry as they are (spaces and non-ASCII), leaving the
     * rest, including existing %-escapes, untouched.
     */
    public static String normalizeUrl(String url) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            int ch = url.codePointAt(i);
            i += Character.charCount(ch);
            if (ch == ' ') {
                out.append("%20");
            } else if (ch > 0x7e) {
                for (byte b : new String(Character.toChars(ch)).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
                    out.append('%').append(String.format("%02X", b & 0xff));
                }
            } else {
                out.append((char) ch);
            }
        }
        return out.toString();
    }
}
