/*
 * Wraps an AppRecommendSix model and works out a status tag text and color for it when it is
 * built. The constructor compares the model's version code with the installed package's. A newer
 * model version gives the update label "更新" and an equal or older one gives the installed label
 * "已安装", each with its own resource color. When the package is not found, the tag text and color
 * come from the model's AppExtra instead, or the text is empty.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.appsix.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;

public class AppRecommendSixVM extends VM<AppRecommendSix> {
    /**
     * Stays 0 when neither an install state nor an AppExtra tag applies, so callers get 0
     * alongside an empty tag string.
     */
    private int tagColor;
    private String tagStr;

    public AppRecommendSixVM(@NonNull AppRecommendSix model) {
        super(model);
        tagStr = resolveTagState();
        if ("更新".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        } else if ("已安装".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_B3B3B3);
        } else {
            // tagStr is null here, so getTagStr takes its fallback branch and also fills tagColor
            // from AppExtra.
            tagStr = getTagStr();
        }
    }


    private String resolveTagState() {
        PackageInfo packageInfo = AppUtils.getPackageInfo(getModel().getPackageName());
        if (packageInfo == null) {
            return null;
        }
        // A version code of -1 is handled the same as a missing package, so the tag falls back to
        // AppExtra.
        if (packageInfo.versionCode == -1) {
            return null;
        }
        // For example, model 12 against installed 10 gives "更新", while 10 against 10 or 12 against
        // 15 gives "已安装".
        if (getModel().getVersionCode() > packageInfo.versionCode) {
            return "更新";
        } else {
            return "已安装";
        }
    }

    /**
     * Resolves the tag lazily and caches it: once tagStr is non-null, later calls return it
     * without reading AppExtra again.
     */
    public String getTagStr() {
        if (tagStr == null) {
            AppExtra appExtra = getModel().getAppExtra();
            if (appExtra != null && appExtra.getTag() != null) {
                tagStr = appExtra.getTag();
                tagColor = ColorUtils.parseColor(appExtra.getTagColor());
            } else {
                // Setting an empty string rather than leaving null marks the tag as resolved and
                // leaves tagColor unchanged.
                tagStr = "";
            }
        }
        return tagStr;
    }

    public int getTagColor() {
        return tagColor;
    }
}
