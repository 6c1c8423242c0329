/*
 * Holds one cached monitoring record, with its placement, monitor payload, retry count and package
 * name, under a uuid generated at construction. Identity rests on uuid alone: equals and hashCode
 * ignore every other field, so two records with the same uuid and different monitors compare
 * equal.
 */
package ad.model;

import java.io.Serializable;

import adsdk.data.cursor.CursorMapper;

/**
 * 第三方监播缓存表
 */
public class AdEntry implements Serializable {

    public static final String MONITOR_CACHE = "monitor_cache";
    public static final String UUID = "uuid";
    public static final String PLACEMENT_ID = "placement_id";
    public static final String MONITOR = "monitor";
    public static final String RETRY_COUNT = "retry_count";
    public static final String PACKAGE_NAME = "package_name";

    // UUID
    public String uuid;
    //定位
    public Long placementId;
    public String monitor;
    // 重试次数
    public Integer retryCount;

    // 包名
    public String packageName;

    /**
     * setUuid can overwrite this generated value.
     */
    public AdEntry() {
        this.uuid = CursorMapper.generateUuid();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public Long getPlacementId() {
        return placementId;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    /**
     * Unboxes retryCount only when it is set and otherwise returns defaultValue; for example, null
     * with 0 gives 0.
     */
    public int getRetryCountOrDefault(int defaultValue) {
        return retryCount != null ? retryCount : defaultValue;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals an AdEntry, even with the
        // same uuid.
        if (o == null || AdEntry.class != o.getClass()) return false;

        AdEntry adEntry = (AdEntry) o;

        if (uuid != null ? !uuid.equals(adEntry.uuid) : adEntry.uuid != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing uuid alone, giving 0 when it is null; changing uuid while the
        // entry is in a HashSet or is a HashMap key leaves it under the old hash.
        return uuid != null ? uuid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MonitorCache{" +
                "uuid=" + uuid +
                ", monitor='" + monitor + '\'' +
                ", placementId=" + placementId +
                ", retryCount=" + retryCount +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
