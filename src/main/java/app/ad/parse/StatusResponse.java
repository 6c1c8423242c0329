/*
 * Reduces a body to a single flag read from its "status" key.
 */
package app.ad.parse;

import org.json.JSONObject;

import app.util.JsonUtils;

/**
 * 针对只有状态码的解析
 */
public class StatusResponse extends BaseHttpResponse {
    public boolean success;

    @Override
    public void parseBody(JSONObject jsonObj) throws Throwable {
        try {
            success = JsonUtils.optBoolean(jsonObj, "status");
        } catch (Throwable e) {
            success = false;
        }
    }

    public boolean isStatusSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
