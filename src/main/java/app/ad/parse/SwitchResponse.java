/*
 * Reads the next check time and a status code from the body into boxed fields that may be null.
 * toString reports only nextTime.
 */
package app.ad.parse;

import org.json.JSONObject;

import app.util.JsonUtils;

public class SwitchResponse extends BaseHttpResponse {
    public Long nextTime;
    public Integer status;

    public Long getNextTime() {
        return nextTime;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        nextTime = JsonUtils.optLong(jsonObject, "nexttime");
        status = JsonUtils.optInt(jsonObject, "status");
    }

    public Integer getStatus() {
        return status;
    }
    @Override
    public String toString() {
        return super.toString() + "---SwitchHttpResponse{" + "nextTime=" + nextTime + '}';
    }
}
