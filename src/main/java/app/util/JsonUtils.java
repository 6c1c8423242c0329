package app.util;

import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.AESUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    public static final String BOOLEAN_TYPE = "boolean";

    @Nullable
    public static String optString(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getString(key);
    }

    @Nullable
    public static Integer optInt(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getInt(key);
    }

    @Nullable
    public static Double optDouble(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getDouble(key);
    }

    @Nullable
    public static Long optLong(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getLong(key);
    }

    @Nullable
    public static Boolean optBoolean(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getBoolean(key);
    }

    @Nullable
    public static JSONObject optJsonObject(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getJSONObject(key);
    }

    @Nullable
    public static JSONArray optJsonArray(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? null : jsonObject.getJSONArray(key);
    }

    public static String toJson(Map<String, String> map) {
        try {
            final JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            return jsonObject.toString();
        } catch (Throwable ignored) {
        }

        return "";
    }

    public static Map<String, String> encryptParams(Map<String, String> queries) {
        final String params = toJson(queries);
        queries.clear();
        try {
            queries.put("key", AESUtil.encrypt(DalsariaAdManager.getInstance().getSecret(), params));
            queries.put("appkey", DalsariaAdManager.getInstance().getKey());
        } catch (Throwable e) {
            //ignore
        }

        return queries;
    }
}
