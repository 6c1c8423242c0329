/*
 * Parses an ad-delivery body into placements and the ads they show. The placements loop builds
 * AdPlacement records with their monitor ClickInfo entries and a FreqControl, stamping each with
 * the shared adKey and a per-entry timestamp. The ads loop builds AdDisplayInfo records with their
 * AdContent media. A JSONException anywhere is swallowed, so fields filled before it stay as
 * parsed and later ones are skipped. status is never read from the body and changes only through
 * setStatus.
 */
package app.ad.parse;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.model.AdContent;
import ad.model.AdDisplayInfo;
import ad.model.AdPlacement;
import ad.model.ClickInfo;
import ad.model.FreqControl;
import app.util.JsonUtils;

public class AdResponse extends BaseHttpResponse {
    public static final String TYPE = "protected";
    public String appIcon;
    public List<AdPlacement> placements;
    public List<AdDisplayInfo> ads;
    public String adKey;
    public String appIconMd5;
    /**
     * Defaults to 0, which isStatusOk treats as success, so a response stays ok until setStatus
     * stores another value.
     */
    public int status;

    public String getAdKey() {
        return adKey;
    }

    public List<AdPlacement> getPlacements() {
        return placements;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setAds(List<AdDisplayInfo> ads) {
        this.ads = ads;
    }

    public void setAppIconMd5(String appIconMd5) {
        this.appIconMd5 = appIconMd5;
    }

    public List<AdDisplayInfo> getAds() {
        return ads;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppIconMd5() {
        return appIconMd5;
    }

    public boolean isStatusOk() {
        return status == 0;
    }

    public void setPlacements(List<AdPlacement> placements) {
        this.placements = placements;
    }

    @Override
    public void parseBody(JSONObject jsonObj) throws Throwable {
        try {
            adKey = JsonUtils.optString(jsonObj, "adkey");
            appIcon = JsonUtils.optString(jsonObj, "appicon");
            appIconMd5 = JsonUtils.optString(jsonObj, "appiconmd5");
            // Always replaced with a fresh list, so placements is non-null after parseBody even
            // when "placements" is missing; ads, by contrast, is assigned only when its array
            // exists.
            placements = new ArrayList<>();
            JSONArray jsonArr = JsonUtils.optJsonArray(jsonObj, "placements");
            // Read once so that every placement in this response is stamped from the same instant.
            long now = System.currentTimeMillis();
            if (jsonArr != null) {
                int len = jsonArr.length();
                for (int i = 0; i < len; i++) {
                    JSONObject object = jsonArr.getJSONObject(i);
                    if (object != null) {
                        AdPlacement placement = new AdPlacement();
                        Long placementId = JsonUtils.optLong(object, "placementid");
                        placement.setPlacementId(placementId);
                        placement.setAdKey(adKey);
                        // Both ids may be null Longs. They are copied unchanged into the placement
                        // and every ClickInfo, and adId also goes into the FreqControl.
                        Long adId = JsonUtils.optLong(object, "adid");
                        placement.setAdId(adId);
                        placement.setFromPackageName(DalsariaAdManager.getInstance().getPackageName());
                        // Subtracting the index keeps timestamps distinct and descending in array
                        // order. With now = 5000, entries 0, 1 and 2 get 5000, 4999 and 4998, so
                        // earlier entries count as newer.
                        placement.setTimeStamp(now - i);
                        placement.setAppIconSwitch(JsonUtils.optString(object, "appiconSwitch"));
                        placement.setAdSign(JsonUtils.optString(object, "adsign"));
                        placement.setPTime(JsonUtils.optLong(object, "expiry"));
                        List<ClickInfo> clickInfos = new ArrayList<>();
                        JSONArray monitorsJson = JsonUtils.optJsonArray(object, "monitors");
                        if (monitorsJson != null) {
                            int monitorsSize = monitorsJson.length();
                            for (int index = 0; index < monitorsSize; index++) {
                                // A non-object monitor element throws JSONException, which the
                                // outer catch swallows, ending the whole parse before this
                                // placement is added.
                                JSONObject monitorObj = monitorsJson.getJSONObject(index);
                                String viewUrl = JsonUtils.optString(monitorObj, "viewurl");
                                String clickUrl = JsonUtils.optString(monitorObj, "clickurl");
                                ClickInfo clickInfo = new ClickInfo();
                                clickInfo.setPlacementId(placementId);
                                clickInfo.setAdId(adId);
                                clickInfo.setViewUrl(viewUrl);
                                clickInfo.setClickUrl(clickUrl);
                                clickInfos.add(clickInfo);
                            }
                        }
                        // Set even when "monitors" is absent, so a parsed placement always has a
                        // non-null, possibly empty, monitor list.
                        placement.setMonitors(clickInfos);

                        FreqControl freqControl = new FreqControl();
                        freqControl.setAdId(adId);
                        // The single "freqtype" value feeds both the FreqControl's scope and the
                        // placement's own scope, so the two always match after parsing.
                        Integer freqType = JsonUtils.optInt(object, "freqtype");
                        freqControl.setDailyFreq(JsonUtils.optInt(object, "dailyfreq"));
                        freqControl.setTotalFreq(JsonUtils.optInt(object, "totalfreq"));
                        freqControl.setFreqScope(freqType);
                        placement.setFreqControl(freqControl);

                        placement.setFreqScope(freqType);

                        placements.add(placement);
                    }
                }
            }
            JSONArray adsJsonArr = JsonUtils.optJsonArray(jsonObj, "ads");
            if (adsJsonArr != null) {
                // Created only when "ads" exists. Otherwise getAds returns whatever was there
                // before, which is null on a fresh instance.
                ads = new ArrayList<>();
                int len = adsJsonArr.length();
                for (int i = 0; i < len; i++) {
                    JSONObject object = adsJsonArr.getJSONObject(i);
                    if (object != null) {
                        Long adId = JsonUtils.optLong(object, "adid");
                        AdDisplayInfo ad = new AdDisplayInfo();
                        ad.setAdId(adId);
                        Integer adType = JsonUtils.optInt(object, "adtype");
                        ad.setAdType(adType);
                        ad.setSettlement(JsonUtils.optString(object, "settlement"));
                        ad.setSeconds(JsonUtils.optInt(object, "seconds"));
                        ad.setOpenDate(JsonUtils.optLong(object, "opendate"));
                        // Must be set before the content loop, which copies getCloseDate into each
                        // AdContent's close time.
                        ad.setCloseDate(JsonUtils.optLong(object, "closedate"));
                        ad.setClickable(JsonUtils.optInt(object, "clickable"));
                        ad.setClickParams(JsonUtils.optString(object, "clickparams"));
                        ad.setIsFullscreen(JsonUtils.optInt(object, "isfullscreen"));
                        ad.setShowAd(JsonUtils.optInt(object, "isshowad"));
                        ad.setSkipTime(JsonUtils.optInt(object, "skiptime"));
                        ad.setUrl(JsonUtils.optString(object, "url"));
                        ad.setAdPosition(JsonUtils.optInt(object, "adposition"));
                        ad.setAdFrom(JsonUtils.optInt(object, "adfrom"));
                        // When "content" is missing, the ad is still added, without contents.
                        JSONArray contentJsonArr = JsonUtils.optJsonArray(object, "content");
                        if (contentJsonArr != null) {
                            List<AdContent> contents = new ArrayList<>();
                            int contentLen = contentJsonArr.length();
                            for (int j = 0; j < contentLen; j++) {
                                // A non-object content element throws JSONException; the outer
                                // catch then ends the parse before this ad is added.
                                JSONObject contentObj = contentJsonArr.getJSONObject(j);
                                AdContent adContent = new AdContent();
                                // Each AdContent carries its parent ad's id and type as well as
                                // its own media fields.
                                adContent.setAdId(adId);
                                adContent.setAdType(adType);
                                adContent.setAdMediaUrl(JsonUtils.optString(contentObj, "originalurl"));
                                adContent.setMd5(JsonUtils.optString(contentObj, "originalmd5"));
                                adContent.setConverUrl(JsonUtils.optString(contentObj, "coverurl"));
                                adContent.setConverMd5(JsonUtils.optString(contentObj, "covermd5"));
                                adContent.setM3u8Url(JsonUtils.optString(contentObj, "m3u8url"));
                                adContent.setCloseTime(ad.getCloseDate());
                                adContent.setFileLength(JsonUtils.optInt(contentObj, "materialbyte"));
                                contents.add(adContent);
                            }
                            ad.setContents(contents);
                        }
                        ads.add(ad);
                    }
                }
            }
        } catch (JSONException ignore) {
        }
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
