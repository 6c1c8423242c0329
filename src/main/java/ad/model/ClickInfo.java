/*
 * Holds one ad monitoring entry: view and click tracking addresses tied to a placement and an ad
 * id, keyed by a uuid generated at construction. The accessors read and write fields directly,
 * with no validation of the URLs.
 */
package ad.model;

import java.io.Serializable;

import adsdk.data.cursor.CursorMapper;

/**
 * 点击监测
 */
public class ClickInfo implements Serializable {

    public static final String UUID = "uuid";

    public static final String PLACEMENT_ID = "placement_id";
    public static final String VIEW_URL = "view_url";
    public static final String AD_ID = "ad_id";
    public static final String CLICK_URL = "click_url";
    public static final String MONITOR = "monitor";

    // UUID
    public String uuid;
    public Long placementId;

    // 观看监测 曝光
    public String viewUrl;
    public Long adId;

    // 点击监测地址
    public String clickUrl;

    /**
     * A primitive int with no key constant, so it defaults to 0, and it is not part of toString.
     */
    public int status;


    /**
     * Each instance gets a new uuid, and setUuid can replace it.
     */
    public ClickInfo() {
        this.uuid = CursorMapper.generateUuid();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Labels the output Monitor and quotes adId like a string even though it is a Long; status is
     * not printed.
     */
    @Override
    public String toString() {
        return "Monitor{" +
                "uuid=" + uuid +
                ", placementId=" + placementId +
                ", viewUrl='" + viewUrl + '\'' +
                ", adId='" + adId + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                '}';
    }
}
