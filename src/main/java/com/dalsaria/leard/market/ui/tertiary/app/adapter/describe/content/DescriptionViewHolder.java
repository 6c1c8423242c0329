/*
 * Binds the app description row. On bind it finds the feed item for the position through the
 * shared adapter. It turns the item's description entries into view models and fills the text
 * views from the first one. Description and author text are always set. The environment, ICP title
 * and ICP licence lines are hidden when their source text is empty, and shown with a formatted
 * resource string otherwise.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.describe.content;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.provider.dal.channel.util.CollectionUtils;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailDescription;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.AppDetailFeedAdapter;
import com.dalsaria.leard.market.ui.tertiary.app.adapter.describe.vm.AppDetailDescriptionVM;
import com.dalsaria.leard.market.ui.tertiary.app.vm.AppDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

import java.util.List;

public class DescriptionViewHolder extends c_2 {

    private AppDetailFeedAdapter adapter;

    XTextView describeView;
    XTextView updateInfoView;
    XTextView icpLicenseView;
    XTextView icpTitleView;
    XTextView envView;

    public DescriptionViewHolder(ViewGroup parent, AppDetailFeedAdapter adapter) {
        // Passing false leaves attaching the item view to the list itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_details_content, parent, false));
        this.adapter = adapter;
        describeView = (XTextView) itemView.findViewById(R.id.view_app_details_describe);
        updateInfoView = (XTextView) itemView.findViewById(R.id.view_app_details_updateinfo);
        icpLicenseView = (XTextView) itemView.findViewById(R.id.view_app_details_icp_license);
        icpTitleView = (XTextView) itemView.findViewById(R.id.view_app_details_icp_title);
        envView = (XTextView) itemView.findViewById(R.id.view_app_details_env);
    }


    @Override
    public void c(c_2 holder, SeizePosition position) {
        // Both early returns leave the views untouched, so a reused holder keeps the text from its
        // previous bind.
        final AppDetailFeedVM feedVM = adapter.getItemAt(position.d());
        if (feedVM == null) {
            return;
        }
        // Each description entry is wrapped through the AppDetailDescriptionVM constructor, but
        // only the first one is shown.
        List<AppDetailDescriptionVM> appDetailDescriptionVMList = feedVM.getItemVMs(AppDetailDescription.class, AppDetailDescriptionVM::new);
        if (CollectionUtils.isEmpty(appDetailDescriptionVMList)) {
            return;
        }
        AppDetailDescription appDetailDescription = appDetailDescriptionVMList.get(0).getModel();

        // 描述
        describeView.setText(appDetailDescription.getDes());
        // 作者信息
        updateInfoView.setText(String.format("%s%s", ResourceUtils.getString(R.string.tertical_app_title_author),appDetailDescription.getAppAuthor()));
        // 系统环境版本
        if(TextUtils.isEmpty(appDetailDescription.getApp_sdk_version_txt())){
            envView.setVisibility(View.GONE);
        }else{
            envView.setVisibility(View.VISIBLE);
            envView.setText(String.format(ResourceUtils.getString(R.string.app_low_version), appDetailDescription.getApp_sdk_version_txt()));
        }

        // icp备案名称
        if(TextUtils.isEmpty(appDetailDescription.getIcp_title())){
            icpTitleView.setVisibility(View.GONE);
        }else{
            icpTitleView.setVisibility(View.VISIBLE);
            icpTitleView.setText(String.format(ResourceUtils.getString(R.string.icp_title), appDetailDescription.getIcp_title()));
        }
        // icp备案号
        if(TextUtils.isEmpty(appDetailDescription.getIcp_licence())){
            icpLicenseView.setVisibility(View.GONE);
        }else{
            icpLicenseView.setVisibility(View.VISIBLE);
            icpLicenseView.setText(String.format(ResourceUtils.getString(R.string.icp_license), appDetailDescription.getIcp_licence()));
        }
    }
}
