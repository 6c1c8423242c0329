package ad.model;

import java.util.List;

/**
 * One entry of an ad list answer: an ad's display limits and the urls to ping when it is viewed.
 */
public class AdFrequency {
    public int adId;
    public int dailyFreq;
    public int totalFreq;
    public int freqType;
    public int showSeconds;
    public int pid;
    public int macUpp;
    public List<String> viewUrls;

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setDailyFreq(int dailyFreq) {
        this.dailyFreq = dailyFreq;
    }

    public void setTotalFreq(int totalFreq) {
        this.totalFreq = totalFreq;
    }

    public void setFreqType(int freqType) {
        this.freqType = freqType;
    }

    public void setShowSeconds(int showSeconds) {
        this.showSeconds = showSeconds;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setMacUpp(int macUpp) {
        this.macUpp = macUpp;
    }

    public void setViewUrls(List<String> viewUrls) {
        this.viewUrls = viewUrls;
    }
}
