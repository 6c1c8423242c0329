/*
 * Holds one queued upload record that describes an ad display: its placement, ad id and key,
 * display time, retry count, frequency settings and result address. A uuid is generated in the
 * constructor. All other fields are boxed and stay null until set, except that
 * getIsTriggeredOrDefault supplies a fallback for isTriggered. The string constants name the
 * stored fields under the TRANSMIT_REQUEST group; timestamp, appName, adType and validateSource
 * have no constant.
 */
package ad.model;

import java.io.Serializable;

import adsdk.data.cursor.CursorMapper;

/**
 * 上传队列
 */
public class AdItem implements Serializable {

    public static final String TRANSMIT_REQUEST = "transmit_request";
    public static final String UUID = "uuid";

    public static final String RESULT_URL = "result_url";
    public static final String APP_VERSION = "app_version";
    public static final String AD_KEY = "ad_key";
    public static final String PLACEMENT_ID = "placement_id";
    public static final String DISPLAY_TIME = "display_time";
    public static final String RETRY_COUNT = "retry_count";
    public static final String PACKAGE_NAME = "package_name";
    public static final String IS_TRIGGERED = "is_triggered";
    public static final String DURATION = "duration";
    public static final String AD_ID = "ad_id";
    public static final String AD_POSITION = "ad_position";

    public static final String CLOSE_DATE = "close_date";
    public static final String AD_FROM = "ad_from";
    public static final String TOTAL_FREQ = "total_freq";
    public static final String DAILY_FREQ = "daily_freq";
    public static final String FREQ_TYPE = "freq_type";
    public static final String AD_SIGN = "ad_sign";

    // UUID
    public String uuid;
    // 应用版本号
    public String appVersion;
    // 广告key
    public String adKey;
    public Long placementId;
    // 展示时间 时间戳
    public Long timestamp;
    /**
     * Separate from timestamp; each has its own getter and setter, and neither is derived from the
     * other.
     */
    public Long displayTime;


    // 重试次数
    public Integer retryCount;

    // 包名
    public String packageName;
    // 应用名称
    public String appName;
    // 结果地址
    public String resultUrl;
    // 应用广告当前是否展示
    public Integer isTriggered;

    // 媒资时间
    public Integer duration;

    public Long adId;
    // 广告位
    public Integer adPosition;

    /**
     * Kept as an Integer, while AdDisplayInfo holds its close date as a Long, so copying between
     * them needs an explicit conversion.
     */
    public Integer closeDate;

    public Integer adType;
    /**
     * freqType, dailyFreq and totalFreq are plain values here; no logic in this class combines or
     * checks them.
     */
    public Integer freqType;

    /**
     * An Integer here, whereas AdPlacement and AdDisplayInfo keep adSign as a String.
     */
    public Integer adSign;


    /**
     * setUuid can replace the generated uuid.
     */
    public AdItem() {
        this.uuid = CursorMapper.generateUuid();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Integer getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(Integer adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public Long getPlacementId() {
        return placementId;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public Long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(Long displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Returns isTriggered unboxed, or defaultValue when it is null; for example, null with 0 gives
     * 0, and 1 with 0 gives 1.
     */
    public int getIsTriggeredOrDefault(int defaultValue) {
        return isTriggered != null ? isTriggered : defaultValue;
    }

    /**
     * Returns the boxed value, which may be null; unlike AdEntry, this class has no OrDefault
     * accessor for the retry count.
     */
    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getIsTriggered() {
        return isTriggered;
    }

    public void setIsTriggered(Integer isTriggered) {
        this.isTriggered = isTriggered;
    }

    /**
     * Labels the output TransmitRequest and prints only some fields: timestamp, appName,
     * closeDate, adType, freqType, adSign, adFrom, the two frequency counts and validateSource are
     * not printed.
     */
    @Override
    public String toString() {
        return "TransmitRequest{" +
                "uuid=" + uuid +
                ", appVersion='" + appVersion + '\'' +
                ", adKey='" + adKey + '\'' +
                ", placementId=" + placementId +
                ", displayTime=" + displayTime +
                ", retryCount=" + retryCount +
                ", packageName='" + packageName + '\'' +
                ", isTriggered=" + isTriggered +
                ", resultUrl=" + resultUrl +
                ", duration=" + duration +
                ", adId=" + adId +
                ", adPosition=" + adPosition +
                '}';
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Integer closeDate) {
        this.closeDate = closeDate;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public Integer getFreqType() {
        return freqType;
    }

    public void setFreqType(Integer freqType) {
        this.freqType = freqType;
    }

    public Integer getAdSign() {
        return adSign;
    }

    public void setAdSign(Integer adSign) {
        this.adSign = adSign;
    }

    /**
     * Declared near the end with their accessors but are ordinary fields like the rest; adFrom,
     * dailyFreq and totalFreq each have a key constant.
     */
    public Integer adFrom;
    public Integer dailyFreq;
    public Integer totalFreq;

    public Integer getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(Integer adFrom) {
        this.adFrom = adFrom;
    }

    public Integer getDailyFreq() {
        return dailyFreq;
    }

    public void setDailyFreq(Integer dailyFreq) {
        this.dailyFreq = dailyFreq;
    }

    public Integer getTotalFreq() {
        return totalFreq;
    }

    public void setTotalFreq(Integer totalFreq) {
        this.totalFreq = totalFreq;
    }

    /**
     * Has no key constant and is absent from toString; it is reachable only through its accessors
     * or the public field.
     */
    public String validateSource;

    public String getValidateSource() {
        return validateSource;
    }

    public void setValidateSource(String validateSource) {
        this.validateSource = validateSource;
    }
}
