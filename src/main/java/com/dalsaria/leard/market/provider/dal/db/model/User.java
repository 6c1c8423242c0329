/*
 * Account model read from JSON via Gson and stored through rapidorm, with user_id as key. A single
 * shared GUEST_USER instance stands for the visitor, and guest checks compare against that object,
 * not the id. launcherMode and its two mode constants have no column annotation or accessor here.
 */
package com.dalsaria.leard.market.provider.dal.db.model;

import com.google.gson.annotations.SerializedName;
import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

@c
public class User implements Serializable {

    /**
     * 游客
     */
    public static final long USER_ID_NONE = -1L;

    /**
     * Built with USER_ID_NONE (-1). The static block below then sets its nick name, which works
     * because Java runs static initializers in textual order, after this one.
     */
    public static final User GUEST_USER = new User(USER_ID_NONE);

    public static final int LAUNCHER_MODE_NORMAL = 1;//常规模式
    public static final int LAUNCHER_MODE_SIMPLE = 2;//精简模式

    static {
        GUEST_USER.setNickName("游客");
    }

    /**
     * Gson fills this from the JSON key "id"; SerializedName maps nickname and headimgUrl the same
     * way, and the other fields use their Java names.
     */
    @a_2(a = "user_id", b = true)
    @SerializedName("id")
    Long userId;

    @a_2(a = "nick_name")
    @SerializedName("nickname")
    String nickName;

    @a_2(a = "avatar_url")
    @SerializedName("headimgUrl")
    String avatarUrl;

    /**
     * Has no SerializedName, so Gson reads the JSON key wxToken.
     */
    @a_2(a = "wx_token")
    String wxToken;

    @a_2
    String vip;

    @a_2
    String mobile;

    @a_2
    Integer sex;

    @a_2
    String description;

    @a_2
    String city;

    @a_2
    String province;

    @a_2
    String country;

    Integer launcherMode;

    public String getWxToken() {
        return wxToken;
    }

    public void setWxToken(String wxToken) {
        this.wxToken = wxToken;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getSex() {
        return sex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getDescription() {
        return description;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public User(){

    }

    public User(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public long getUserIdOrDefault(long defaultValue) {
        // Example: a null userId with default 5 gives 5; a userId of 42 gives 42.
        return userId != null ? userId : defaultValue;
    }

    public long getUserIdOrNone() {
        // A null id reads as USER_ID_NONE, -1, the same id that GUEST_USER holds.
        return userId == null ? USER_ID_NONE : userId;
    }

    public boolean isNotGuest() {
        // Identity check: new User(-1L) still counts as not a guest, and so does a deserialized
        // copy of the guest.
        return this != GUEST_USER;
    }

    public String getVip() {
        return vip;
    }

    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", vip='" + vip + '\'' +
                ", mobile='" + mobile + '\'' +
                ", sex=" + sex +
                ", description='" + description + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
