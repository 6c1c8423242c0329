/*
 * Serializable holder of one app entry's data, with plain get and set pairs and no logic. Every
 * numeric field is a primitive int, so a value that was never set reads as 0. Every String field
 * reads as null until it is set. No annotation maps these fields to other key names.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp;

import java.io.Serializable;

public class FlagshipInfo implements Serializable {

    /**
     * Because primitive int fields default to 0, code reading appid, appcode, source, isdisplay,
     * pfen or content_length cannot tell a missing value from a real 0.
     */
    private int appid;
    /**
     * String fields start as null, and each getter returns the stored reference as is, without a
     * default.
     */
    private String baoming;
    private String banben;
    private int appcode;
    private String lastapp;
    private String appsize;
    private int source;
    private String color;
    private int isdisplay;
    private String apptitle;
    private String appico;
    private String upinfo;
    private String md5v;
    private int pfen;
    /**
     * Stored as an int, so it cannot hold a value above Integer.MAX_VALUE, which is 2147483647.
     */
    private int content_length;
    private String downurl;
    private String reurl;
    private String reurl2;
    private String dburl;

    public int getAppid() {
        return appid;
    }

    /**
     * Setters store their argument as is, with no range check, so negative ids or codes are kept.
     */
    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getBaoming() {
        return baoming;
    }

    public void setBaoming(String baoming) {
        this.baoming = baoming;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public int getAppcode() {
        return appcode;
    }

    public void setAppcode(int appcode) {
        this.appcode = appcode;
    }

    public String getLastapp() {
        return lastapp;
    }

    public void setLastapp(String lastapp) {
        this.lastapp = lastapp;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getIsdisplay() {
        return isdisplay;
    }

    public void setIsdisplay(int isdisplay) {
        this.isdisplay = isdisplay;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getUpinfo() {
        return upinfo;
    }

    public void setUpinfo(String upinfo) {
        this.upinfo = upinfo;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public int getPfen() {
        return pfen;
    }

    public void setPfen(int pfen) {
        this.pfen = pfen;
    }

    public int getContent_length() {
        return content_length;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }
}
