package app.ad.parse;

import org.json.JSONObject;

import app.util.JsonUtils;

public class PlacementFlagResponse extends BaseHttpResponse {
    public Integer suspicious;

    public void setSuspicious(Integer suspicious) {
        this.suspicious = suspicious;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        // Stores the raw number; isSuspicious decides how it is interpreted.
        setSuspicious(JsonUtils.optInt(jsonObject, "isSuspicious"));
    }

    // falls back to the given value when the flag is absent
    public boolean isSuspicious(boolean value){
        return null != suspicious ? suspicious == 1 : value;
    }
}
