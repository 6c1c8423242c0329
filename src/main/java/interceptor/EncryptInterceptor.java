/*
 * Request interceptor that turns the request's string, JSON-object and JSON-array parameter maps
 * into submitted parameters in one of three ways. With general parameters enabled, it merges all
 * three maps into one JSON object, adds a validate value, and submits the AES-encrypted text under
 * "key" using the manager's secret. For no-cache requests it does the same merge without validate
 * and encrypts with a fixed byte key. Otherwise every entry is copied into the submitted
 * parameters as it is.
 */
package interceptor;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.util.AESUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import adsdk.report.util.EncryptionUtil;
import request.Request;
import request.RequestAction;

public class EncryptInterceptor implements RequestAction {

    @Override
    public void onRequest(Request<?> request) throws Throwable {
        if (request.isGeneralParamsEnabled()) {
            JSONObject jsonObject = new JSONObject();
            // Each map may be null, and the null check skips it. Merge order is strings, then JSON
            // objects, then arrays.
            TreeMap<String, String> parameters = request.getParameters();
            if (parameters != null) {
                for (Map.Entry<String, String> entry : parameters.entrySet()) {
                    // putOpt skips null keys and values. When a key repeats across maps, the later
                    // put overwrites it, so an "a" in both the string and JSON maps ends up as the
                    // JSON object.
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                }
            }

            TreeMap<String, JSONObject> jsonParameters = request.getJsonParameters();
            if (jsonParameters != null) {
                for (Map.Entry<String, JSONObject> entry : jsonParameters.entrySet()) {
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                }
            }

            TreeMap<String, JSONArray> arrayParameters = request.getArrayParameters();
            if (arrayParameters != null) {
                for (Map.Entry<String, JSONArray> entry : arrayParameters.entrySet()) {
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                }
            }

            // validate is put after the merge, so it replaces any parameter that is also named
            // validate.
            jsonObject.put("validate", EncryptionUtil.getValidateKey());

            // The whole merged object is serialised to one JSON string before encryption, so the
            // server receives a single "key" value instead of separate fields.
            request.addSubmitParameter("key", AESUtil.encrypt(getSecretKey(), jsonObject.toString()));
        } else if (request.isNoCache()) {
            // This branch runs only when general parameters are off and the request is marked
            // no-cache. It builds the same merge, but without validate.
            JSONObject jsonObject = new JSONObject();
            TreeMap<String, String> parameters = request.getParameters();
            if (parameters != null) {
                for (Map.Entry<String, String> entry : parameters.entrySet()) {
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                }
            }

            TreeMap<String, JSONObject> jsonParameters = request.getJsonParameters();
            if (jsonParameters != null) {
                for (Map.Entry<String, JSONObject> entry : jsonParameters.entrySet()) {
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                }
            }

            TreeMap<String, JSONArray> arrayParameters = request.getArrayParameters();
            if (arrayParameters != null) {
                for (Map.Entry<String, JSONArray> entry : arrayParameters.entrySet()) {
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                }
            }

            // The key is the UTF-8 bytes of the literal, not the manager's secret.
            request.addSubmitParameter("key", AESUtil.encrypt("PLACEHOLDER_KEY_".getBytes("UTF-8"), jsonObject.toString()));
        } else {
            // In the remaining case nothing is encrypted, and each entry keeps its own name and
            // type in the submitted set.
            TreeMap<String, String> parameters = request.getParameters();
            if (parameters != null) {
                for (Map.Entry<String, String> entry : parameters.entrySet()) {
                    request.addSubmitParameter(entry.getKey(), entry.getValue());
                }
            }

            TreeMap<String, JSONObject> jsonParameters = request.getJsonParameters();
            if (jsonParameters != null) {
                for (Map.Entry<String, JSONObject> entry : jsonParameters.entrySet()) {
                    request.addSubmitParameter(entry.getKey(), entry.getValue());
                }
            }

            TreeMap<String, JSONArray> arrayParameters = request.getArrayParameters();
            if (arrayParameters != null) {
                for (Map.Entry<String, JSONArray> entry : arrayParameters.entrySet()) {
                    request.addSubmitParameter(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Returns the DalsariaAdManager singleton's secret bytes, which are used as the AES key in the
     * general-parameters branch.
     */
    public static byte[] getSecretKey() {
        return DalsariaAdManager.getInstance().getSecret();
    }
}
