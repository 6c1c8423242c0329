/*
 * Holds one ad material record: its ids, media URL and checksum, type, a conversion URL with its
 * checksum, an M3U8 stream URL, a close time and a file checksum. String constants name each
 * stored field. The fields are public and may be null. Two getters turn null into a default value,
 * and only the no-argument constructor assigns a uuid.
 */
package ad.model;

import java.io.Serializable;

import adsdk.data.cursor.CursorMapper;

public class AdContent implements Serializable {

    /**
     * AD_CONTENT names the record set as a whole, and the other constants name single fields.
     * MATERIAL_BYTE has no matching field in this class.
     */
    public static final String AD_CONTENT = "ad_content";
    public static final String UUID = "uuid";
    public static final String AD_ID = "adid";
    public static final String AD_MEDIA_URL = "ad_media_url";
    public static final String MD5 = "md5";
    public static final String AD_TYPE = "ad_type";
    public static final String CONVER_URL = "converurl";
    public static final String CONVER_MD5 = "convermd5";
    public static final String M3U8_URL = "m3u8url";
    public static final String CLOSE_TIME = "closetime";
    public static final String FILE_MD5 = "file_md5";
    public static final String MATERIAL_BYTE = "materialbyte";

    public String uuid;
    public Long adId;
    public String adMediaUrl;
    public String md5;
    public Integer fileLength;
    public Integer adType;
    public String converurl;
    public String convermd5;
    public String m3u8Url;
    public Long closeTime;
    public String fileMd5;

    /**
     * Every record built this way gets a fresh uuid from CursorMapper. A record meant to keep an
     * existing identity needs setUuid afterwards.
     */
    public AdContent() {
        uuid = CursorMapper.generateUuid();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getAdId() {
        return adId;
    }

    public String getAdMediaUrl() {
        return adMediaUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public Integer getAdType() {
        return adType;
    }

    public String getConverMd5() {
        return convermd5;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    /**
     * Null maps to 0L, so a caller cannot tell an unset close time from a close time of zero.
     */
    public long getCloseTime() {
        return closeTime == null ? 0L : closeTime;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    @Override
    public String toString() {
        // fileMd5 is not included in this text.
        return "AdContent{" +
                "uuid=" + uuid +
                ", adId=" + adId +
                ", adMediaUrl='" + adMediaUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", fileLength='" + fileLength + '\'' +
                ", adType=" + adType +
                ", converurl=" + converurl +
                ", convermd5=" + convermd5 +
                ", m3u8url=" + m3u8Url +
                ", closetime=" + closeTime +
                '}';
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public void setConverUrl(String converUrl) {
        this.converurl = converUrl;
    }

    public void setConverMd5(String converMd5) {
        this.convermd5 = converMd5;
    }

    public String getConverUrl() {
        return converurl;
    }

    public void setM3u8Url(String m3u8Url) {
        this.m3u8Url = m3u8Url;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public Integer getFileLength() {
        // Null maps to -1, so a negative length means no length was set.
        return fileLength == null ? -1 : fileLength;
    }

    /**
     * Unlike the no-argument constructor, this leaves uuid null.
     */
    public AdContent(Long adId) {
        this.adId = adId;
    }

    public void setCloseTime(Long closeTime) {
        this.closeTime = closeTime;
    }

    public void setAdMediaUrl(String adMediaUrl) {
        this.adMediaUrl = adMediaUrl;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public void setFileLength(Integer fileLength) {
        this.fileLength = fileLength;
    }

}
