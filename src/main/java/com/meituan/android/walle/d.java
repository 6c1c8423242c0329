/*
 * Reads a JSON payload stored in an APK under one fixed id and splits out its channel entry. c
 * gets the raw bytes through f.a and decodes them as UTF-8, b parses that text into a string map,
 * and a takes the "channel" key out to build a c object from the channel and the remaining pairs.
 * A missing payload or unparsable JSON makes each step return null.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads Walle payload from APK Signing Block.
 */
public final class d {
    public static final String a = "channel";

    private d() {
    }

    public static c a(File apk) {
        Map<String, String> kvPair = b(apk);
        if (null == kvPair) {
            return null;
        }
        String channel = kvPair.get(a);
        // Removing the key leaves only the extra pairs in the map. If the key is absent, channel
        // is null and the map is unchanged.
        kvPair.remove(a);
        return new c(channel, kvPair);
    }

    public static Map<String, String> b(File apk) {
        try {
            String payloadStr = c(apk);
            if (null == payloadStr) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(payloadStr);
            Iterator<?> keyIterator = jsonObject.keys();
            Map<String, String> resultMap = new HashMap<String, String>();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next().toString();
                // One key whose getString call fails throws JSONException, which drops the whole
                // map: the catch below returns null, not a partial result.
                resultMap.put(key, jsonObject.getString(key));
            }
            return resultMap;
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    public static String c(File apk) {
        byte[] payloadBytes = f.a(apk, 0x71777777);
        if (null == payloadBytes) {
            return null;
        }

        try {
            return new String(payloadBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
