/*
 * Parses a "result" array into AdPlacement records that carry only an ad id and, as PTime, its
 * expiry. Every other placement field keeps its default.
 */
package app.ad.parse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.model.AdPlacement;
import app.util.JsonUtils;

public class TimeStampCheckResponse extends BaseHttpResponse {

    public List<AdPlacement> placements;

    public List<AdPlacement> getPlacements() {
        return placements;
    }

    public void setPlacements(List<AdPlacement> placements) {
        this.placements = placements;
    }

    @Override
    public String toString() {
        return "TimeStampCheckResponse{" + super.toString() + "placements=" + placements + '}';
    }

    @Override
    public void parseBody(JSONObject jsonObj) throws Throwable {
        JSONArray jsonArr = JsonUtils.optJsonArray(jsonObj, "result");
        if (jsonArr != null) {
            // Assigned only when "result" exists. A body without it leaves placements unchanged,
            // which is null on a fresh instance, and an empty array gives an empty list.
            placements = new ArrayList<>();
            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                // A non-object element throws JSONException out of parseBody, and the elements
                // after it are never read.
                JSONObject object = jsonArr.getJSONObject(i);
                if (object != null) {
                    AdPlacement placement = new AdPlacement();
                    Long adId = JsonUtils.optLong(object,"adid");
                    Long expiry = JsonUtils.optLong(object,"expiry");
                    placement.setAdId(adId);
                    placement.setPTime(expiry);
                    placements.add(placement);
                }
            }
        }
    }

}
