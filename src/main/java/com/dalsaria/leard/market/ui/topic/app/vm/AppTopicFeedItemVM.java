/*
 * Holds one topic feed item and the tag shown beside it. The constructor first runs an install
 * check: for an installed AppTopicRecommend, the tag becomes the update or installed text with a
 * fixed colour. Otherwise getTag falls back to the item's AppExtra tag and its parsed colour, or
 * to an empty string.
 */
package com.dalsaria.leard.market.ui.topic.app.vm;

import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.dalsaria.colorado.util.ColorUtils;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.provider.bll.application.device.AppUtils;
import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppExtra;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRecommend;

public class AppTopicFeedItemVM extends VM<AppTopicFeedItem> {

    private String tagStr;
    private int tagColor;
    private Integer type;

    public AppTopicFeedItemVM(@NonNull AppTopicFeedItem model) {
        super(model);
        tagStr = resolveInstallTag();
        // Example: a recommend with code 12 against an installed versionCode of 10 gets the update
        // text and color_2FA0E3. Equal codes get the installed text and color_B3B3B3.
        if ("更新".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_2FA0E3);
        } else if ("已安装".equals(tagStr)) {
            tagColor = ResourceUtils.getColor(R.color.color_B3B3B3);
        } else {
            // Reached only when the install check returned null, so getTag works out the
            // extra-based tag here.
            tagStr = getTag();
        }
    }

    private String resolveInstallTag(){
        AppTopicFeedItem model = getModel();
        if (!(model instanceof AppTopicRecommend)) {
            return null;
        }
        AppTopicRecommend item = (AppTopicRecommend) model;

        PackageInfo packageInfo = AppUtils.getPackageInfo(item.getPackname());
        if (packageInfo == null) {
            return null;
        }
        int versionCode = packageInfo.versionCode;
        // A versionCode of -1 is treated the same as an app that isn't installed.
        if (versionCode == -1) {
            return null;
        }
        if (item.getCode() > versionCode) {
            return "更新";
        } else {
            return "已安装";
        }
    }

    public String getTag() {
        // The result is cached in tagStr. An empty string is stored instead of null so later calls
        // skip this work, and tagColor stays 0 when no tag is found.
        if (tagStr == null) {
            AppTopicFeedItem model = getModel();
            if (!(model instanceof AppTopicRecommend)) {
                tagStr = "";
                return tagStr;
            }
            AppTopicRecommend item = (AppTopicRecommend) model;
            AppExtra extra = item.getAppExtra();
            if (extra == null || extra.getTag() == null) {
                tagStr = "";
            } else {
                tagStr = extra.getTag();
                tagColor = ColorUtils.parseColor(extra.getTagColor());
            }
        }
        return tagStr;
    }

    public int getTagColor() {
        return tagColor;
    }

    public Integer getType() {
        // An unset type is reported as -1.
        return type == null ? -1 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
