package ad.model;

/**
 * An app installed on the device, as the ad code lists them.
 */
public class InstalledAppInfo {
    public String packageName;
    public String versionName;
    public String appName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
