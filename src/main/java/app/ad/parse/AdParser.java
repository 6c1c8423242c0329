/*
 * Turns an HTTP response body into an AdPlacement held in the public ad field, read back through
 * getAd. parseBody accepts one of two shapes. The first is a single ad object, mapped into
 * placement identity, app icon, display settings, frequency caps, optional media content, monitor
 * URLs and an optional jump-app target with router data. The second is an apps array, mapped into
 * a list of AdInfo entries. Router arguments go through parseArgs, which recurses into nested
 * bundle values.
 */
package app.ad.parse;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.model.AdContent;
import ad.model.AdDisplayInfo;
import ad.model.AdPlacement;
import ad.model.AppInfo;
import ad.model.ClickInfo;
import ad.model.FreqControl;
import ad.model.MaterialType;
import app.ad.popup.AdInfo;
import app.util.JsonUtils;
import adsdk.core.internal.util.router.RouterInfo;

public class AdParser extends BaseHttpResponse {

    /**
     * Set by parseBody or setAd. It starts as null and stays null until a body carrying ad or apps
     * is parsed.
     */
    public AdPlacement ad;

    public AdPlacement getAd() {
        return ad;
    }

    public void setAd(AdPlacement ad) {
        this.ad = ad;
    }

    /**
     * A top-level "ad" object wins over "apps". If both are absent, ad keeps whatever it held
     * before. On a JSONException, ad is restored to its previous value and the exception is
     * rethrown to the caller.
     */
    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        AdPlacement previousAd = ad;
        try {
            // The icon fields come from the top-level object, not from ad, and they are used only
            // when an ad object is present.
            String appicon = JsonUtils.optString(jsonObject, "appicon");
            String appiconmd5 = JsonUtils.optString(jsonObject, "appiconmd5");

            JSONObject adObject = JsonUtils.optJsonObject(jsonObject, "ad");
            JSONArray apps = JsonUtils.optJsonArray(jsonObject, "apps");

            if (adObject != null) {
                // ad is assigned before the required getLong/getString/getInt reads. If one of
                // them throws, ad is restored to its previous value.
                ad = new AdPlacement();
                ad.setAdId(adObject.getLong("adid"));
                ad.setAdSign(adObject.getString("adsign"));
                // adkey is also read from the top level, beside ad rather than inside it.
                ad.setAdKey(JsonUtils.optString(jsonObject, "adkey"));
                // TextUtils.isEmpty is true for both null and "", so a missing or blank appicon
                // gives switch "0" and any other value gives "1".
                ad.setAppIconSwitch(!TextUtils.isEmpty(appicon) ? "1" : "0");
                AppInfo appInfo = new AppInfo();
                appInfo.setIconMd5(appiconmd5);
                appInfo.setIconUrl(appicon);
                ad.setAppInfo(appInfo);

                AdDisplayInfo adDisplayInfo = new AdDisplayInfo();
                adDisplayInfo.setAdSign(ad.getAdSign());
                // Each of these ten getInt/getString reads throws JSONException when its key is
                // missing or not convertible, so every one of these fields is required for the ad
                // branch to succeed.
                adDisplayInfo.setAdFrom(adObject.getInt("adfrom"));
                adDisplayInfo.setSeconds(adObject.getInt("seconds"));
                adDisplayInfo.setClickable(adObject.getInt("clickable"));
                adDisplayInfo.setClickParams(adObject.getString("clickparams"));
                adDisplayInfo.setIsFullscreen(adObject.getInt("isfullscreen"));
                adDisplayInfo.setShowAd(adObject.getInt("isshowad"));
                adDisplayInfo.setSkipTime(adObject.getInt("skiptime"));
                adDisplayInfo.setUrl(adObject.getString("url"));
                adDisplayInfo.setAdType(adObject.getInt("adtype"));
                adDisplayInfo.setAdPosition(adObject.getInt("adposition"));


                FreqControl freqControl = new FreqControl();
                // adid is read a second time so that the cap record carries the same id as the
                // placement.
                freqControl.setAdId(adObject.getLong("adid"));
                // The three caps are optional and passed through unchanged. Unlike macstate below,
                // they get no default here.
                Integer freqtype = JsonUtils.optInt(adObject, "freqtype");
                Integer dailyFreq = JsonUtils.optInt(adObject, "dailyfreq");
                Integer totalFreq = JsonUtils.optInt(adObject, "totalfreq");
                freqControl.setDailyFreq(dailyFreq);
                freqControl.setTotalFreq(totalFreq);
                freqControl.setFreqScope(freqtype);
                ad.setFreqControl(freqControl);


                // Without a content object the display info gets no contents list at all. With
                // one, the list holds exactly that single entry.
                JSONObject content = JsonUtils.optJsonObject(adObject, "content");
                if (content != null) {
                    AdContent adContent = new AdContent();
                    adContent.setAdMediaUrl(JsonUtils.optString(content, "originalurl"));
                    adContent.setMd5(JsonUtils.optString(content, "originalmd5"));
                    adContent.setConverUrl(JsonUtils.optString(content, "coverurl"));
                    adContent.setConverMd5(JsonUtils.optString(content, "covermd5"));
                    adContent.setM3u8Url(JsonUtils.optString(content, "m3u8url"));
                    adContent.setFileLength(JsonUtils.optInt(content, "materialbyte"));
                    List<AdContent> adContents = new ArrayList<>();
                    adContents.add(adContent);
                    adDisplayInfo.setContents(adContents);
                }
                // The list is built even when monitors is absent, so setMonitors always receives a
                // list, which is empty in that case.
                List<ClickInfo> clickInfos = new ArrayList<>();
                JSONArray monitors = JsonUtils.optJsonArray(adObject, "monitors");
                if (monitors != null) {
                    int length = monitors.length();
                    for (int i = 0; i < length; i++) {
                        // A non-object element throws here and ends the whole parse, restoring the
                        // previous ad.
                        JSONObject o = monitors.getJSONObject(i);
                        String viewurl = JsonUtils.optString(o, "viewurl");
                        String clickurl = JsonUtils.optString(o, "clickurl");
                        Integer macstate = JsonUtils.optInt(o, "macstate");

                        ClickInfo clickInfo = new ClickInfo();
                        clickInfo.setViewUrl(viewurl);
                        clickInfo.setClickUrl(clickurl);
                        // A missing macstate becomes status 0. For example, {"viewurl":"v"} yields
                        // view URL v and status 0.
                        clickInfo.setStatus(macstate == null ? 0 : macstate);
                        clickInfos.add(clickInfo);
                    }
                }
                ad.setMonitors(clickInfos);
                JSONObject jumpApp = JsonUtils.optJsonObject(adObject, "jumpapp");
                if (jumpApp != null) {
                    AdInfo adInfo = new AdInfo();
                    // These reads use org.json optString, which returns "" for absent keys, so
                    // none of these fields is null. Keys land in setters whose names do not match
                    // them: md5 goes to setStaticUrl, applength to setSwitchUrl, vcode to
                    // setReturnUrl and vname to setPublicUrl. Readers of AdInfo depend on this
                    // mapping.
                    adInfo.setAppName(jumpApp.optString("appname"));
                    adInfo.setPackageName(jumpApp.optString("packname"));
                    adInfo.setStaticUrl(jumpApp.optString("md5"));
                    adInfo.setImageUrl(jumpApp.optString("url"));
                    adInfo.setDescription(jumpApp.optString("url2"));
                    adInfo.setThrowsUrl(jumpApp.optString("url3"));
                    adInfo.setSwitchUrl(jumpApp.optString("applength"));
                    adInfo.setReturnUrl(jumpApp.optString("vcode"));
                    adInfo.setPublicUrl(jumpApp.optString("vname"));
                    // The private URL field holds the placement's ad sign as text, not a value
                    // taken from jumpapp.
                    adInfo.setPrivateUrl(String.valueOf(ad.getAdSign()));
                    JSONObject jumpurl = JsonUtils.optJsonObject(jumpApp, "jumpurl");
                    if (jumpurl != null) {
                        RouterInfo routerInfo = new RouterInfo();
                        // Router data is built only when jumpurl is present. Without it, adMeta
                        // stays unset.
                        routerInfo.setFlags(JsonUtils.optInt(jumpurl, "flags"));
                        routerInfo.setIntentType(JsonUtils.optInt(jumpurl, "intentType"));
                        routerInfo.setPackageName(JsonUtils.optString(jumpurl, "packageName"));
                        routerInfo.setStartType(JsonUtils.optInt(jumpurl, "startType"));
                        JSONObject actionObject = JsonUtils.optJsonObject(jumpurl, "actionObject");
                        if (actionObject != null) {
                            RouterInfo.ActionObjectBean actionObjectBean = new RouterInfo.ActionObjectBean();
                            actionObjectBean.setActionString(JsonUtils.optString(actionObject, "actionString"));
                            actionObjectBean.setActionUri(JsonUtils.optString(actionObject, "actionUri"));
                            actionObjectBean.setComponentString(JsonUtils.optString(actionObject, "componentString"));
                            routerInfo.setActionObject(actionObjectBean);
                        }
                        // parseArgs returns null for an absent or empty array, so args are set
                        // only when the array has elements. They can still be an empty list if
                        // every element was rejected.
                        List<RouterInfo.PactData> args = parseArgs(JsonUtils.optJsonArray(jumpurl, "args"));
                        if (args != null) {
                            routerInfo.setArgs(args);
                        }
                        JSONArray category = JsonUtils.optJsonArray(jumpurl, "category");
                        if (category != null) {
                            // An empty category array leaves categories unset rather than setting
                            // a zero-length array.
                            int length = category.length();
                            if (length > 0) {
                                String[] categories = new String[length];
                                for (int i = 0; i < length; i++) {
                                    categories[i] = category.getString(i);
                                }
                                routerInfo.setCategories(categories);
                            }
                        }

                        adInfo.setAdMeta(routerInfo);
                    }
                    adDisplayInfo.setAppEntity(adInfo);
                }

                // The display info is attached last, after its content and jump-app parts are
                // filled in.
                ad.setAdvertisement(adDisplayInfo);
            } else if (apps != null) {
                // No single ad: the placement carries a list of apps instead
                ad = new AdPlacement();
                AdDisplayInfo adDisplayInfo = new AdDisplayInfo();
                // In this branch no ad id, sign, key, icon, caps or monitors are set. The
                // placement gets only an advertisement with type APP and the app list.
                adDisplayInfo.setAdType(MaterialType.APP.getValue());
                List<AdInfo> appInfos = new ArrayList<>();
                for (int i = 0; i < apps.length(); i++) {
                    // Every element must be an object. One that is not throws, and the previous ad
                    // is restored.
                    JSONObject o = apps.getJSONObject(i);
                    AdInfo appInfo = new AdInfo();
                    // As in jumpapp, keys land in setters that do not match their names:
                    // distributeid goes to setTitle, title to setAppName and appico to
                    // setClickUrl. Absent keys become "".
                    appInfo.setTitle(o.optString("distributeid"));
                    appInfo.setAppName(o.optString("title"));
                    appInfo.setClickUrl(o.optString("appico"));
                    appInfo.setImageUrl(o.optString("url1"));
                    appInfo.setDescription(o.optString("url2"));
                    appInfo.setThrowsUrl(o.optString("url3"));
                    appInfo.setPackageName(o.optString("packname"));
                    appInfo.setSwitchUrl(o.optString("size"));
                    appInfo.setStaticUrl(o.optString("md5v"));
                    appInfo.setPrivateUrl(o.optString("appdistribute"));
                    appInfo.setPublicUrl(o.optString("appvname"));
                    appInfo.setReturnUrl(o.optString("appvcode"));
                    appInfo.setNativeUrl(o.optString("appchannel"));
                    appInfos.add(appInfo);
                }
                adDisplayInfo.setAppData(appInfos);
                ad.setAdvertisement(adDisplayInfo);
            }

        } catch (JSONException e) {
            // Only JSONException is caught. Any other Throwable propagates and leaves ad at the
            // partly built placement.
            ad = previousAd;
            throw e;
        }
    }

    /**
     * Parses router argument objects, each of which needs key, value and vtype. Returns null for a
     * null or empty array, otherwise a list of the elements that parsed, in their original order.
     * For example, [{"key":"a","value":"1","vtype":"s"},{"key":"b"}] gives one entry, because the
     * second element lacks value and its exception is swallowed.
     */
    private List<RouterInfo.PactData> parseArgs(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        if (length > 0) {

            List<RouterInfo.PactData> dataList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                try {
                    // Any exception inside one element, including a non-object element, skips only
                    // that element and leaves the rest of the list intact.
                    JSONObject object = jsonArray.getJSONObject(i);
                    RouterInfo.PactData pactData = new RouterInfo.PactData();
                    pactData.setKey(object.getString("key"));
                    pactData.setValue(object.getString("value"));
                    pactData.setType(object.getString("vtype"));

                    // Nested bundle values are parsed recursively
                    JSONArray bundleValue = JsonUtils.optJsonArray(object, "bundleValue");
                    // Nested bundles follow the same rules, so a bad nested element is dropped
                    // without losing the outer entry. An empty bundleValue leaves the bundle
                    // unset.
                    if (bundleValue != null && bundleValue.length() > 0) {
                        if (parseArgs(bundleValue) != null) {
                            pactData.setBundleValue(parseArgs(bundleValue));
                        }
                    }
                    dataList.add(pactData);
                } catch (Exception e) {
                }
            }
            return dataList;
        }
        return null;
    }

}
