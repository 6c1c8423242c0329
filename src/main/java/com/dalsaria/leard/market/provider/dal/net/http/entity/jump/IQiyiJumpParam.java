/*
 * Holds the parameters for jumping to a video item, filled by Gson from JSON in which the keys cid
 * and startTime map to videoType and playStartTime. The getters for isVip, playEpisode and isTvod
 * replace a missing value with 0 or "0", so callers never get null from those three. isVip()
 * builds a boolean on top of that default.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.jump;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpParam;
import com.google.gson.annotations.SerializedName;

public class IQiyiJumpParam extends JumpParam {
    /**
     * 电影
     */
    public static final int TYPE_FILM = 1969;
    /**
     * 电视剧
     */
    public static final int TYPE_TV = 1970;
    /**
     * 综艺
     */
    public static final int TYPE_VARIETY = 1971;

    /**
     * 单片购买
     */
    public static final int BUY_FILM = 1;

    /**
     * Filled from JSON key cid; boxed, so it stays null when the key is absent.
     */
    @SerializedName("cid")
    private Integer videoType;
    private String  albumId;
    private String  tvId;
    /**
     * 是否是vip
     * 0：非VIP影片
     * 1：VIP影片
     */
    private Integer isVip;
    /**
     * 播放时间
     */
    @SerializedName("startTime")
    private long    playStartTime;
    private String  playEpisode;
    /**
     * 是否单片购买
     * 1=单片购买
     * 0=非单片购买
     */
    private Integer isTvod;


    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public Integer getIsVip() {
        // A missing flag reads as 0, the non-VIP value.
        return isVip == null ? 0 : isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        // True only when the flag is exactly 1; null (read as 0) or any other number gives false.
        return getIsVip() == 1;
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public String getPlayEpisode() {
        // An absent episode reads as the string "0", not null or empty.
        return playEpisode == null ? "0" : playEpisode;
    }

    public void setPlayEpisode(String playEpisode) {
        this.playEpisode = playEpisode;
    }

    public int getIsTvod() {
        // Returns a primitive int with null mapped to 0, so a comparison with BUY_FILM cannot
        // throw on unboxing.
        return isTvod == null ? 0 : isTvod;
    }

    public void setIsTvod(Integer isTvod) {
        this.isTvod = isTvod;
    }

    @Override
    public String toString() {
        // Leaves out videoType and isTvod.
        return "IQiyiJumpParam{" +
                "albumId='" + albumId + '\'' +
                ", tvId='" + tvId + '\'' +
                ", isVip=" + isVip +
                ", playStartTime=" + playStartTime +
                ", playEpisode=" + playEpisode +
                '}';
    }
}
