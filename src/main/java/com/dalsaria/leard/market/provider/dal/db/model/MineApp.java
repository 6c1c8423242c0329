/*
 * Record of an installed app keyed by package name. It holds the version, the install or last
 * update time, the name, a used-since-update flag and a launch count. Every field but icon carries
 * the column annotation. MineAppDao refers to packageName, updateTime and isUsedAfterUpdate by
 * these exact field names.
 */
package com.dalsaria.leard.market.provider.dal.db.model;

import android.graphics.drawable.Drawable;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

/*
 * @description  我安装的应用
 */
@c
public class MineApp implements Serializable {


    /**
     * Only this field has b = true; MineAppDao looks rows up and deletes them by it.
     */
    @a_2(b = true)
    String packageName;
    @a_2
    /**
     * 版本号
     */
    Integer versionCode;
    @a_2
    /**
     * 版本名称
     */
    String versionName;
    /**
     * Starts at 0, so a new entry, such as the one findOrCreate inserts, has a non-null time.
     */
    @a_2
    /**
     * 安装时间或最后更新时间
     */
    Long updateTime = 0L;

    /**
     * Drawable held alongside the annotated fields; it is the only field without the column
     * annotation, and toString prints it.
     */
    Drawable icon;

    @a_2
    /**
     * 应用名称
     */
    String appName;

    @a_2
    /**
     * 是否更新后使用过
     */
    boolean isUsedAfterUpdate;

    @a_2
    /**
     * 启动次数
     */
    int launchCount;


    /**
     * Plain getter and setter for isUsedAfterUpdate; MineAppDao also writes this value directly by
     * column name.
     */
    public boolean isUsedAfterUpdate() {
        return isUsedAfterUpdate;
    }

    public void setUsedAfterUpdate(boolean usedAfterUpdate) {
        isUsedAfterUpdate = usedAfterUpdate;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    @Override
    public String toString() {
        // Includes icon through its own toString.
        return "MineApp{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", updateTime=" + updateTime +
                ", icon=" + icon +
                ", appName='" + appName + '\'' +
                ", isUsedAfterUpdate=" + isUsedAfterUpdate +
                ", launchCount=" + launchCount +
                '}';
    }
}
