/*
 * Wraps one AppRecommendThree entry and fixes its tag text and color when it is built. If the
 * model's version code is above that of the installed package, a fixed tag string and a resource
 * color are used. Otherwise getTag fills both from the model's AppExtra, leaving an empty tag and
 * color 0 when there is no tag, and caches the text in tagText.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appthree.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendThree;

public class AppRecommendThreeVM extends VM<AppRecommendThree> {

    /**
     * Field initializers run after super(model) has returned, so getUpdateTag can already read
     * getModel here.
     */
    private String tagText = getUpdateTag();
    private int tagColor;

    public AppRecommendThreeVM(@NonNull AppRecommendThree model) {
        super(model);

        if ("\u66f4\u65b0".equals(tagText)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        } else if ("\u5df2\u5b89\u88c5".equals(tagText)) {
            tagColor = ResourceUtils.getColor(R.color.color_B3B3B3);
        } else {
            tagText = getTag();
        }
    }

    private String getUpdateTag() {
        PackageInfo packageInfo = AppUtils.getPackageInfo(getModel().getPackageName());
        if (packageInfo == null) {
            return null;
        }
        int code = packageInfo.versionCode;
        if (code == -1) {
            return null;
        }
        // Example: installed versionCode 5 and model versionCode 6 give the fixed tag; model
        // versionCode 5 or lower gives null.
        if (getModel().getVersionCode() > code) {
            return "\u66f4\u65b0";
        } else {
            return null;
        }
    }

    public String getTag() {
        if (tagText == null) {
            AppExtra extra = getModel().getAppExtra();
            if (extra == null || extra.getTag() == null) {
                tagText = "";
            } else {
                tagText = extra.getTag();
                tagColor = ColorUtils.parseColor(extra.getTagColor());
            }
        }
        return tagText;
    }

    public int getTagColor() {
        return tagColor;
    }

}
