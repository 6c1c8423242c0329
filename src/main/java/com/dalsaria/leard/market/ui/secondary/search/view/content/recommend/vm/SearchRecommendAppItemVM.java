/*
 * Works out the label and label color for one recommended app. While the object is built, the
 * installed package's versionCode is compared with the model's code, and an installed app gets a
 * fixed label with a resource color. Otherwise the label and its parsed color come from the
 * model's AppExtra, or the label is empty when no tag is given.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.recommend.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ColorParser;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend.SearchRecommendAppItem;

public class SearchRecommendAppItemVM extends VM<SearchRecommendAppItem> {

    /**
     * Field initializers run after super(model) returns and before the constructor body, so
     * getModel() is already usable inside resolveInstallTag.
     */
    private String tagStr   = resolveInstallTag();
    private int    tagColor;

    public SearchRecommendAppItemVM(@NonNull SearchRecommendAppItem model) {
        super(model);
        if ("更新".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        } else if ("已安装".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_B3B3B3);
        } else {
            // Neither install label matched, so tagStr is still null and getTagText fills tagStr
            // and tagColor from AppExtra; with no AppExtra or no tag the label is empty and
            // tagColor stays 0.
            tagStr = getTagText();
        }
    }

    // Compares the installed version with the server version; null when the app is not installed.
    private String resolveInstallTag() {
        PackageInfo              packageInfo   = AppUtils.getPackageInfo(getModel().getPackName());
        if (packageInfo == null) {
            return null;
        }
        int installVersionCode      = packageInfo.versionCode               ;
        if (installVersionCode == -1) {
            return null;
        }
        int    serverApkVersionCode = getModel().getCode()    ;
        // Example: installed 10 and server 12 gives the update label; a server code of 10 or lower
        // gives the installed label.
        if (serverApkVersionCode > installVersionCode) {
            return "更新";
        } else {
            return "已安装";
        }
    }

    public String getTagText() {
        if (tagStr == null) {
            AppExtra appExtra = getModel().getAppExtra();
            if (appExtra == null || appExtra.getTag() == null) {
                tagStr = "";
            } else {
                tagStr = appExtra.getTag();
                tagColor = ColorParser.parse(appExtra.getTagColor());
            }
        }
        return tagStr;
    }

    public int getTagColor() {
        return tagColor;
    }
}
