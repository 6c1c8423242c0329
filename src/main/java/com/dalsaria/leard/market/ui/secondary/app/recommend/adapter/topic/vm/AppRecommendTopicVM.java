/*
 * Wraps an AppRecommendTopic and works out the tag text and color shown on its item. The
 * constructor first compares the app's version code with that of the installed package. A newer
 * model version gives the update label in color_2FA0E3, and an equal or older one gives the
 * installed label in color_B3B3B3. With no install state, it falls back to loadTag, which takes
 * the tag and color from the AppExtra.
 */
package com.dalsaria.leard.market.ui.secondary.app.recommend.adapter.topic.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendTopic;

public class AppRecommendTopicVM extends VM<AppRecommendTopic> {

    private String tagStr;
    private int tagColor;

    public AppRecommendTopicVM(@NonNull AppRecommendTopic appRecommendTopic) {
        super(appRecommendTopic);

        // The install state wins over the tag sent with the app
        tagStr = computeInstallTag();
        if ("更新".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        } else if ("已安装".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_B3B3B3);
        } else {
            tagStr = loadTag();
        }
    }

    private String computeInstallTag() {
        PackageInfo packageInfo = AppUtils.getPackageInfo(getModel().getPackageName());
        if (packageInfo == null) {
            return null;
        }
        int versionCode = packageInfo.versionCode;
        // A version code of -1 is handled like a missing package, so no install label is produced.
        if (versionCode == -1) {
            return null;
        }
        // For example, a model version of 120 against an installed 118 gives the update label,
        // while 118 against 118 gives the installed label.
        if (getModel().getVersionCode() > versionCode) {
            return "更新";
        }
        return "已安装";
    }

    public String loadTag() {
        // The result is cached in tagStr, and after the constructor it is never null, so later
        // calls return the stored text. An extra without a tag gives an empty string and leaves
        // tagColor at 0.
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
}
