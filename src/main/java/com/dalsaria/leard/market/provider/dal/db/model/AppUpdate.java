/*
 * Row model for the app_update table: the package name as primary key, an app name and a
 * system-app flag. Fields are package-private, so AppUpdateTable, in the same package, reads and
 * writes them directly when binding and reading rows.
 */
package com.dalsaria.leard.market.provider.dal.db.model;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

@c(a = "app_update")
public class AppUpdate implements Serializable {

    /**
     * Only this field carries b = true, and package_name is the column AppUpdateTable declares as
     * PRIMARY KEY.
     */
    @a_2(a = AppUpdateTable.PACKAGE_NAME_COLUMN, b = true)
    String packageName;
    @a_2(a = AppUpdateTable.APP_NAME_COLUMN)
    String appName;
    @a_2(a = AppUpdateTable.IS_SYSTEM_APP_COLUMN)
    boolean isSystemApp;

    public AppUpdate() {
    }

    public AppUpdate(String packageName, String appName, boolean isSystemApp) {
        this.packageName = packageName;
        this.appName = appName;
        this.isSystemApp = isSystemApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    @Override
    public String toString() {
        // Null names print as the text null inside the quotes, e.g. packageName='null'.
        return "AppUpdate{" +
                "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", isSystemApp=" + isSystemApp +
                '}';
    }
}
