/*
 * Describes one ad as it is shown: its scheduling window, display time, click behaviour, position,
 * attached app entries and content items. Most values are boxed, so an absent value stays null.
 * The ...OrDefault accessors turn null into the caller's fallback instead of unboxing it and
 * throwing. The string constants name the stored fields, with ADVERTISEMENT as the group name;
 * this class never reads them itself.
 */
package ad.model;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.io.Serializable;
import java.util.List;

import app.ad.popup.AdInfo;

public class AdDisplayInfo implements Serializable {

    public static final String ADVERTISEMENT = "advertisement";

    public static final String ADID = "adid";
    public static final String AD_TYPE = "ad_type";
    public static final String SETTLEMENT = "settlement";

    public static final String SECONDS = "seconds";
    public static final String OPEN_DATE = "open_date";
    public static final String CLOSE_DATE = "close_date";
    public static final String CLICKABLE = "clickable";
    public static final String CLICK_PARAMS = "click_params";
    public static final String AD_POSITION = "ad_position";
    public static final String IS_FULLSCREEN = "is_fullscreen";
    public static final String IS_SHOW_AD = "is_show_ad";
    public static final String SKIP_TIME = "skip_time";
    public static final String AD_FROM = "ad_from";
    public static final String URL = "url";

    public Long adId;

    /**
     * Null when unknown; read it through getAdTypeOrDefault to get a primitive without risking a
     * NullPointerException from unboxing.
     */
    public Integer adType;

    public Integer adFrom;
    public String url;
    // 结算广告
    public String settlement;
    //停留时长
    public Integer seconds;

    // 广告排期 开始时间
    public Long openDate;

    // 广告排期 截止时间
    public Long closeDate;

    // 是否可跳转 1:可跳转 0:不可跳转
    public Integer clickable;
    /**
     * Has no accessors and no key constant; it appears only in toString.
     */
    public Integer weight;

    // 点击跳转参数
    public String clickParams;
    // 是否优先展示广告
    public Integer showAd;

    /**
     * Has no OrDefault accessor, so callers reading it as an int must handle null themselves.
     */
    public Integer isFullscreen;

    public Integer skipTime;

    // 广告位置
    public Integer adPosition;

    public AdInfo appEntity;

    public List<AdInfo> appData;

    public List<AdContent> contents;

    public AdDisplayInfo() {

    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    /**
     * Returns adType unboxed, or defaultValue when adType is null; for example, null with 2 gives
     * 2, and 5 with 2 gives 5.
     */
    public int getAdTypeOrDefault(int defaultValue) {
        return adType != null ? adType : defaultValue;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public List<AdContent> getContents() {
        return contents;
    }

    public void setContents(List<AdContent> contents) {
        this.contents = contents;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public int getSecondsOrDefault(int defaultValue) {
        return seconds != null ? seconds : defaultValue;
    }

    public Long getOpenDate() {
        return openDate;
    }

    public void setOpenDate(Long openDate) {
        this.openDate = openDate;
    }

    /**
     * The ternary mixes Long and long, so openDate is unboxed only after the null check;
     * getOpenDateOrDefault(0L) returns 0 for an unscheduled ad.
     */
    public long getOpenDateOrDefault(long defaultValue) {
        return openDate != null ? openDate : defaultValue;
    }

    public Long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Long closeDate) {
        this.closeDate = closeDate;
    }

    public long getCloseDateOrDefault(long defaultValue) {
        return closeDate != null ? closeDate : defaultValue;
    }

    public Integer getClickable() {
        return clickable;
    }

    public void setClickable(Integer clickable) {
        this.clickable = clickable;
    }

    /**
     * Any positive stored value counts as clickable: 1 and 3 give true, 0 and -1 give false, and
     * null returns defaultValue.
     */
    public boolean isClickableOrDefault(boolean defaultValue) {
        return clickable != null ? (clickable > 0) : defaultValue;
    }

    public String getClickParams() {
        return clickParams;
    }

    public void setClickParams(String clickParams) {
        this.clickParams = clickParams;
    }

    public Integer getShowAd() {
        return showAd;
    }

    public void setShowAd(Integer showAd) {
        this.showAd = showAd;
    }

    public int getShowAdOrDefault(int defaultValue) {
        return showAd != null ? showAd : defaultValue;
    }

    public Integer getIsFullscreen() {
        return isFullscreen;
    }

    public void setIsFullscreen(Integer isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    public AdInfo getAppEntity() {
        return appEntity;
    }

    public void setAppEntity(AdInfo appEntity) {
        this.appEntity = appEntity;
    }

    /**
     * Lists the ad's fields for debugging under the label Advertisement; status, adSign and flags
     * are left out.
     */
    @Override
    public String toString() {
        return "Advertisement{" +
                "adId=" + adId +
                ", adType=" + adType +
                ", settlement='" + settlement + '\'' +
                ", contents=" + contents +
                ", seconds=" + seconds +
                ", openDate=" + openDate +
                ", closeDate=" + closeDate +
                ", clickable=" + clickable +
                ", weight=" + weight +
                ", clickParams='" + clickParams + '\'' +
                ", showAd=" + showAd +
                ", adFrom=" + adFrom +
                ", skipTime=" + skipTime +
                ", url='" + url + '\'' +
                ", adPosition=" + adPosition +
                ", isFullscreen=" + isFullscreen +
                ", appEntity=" + appEntity +
                ", appData=" + appData +
                '}';
    }

    public Integer getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(Integer adFrom) {
        this.adFrom = adFrom;
    }

    public int getSkipTimeOrDefault(int defaultValue) {
        return skipTime != null ? skipTime : defaultValue;
    }

    public Integer getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(Integer skipTime) {
        this.skipTime = skipTime;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<AdInfo> getAppData() {
        return appData;
    }

    public void setAppData(List appData) {
        this.appData = appData;
    }

    /**
     * Unlike the other OrDefault accessors it takes no argument: a null position falls back to the
     * id of AdPosition.SPLASH, and a set position is returned as is.
     */
    public Integer getAdPositionOrDefault() {
        return adPosition == null ? AdPosition.SPLASH.getId() : adPosition;
    }

    public void setAdPosition(Integer adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Has no key constant and is carried only through getStatus and setStatus.
     */
    public Integer status;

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

    /**
     * May be null or shorter than the caller expects; read entries through getFlag, which guards
     * both cases.
     */
    public int[] flags;

    /**
     * Flag at the given index, 0 when there is none.
     */
    public int getFlag(int index) {
        // Checks for a null array, a negative index and an index past the end before reading; with
        // flags {5, 7}, index 1 gives 7, while index 2 or -1 gives 0.
        return flags != null && index >= 0 && index < flags.length ? flags[index] : 0;
    }
}
