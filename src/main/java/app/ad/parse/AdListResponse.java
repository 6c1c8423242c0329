/*
 * Turns a JSON body into an ad key and a list of AdFrequency records, one for each qualifying
 * entry of its "ad" array. parseBody replaces the list on every call, so results from an earlier
 * parse are discarded.
 */
package app.ad.parse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.model.AdFrequency;
import app.util.JsonUtils;

public class AdListResponse extends BaseHttpResponse {
    public String adKey;
    public List<AdFrequency> frequencies;

    public String getAdKey() {
        return adKey;
    }

    public void setFrequencies(List<AdFrequency> frequencies) {
        this.frequencies = frequencies;
    }

    public List<AdFrequency> getFrequencies() {
        return frequencies;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    @Override
    public void parseBody(JSONObject jsonObj) throws Throwable {
        adKey = JsonUtils.optString(jsonObj, "adkey");
        // The list is created before the array lookup, so frequencies is an empty list, never
        // null, after a parse where "ad" is absent.
        frequencies = new ArrayList<>();
        JSONArray jsonArr = JsonUtils.optJsonArray(jsonObj, "ad");
        if (jsonArr != null) {
            for (int i = 0; i < jsonArr.length(); i++) {
                // getJSONObject throws JSONException for a non-object element. parseBody does not
                // catch it, so the exception leaves the method and the list holds only the entries
                // before that element.
                JSONObject object = jsonArr.getJSONObject(i);
                if (object != null) {
                    AdFrequency frequency = new AdFrequency();

                    // Each optional integer is applied only when present, so a missing key leaves
                    // the AdFrequency's own default in place.
                    Integer adId = JsonUtils.optInt(object, "adid");
                    if (adId != null) {
                        frequency.setAdId(adId);
                    }
                    Integer dailyFreq = JsonUtils.optInt(object, "dailyfreq");
                    if (dailyFreq != null) {
                        frequency.setDailyFreq(dailyFreq);
                    }

                    Integer totalFreq = JsonUtils.optInt(object, "totalfreq");
                    if (totalFreq != null) {
                        frequency.setTotalFreq(totalFreq);
                    }

                    Integer freqType = JsonUtils.optInt(object, "freqtype");
                    if (freqType != null) {
                        frequency.setFreqType(freqType);
                    }

                    Integer showSeconds = JsonUtils.optInt(object, "showseconds");
                    if (showSeconds != null) {
                        frequency.setShowSeconds(showSeconds);
                    }
                    Integer pid = JsonUtils.optInt(object, "pid");
                    if (pid != null) {
                        frequency.setPid(pid);
                    }
                    Integer macUpp = JsonUtils.optInt(object, "macUpp");
                    if (macUpp != null) {
                        frequency.setMacUpp(macUpp);
                    }
                    JSONArray viewUrlArray = JsonUtils.optJsonArray(object, "viewUrl");
                    List<String> viewUrls = new ArrayList<>();
                    if (viewUrlArray != null) {
                        for (int j = 0; j < viewUrlArray.length(); j++) {
                            viewUrls.add(viewUrlArray.getString(j));
                        }
                        frequency.setViewUrls(viewUrls);
                        // An entry is kept only when it carries a viewUrl array; entries without
                        // one are parsed and then dropped. An empty array still counts and gives
                        // an empty viewUrls list.
                        frequencies.add(frequency);
                    }
                }
            }
        }
    }


}
