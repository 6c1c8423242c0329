/*
 * Carries an app's icon URL and icon checksum together with the package the app comes from, with
 * string constants naming these fields.
 */
package ad.model;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.Serializable;

public class AppInfo implements Serializable {
    public static final String APP_ICON = "app_icon";
    public static final String APP_ICON_URL = "app_icon_url";
    public static final String APP_ICON_MD5 = "app_icon_md5";
    public static final String FROM_PACKAGE_NAME = "from_package_name";
    /**
     * Each new instance asks the manager singleton for the current package name at construction
     * time. setFromPackageName can replace it afterwards.
     */
    public String fromPackageName = DalsariaAdManager.getInstance().getPackageName();
    public String iconUrl;
    public String iconMd5;

    public String getFromPackageName() {
        return fromPackageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconMd5() {
        return iconMd5;
    }

    public void setFromPackageName(String fromPackageName) {
        this.fromPackageName = fromPackageName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconMd5(String iconMd5) {
        this.iconMd5 = iconMd5;
    }
}
