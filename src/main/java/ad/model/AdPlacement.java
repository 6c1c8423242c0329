/*
 * Binds an ad placement to the ad shown in it (AdDisplayInfo), the app details, the click and view
 * monitors and the frequency-control settings. setFreqScope and resolveScopePackageName keep
 * freqScope and scopePackageName in step by recomputing the package name through FreqScopeCodec.
 * setScopePackageName and direct field writes do not keep them in step. getAdvertisement fails
 * fast with AdException when no ad is attached, while getAdvertisementValue can return null.
 */
package ad.model;

import java.io.Serializable;
import java.util.List;

import ad.util.FreqScopeCodec;
import app.ad.exception.AdException;

/**
 * 广告位信息
 */
public class AdPlacement implements Serializable {

    public static final String AD_PLACEMENT = "ad_placement";

    public static final String PLACEMENT_ID = "placement_id";

    public static final String AD_KEY = "ad_key";
    public static final String TIME_STAMP = "time_stamp";
    public static final String ADID = "adid";
    public static final String FROM_PACKAGE_NAME = "from_package_name";
    public static final String FREQ_SCOPE = "freq_scope";
    public static final String SCOPE_PACKAGE_NAME= "scope_package_name";
    public static final String P_TIME = "p_time";

    public static final String APP_ICON_SWITCH = "app_icon_switch";

    public static final String AD_SIGN = "ad_sign";


    public Long placementId;
    public String fromPackageName;
    public Long adId;
    public Integer status;

    /**
     * Assign it through setFreqScope rather than the public field so that scopePackageName is
     * updated with it; after a direct assignment, call resolveScopePackageName.
     */
    public Integer freqScope;
    public String scopePackageName;

    public String adKey;

    /**
     * app图标开关
     */
    public String appIconSwitch;

    public Long timeStamp;

    /**
     * Separate from timeStamp; no code here relates the two values.
     */
    public Long pTime;

    public AppInfo appInfo;
    public AdDisplayInfo advertisement;

    public List<ClickInfo> monitors;
    public FreqControl freqControl;

    /**
     * Leaves every field null, including advertisement, so getAdvertisement throws until an ad is
     * set.
     */
    public AdPlacement() {

    }

    /**
     * Attaches the ad directly; all other fields remain null.
     */
    public AdPlacement(AdDisplayInfo advertisement) {
        this.advertisement = advertisement;
    }

    public Long getPlacementId() {
        return placementId;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public String getFromPackageName() {
        return fromPackageName;
    }

    public void setFromPackageName(String fromPackageName) {
        this.fromPackageName = fromPackageName;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public Integer getFreqScope() {
        return freqScope;
    }

    /**
     * Writes both fields in one step: scopePackageName is derived from the new freqScope, so a
     * value set earlier through setScopePackageName is overwritten.
     */
    public void setFreqScope(Integer freqScope) {
        this.freqScope = freqScope;
        this.scopePackageName = FreqScopeCodec.toScopePackageName(freqScope);
    }

    public String getScopePackageName() {
        return scopePackageName;
    }

    /**
     * Stores the name without touching freqScope, so the two can disagree until setFreqScope or
     * resolveScopePackageName runs.
     */
    public void setScopePackageName(String scopePackageName) {
        this.scopePackageName = scopePackageName;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Long getPTime() {
        return pTime;
    }

    public void setPTime(Long pTime) {
        this.pTime = pTime;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public List<ClickInfo> getMonitors() {
        return monitors;
    }

    public void setMonitors(List<ClickInfo> monitors) {
        this.monitors = monitors;
    }

    /**
     * Returns the attached ad or null, with no check; use it where a missing ad is an expected
     * case.
     */
    public AdDisplayInfo getAdvertisementValue() {
        return advertisement;
    }

    /**
     * Throws AdException instead of returning null, so callers that need an ad get an error at the
     * point of access.
     */
    public AdDisplayInfo getAdvertisement() {
        if (advertisement == null) {
            throw new AdException("advertisement is null");
        }
        return advertisement;
    }

    public void setAdvertisement(AdDisplayInfo advertisement) {
        this.advertisement = advertisement;
    }

    public FreqControl getFreqControl() {
        return freqControl;
    }

    public void setFreqControl(FreqControl freqControl) {
        this.freqControl = freqControl;
    }

    /**
     * Nests AdDisplayInfo's own string for the ad; status, appInfo, appIconSwitch and adSign are
     * not printed.
     */
    @Override
    public String toString() {
        return "AdPlacement{" +
                ", placementId=" + placementId +
                ", fromPackageName='" + fromPackageName + '\'' +
                ", adId=" + adId +
                ", freqScope=" + freqScope +
                ", scopePackageName='" + scopePackageName + '\'' +
                ", timeStamp=" + timeStamp +
                ", pTime=" + pTime +
                ", monitors=" + monitors +
                ", advertisement=" + advertisement +
                ", freqControl=" + freqControl +
                ", adkey=" + adKey +
                '}';
    }

    /**
     * Recomputes scopePackageName from the current freqScope; use it after freqScope was set
     * without the setter.
     */
    public void resolveScopePackageName() {
        scopePackageName = FreqScopeCodec.toScopePackageName(freqScope);
    }

    public String getAppIconSwitch() {
        return appIconSwitch;
    }

    public void setAppIconSwitch(String appIconSwitch) {
        this.appIconSwitch = appIconSwitch;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String adSign;

    public String getAdSign() {
        return adSign;
    }

    public void setAdSign(String adSign) {
        this.adSign = adSign;
    }
}
