/*
 * Wraps an AppDetailRecommend and works out, once in the constructor, the tag text and color shown
 * on the item. An installed copy of the recommended package takes priority: a higher server
 * version code gives "更新", otherwise "已安装", each with a fixed color resource. When the package has
 * no PackageInfo or its version code is -1, the text and color come from the model's AppExtra
 * through getTagStr.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.recommond.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRecommend;

public class AppDetailRecommendVM extends VM<AppDetailRecommend> {
    private String tagStr;
    private int tagColor;

    public AppDetailRecommendVM(@NonNull AppDetailRecommend appDetailRecommend) {
        super(appDetailRecommend);
        tagStr = resolveInstallTag();
        // For example, server code 12 and local 10 give "更新" with color_2FA0E3, and server 10 and
        // local 10 give "已安装" with color_B3B3B3.
        if ("更新".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        } else if ("已安装".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_B3B3B3);
        } else {
            // tagStr is still null here, so getTagStr reads AppExtra. After this, no path leaves
            // tagStr null, so later getTagStr calls only return the stored value.
            tagStr = getTagStr();
        }
    }

    private String resolveInstallTag() {
        PackageInfo packageInfo = AppUtils.getPackageInfo(getModel().getRecommendPackageName());
        if (packageInfo == null) {
            return null;
        }
        int localVersionCode = packageInfo.versionCode;
        if (localVersionCode == -1) {
            return null;
        }
        // Only a strictly higher server code counts as an update; equal codes or a higher local
        // code both give the installed tag.
        if (getModel().getRecommendCode() > localVersionCode) {
            return "更新";
        } else {
            return "已安装";
        }
    }

    public String getTagStr() {
        if (tagStr == null) {
            AppExtra appExtra = getModel().getAppExtra();
            if (appExtra == null || appExtra.getTag() == null) {
                // With no extra or no tag the text is empty, and tagColor keeps the int default of
                // 0.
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
}
