/*
 * Wraps an AppRecommendSix entry with display values for a rank row. The update tag and its color
 * are worked out once, at construction, by comparing the entry with the installed package. The
 * rank string is supplied later through setRankStr.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;

public class AppRankItemVM extends VM<AppRecommendSix> {

    private String rankStr;
    private String tagStr;
    private int tagColor;

    public AppRankItemVM(@NonNull AppRecommendSix appRecommendSix) {
        super(appRecommendSix);
        // The tag is computed only here, so installing or upgrading the app afterwards leaves it
        // unchanged; tagColor stays 0 unless the tag is set.
        tagStr = computeTag();
        if ("更新".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        }
    }

    private String computeTag() {
        PackageInfo info = AppUtils.getPackageInfo(getModel().getPackageName());
        if (null == info) {
            return null;
        }
        int versionCode = info.versionCode;
        if (versionCode == -1) {
            return null;
        }
        // Example: entry versionCode 12 against installed 10 yields the tag, while 10 against 10
        // yields null; an uninstalled package has already returned null above.
        return (getModel().getVersionCode() > versionCode) ? "更新" : null;
    }

    public String getTagStr() {
        return tagStr;
    }

    public int getTagColor() {
        return tagColor;
    }

    public String getRankStr() {
        return rankStr;
    }

    public void setRankStr(Integer rank) {
        if (rank == null) {
            rankStr = "";
            return;
        }
        rankStr = String.valueOf(rank);
    }
}
