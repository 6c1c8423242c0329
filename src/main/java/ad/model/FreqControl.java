/*
 * Holds the frequency limits for one ad: the daily and total caps, the counts already used against
 * them, and a daily time stamp. It also holds a scope code and the package name derived from that
 * code. Setting the scope through setFreqScope keeps the package name in step with it. The
 * OrDefault getters let callers read null fields as a number of their choosing.
 */
package ad.model;

import java.io.Serializable;

import ad.util.FreqScopeCodec;

public class FreqControl implements Serializable {
    public static final String FREQ_CONTROL = "freq_control";
    public static final String AD_ID = "adid";
    public static final String SCOPE_PACKAGE_NAME = "scope_package_name";
    public static final String FREQ_SCOPE = "freq_scope";
    public static final String DAILY_FREQ = "daily_freq";
    public static final String TOTAL_FREQ = "total_freq";
    public static final String DAILY_FREQ_COUNT = "daily_freq_count";
    public static final String TOTAL_FREQ_COUNT = "total_freq_count";
    public static final String DAILY_FREQ_TIME = "daily_freq_time";
    public Long adId;
    public String scopePackageName;
    public Integer freqScope;
    public Integer dailyFreq;
    public Integer totalFreq;
    public Integer dailyFreqCount;
    public Integer totalFreqCount;
    public Long dailyFreqTime;

    public Long getAdId() {
        return adId;
    }

    /**
     * This recomputes scopePackageName on every call, so a name set through setScopePackageName is
     * replaced by the next scope change.
     */
    public void setFreqScope(Integer freqScope) {
        this.freqScope = freqScope;
        resolveScopePackageName();
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public String getScopePackageName() {
        return scopePackageName;
    }

    public Integer getFreqScope() {
        return freqScope;
    }

    public void setTotalFreq(Integer totalFreq) {
        this.totalFreq = totalFreq;
    }

    public void setTotalFreqCount(Integer totalFreqCount) {
        this.totalFreqCount = totalFreqCount;

    }

    public Integer getTotalFreq() {
        return totalFreq;
    }

    public Integer getTotalFreqCount() {
        return totalFreqCount;
    }

    @Override
    public String toString() {
        return "FreqControl{" +
                ", adId=" + adId +
                ", scopePackageName='" + scopePackageName + '\'' +
                ", freqScope=" + freqScope +
                ", dailyFreq=" + dailyFreq +
                ", totalFreq=" + totalFreq +
                ", dailyFreqCount=" + dailyFreqCount +
                ", totalFreqCount=" + totalFreqCount +
                ", dailyFreqTime=" + dailyFreqTime +
                '}';
    }

    public void setScopePackageName(String scopePackageName) {
        this.scopePackageName = scopePackageName;
    }

    /**
     * For example, when dailyFreqCount is null, getDailyFreqCountOrDefault(0) returns 0. When it
     * is 3, the call returns 3 whatever the default.
     */
    public int getDailyFreqCountOrDefault(int defaultV) {
        return dailyFreqCount != null ? dailyFreqCount : defaultV;
    }

    public Integer getDailyFreqCount() {
        return dailyFreqCount;
    }

    public Long getDailyFreqTime() {
        return dailyFreqTime;
    }

    public int getTotalFreqCountOrDefault(int defaultV) {
        return totalFreqCount != null ? totalFreqCount : defaultV;
    }

    /**
     * Public, so a record filled in field by field without setFreqScope can still derive the name
     * from its stored scope. A null scope is passed on to the codec unchanged.
     */
    public void resolveScopePackageName() {
        scopePackageName = FreqScopeCodec.toScopePackageName(freqScope);
    }

    public void setDailyFreqCount(Integer dailyFreqCount) {
        this.dailyFreqCount = dailyFreqCount;
    }

    public Integer getDailyFreq() {
        return dailyFreq;
    }

    public int getDailyFreqOrDefault(int defaultV) {
        return dailyFreq != null ? dailyFreq : defaultV;
    }

    public int getTotalFreqOrDefault(int defaultV) {
        return totalFreq != null ? totalFreq : defaultV;
    }

    public void setDailyFreqTime(Long dailyFreqTime) {
        this.dailyFreqTime = dailyFreqTime;
    }

    public void setDailyFreq(Integer dailyFreq) {
        this.dailyFreq = dailyFreq;
    }

    /**
     * Returns a primitive long, so a null time never reaches arithmetic on the stored value.
     */
    public long getDailyFreqTimeOrDefault(long defaultV) {
        return dailyFreqTime != null ? dailyFreqTime : defaultV;
    }

}
