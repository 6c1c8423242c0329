/*
 * Reads the "packagename" string from the body into packageName through its setter; nothing else
 * is parsed.
 */
package app.ad.parse;

import org.json.JSONObject;

import app.util.JsonUtils;

public class PackageNameResponse extends BaseHttpResponse {
    public String packageName;

    public String getPackageName() {
        return packageName;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        setPackageName(JsonUtils.optString(jsonObject, "packagename"));
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
