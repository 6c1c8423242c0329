/*
 * A serializable record for one recommended app: package and app name, display texts, several
 * URLs, a loaded bitmap and routing info. Two instances are equal when their package names are
 * equal. The other fields play no part in equality. AdLoader fills in the bitmap and uses equals
 * to split and reorder lists, and AdPopupController reads the package name, app name and routing
 * info to launch or download the app.
 */
package app.ad.popup;

import android.graphics.Bitmap;

import java.io.Serializable;

import adsdk.core.internal.util.router.RouterInfo;

public class AdInfo implements Serializable {
    /*广告包名*/
    public String packageName;
    /*应用名称*/
    public String appName;
    public String title;
    public String staticUrl;
    public String imageUrl;
    public String description;
    public String throwsUrl;
    public String clickUrl;
    /*大位图*/
    public Bitmap image;

    public String switchUrl;
    public String privateUrl;
    public String returnUrl;
    public String publicUrl;
    public String nativeUrl;

    /**
     * 广告跳转信息
     */
    public RouterInfo adMeta;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrivateUrl() {
        return privateUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    /**
     * List.removeAll and contains use this method. So in AdLoader, dropping one entry also drops
     * any other entry with the same package name, even if its URLs differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // The argument is cast with no type check.
        AdInfo other = (AdInfo) obj;

        // This instance's packageName must not be null.
        return packageName.equals(other.getPackageName());
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getThrowsUrl() {
        return throwsUrl;
    }

    public void setSwitchUrl(String switchUrl) {
        this.switchUrl = switchUrl;
    }

    public void setPrivateUrl(String privateUrl) {
        this.privateUrl = privateUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    /**
     * The package name, used for install checks and by equals.
     */
    public String getPackageName() {
        return packageName;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThrowsUrl(String throwsUrl) {
        this.throwsUrl = throwsUrl;
    }

    public String getSwitchUrl() {
        return switchUrl;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public RouterInfo getAdMeta() {
        return adMeta;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setAdMeta(RouterInfo adMeta) {
        this.adMeta = adMeta;
    }
}
