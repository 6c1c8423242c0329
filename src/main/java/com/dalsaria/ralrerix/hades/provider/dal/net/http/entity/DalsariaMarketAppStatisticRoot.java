/*
 * Serializable bean of app and device fields for a statistics report, all held as strings. Each
 * getter replaces a null field with a fallback. Type, gengxin, vcode, romcode and simple fall back
 * to "-1". The other fields fall back to the text in the unknown field. Setters store values
 * unchanged, so the fallback is applied only when a value is read.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http.entity;

import java.io.Serializable;

public class DalsariaMarketAppStatisticRoot implements Serializable{
    private String appid;
    private String type;
    private String gengxin;
    private String model;
    private String trans;
    private String chanel;
    private String vcode;
    private String sdkinfo;
    private String vname;
    private String packagename;
    private String romcode;
    private String simple;
    private String brand;
    /**
     * Fallback text shared by the getters. As a non-transient instance field, it is also written
     * out when the object is serialized.
     */
    private String unknown = "unknown";

    public String getAppid() {
        // Only null triggers the fallback; an empty string is returned as it is.
        return (appid == null) ? unknown : appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Example: if setType was never called, getType() returns "-1"; after setType("2") it returns
     * "2".
     */
    public String getType() {
        return (type == null) ? "-1" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGengxin() {
        return (gengxin == null) ? "-1" : gengxin;
    }

    public void setGengxin(String gengxin) {
        this.gengxin = gengxin;
    }

    public String getModel() {
        return (model == null) ? unknown : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTrans() {
        return (trans == null) ? unknown : trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getChanel() {
        return (chanel == null) ? unknown : chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public String getVcode() {
        return (vcode == null) ? "-1" : vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getSdkinfo() {
        return (sdkinfo == null) ? unknown : sdkinfo;
    }

    public void setSdkinfo(String sdkinfo) {
        this.sdkinfo = sdkinfo;
    }

    public String getVname() {
        return (vname == null) ? unknown : vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getPackagename() {
        return (packagename == null) ? unknown : packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getRomcode() {
        return (romcode == null) ? "-1" : romcode;
    }

    public void setRomcode(String romcode) {
        this.romcode = romcode;
    }

    public String getSimple() {
        return (simple == null) ? "-1" : simple;
    }

    public void setSimple(String simple) {
        this.simple = simple;
    }

    public String getBrand() {
        return (brand == null) ? unknown : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Reads the fields directly rather than through the getters, so unset fields print as null
     * instead of their fallbacks. The logged text can therefore differ from the values the getters
     * return.
     */
    @Override
    public String toString() {
        return "DalsariaMarketAppStatisticRoot{" +
                "appid='" + appid + '\'' +
                ", type='" + type + '\'' +
                ", gengxin='" + gengxin + '\'' +
                ", model='" + model + '\'' +
                ", trans='" + trans + '\'' +
                ", chanel='" + chanel + '\'' +
                ", vcode='" + vcode + '\'' +
                ", sdkinfo='" + sdkinfo + '\'' +
                ", vname='" + vname + '\'' +
                ", packagename='" + packagename + '\'' +
                ", romcode='" + romcode + '\'' +
                ", simple='" + simple + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }
}
