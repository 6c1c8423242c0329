/*
 * Decides the tag text and color that a search result app shows. The constructor checks the
 * installed package: a newer server code gives the "更新" tag and an equal or older one gives "已安装".
 * Otherwise the tag and color come from the app's AppExtra through getTag, which caches the result
 * in tagStr.
 */
package com.dalsaria.leard.market.ui.secondary.search.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;

public class SearchBaseItemAppVM extends VM<SearchBaseItemApp> {
    private String tagStr;
    private int tagColor;
    private boolean isRecommend;

    public SearchBaseItemAppVM(@NonNull SearchBaseItemApp model) {
        super(model);

        tagStr = computeTagStatus();
        if ("更新".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        } else if ("已安装".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_B3B3B3);
        } else {
            tagStr = getTag();
        }
    }

    /**
     * Returns null when the package is not installed or its versionCode is -1. For example, model
     * code 12 against installed 10 gives "更新", and 10 against 10 gives "已安装".
     */
    private String computeTagStatus() {
        PackageInfo packageInfo = AppUtils.getPackageInfo(getModel().getPackName());
        if (packageInfo == null) {
            return null;
        }
        int packageCode = packageInfo.versionCode;
        if (packageCode == -1) {
            return null;
        }
        if (getModel().getCode() > packageCode) {
            return "更新";
        }
        return "已安装";
    }

    /**
     * Fills tagStr only on the first call. A missing AppExtra or tag becomes "" and leaves
     * tagColor at 0. Later calls return the stored value without reading the model again.
     */
    public String getTag() {
        if (tagStr == null) {
            AppExtra appExtra = getModel().getAppExtra();
            if (appExtra == null || appExtra.getTag() == null) {
                tagStr = "";
            } else {
                tagStr = appExtra.getTag();
                tagColor = ColorUtils.parseColor(appExtra.getTagColor());
            }


        }

        return tagStr;
    }

    public int getTagColor() {
        return tagColor;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}
