/*
 * Fills the route map with one entry per activity. Each entry is keyed by a URI string and pairs
 * the activity class with a map from parameter name to its expected Java type. MainRouterMapping
 * returns an instance of this class from b().
 */
package com.dalsaria.leard.market.router.mapping;

import com.dalsaria.leard.market.ui.about.AboutActivity;
import com.dalsaria.leard.market.ui.downloader.DownloadManagementActivity;
import com.dalsaria.leard.market.ui.secondary.app.AppSecondaryActivity;
import com.dalsaria.leard.market.ui.secondary.search.SearchActivity;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailActivity;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluateDetailActivity;
import com.dalsaria.leard.market.ui.topic.app.AppTopicActivity;
import com.wangjie.rapidrouter.core.b_2;

import java.util.HashMap;

/**
 * 主要活动路由，映射主要活动地址
 */

public class ActivityRouterMapping extends b_2 {


    @Override
    public HashMap<String, com.wangjie.rapidrouter.core.d.b> a(HashMap<String, com.wangjie.rapidrouter.core.d.b> mappings) {
        /**
         * app专题
         */
        HashMap<String, Class> topicParams = new HashMap<>(1, 1);
        // The map above has capacity 1 and load factor 1, which holds this single entry without a
        // resize; the (2, 1) maps below hold their two entries the same way.
        topicParams.put("id", Integer.class);
        mappings.put("db://apptopic", new com.wangjie.rapidrouter.core.d.b(AppTopicActivity.class, topicParams));

        /**
         * 综合搜索
         */
        HashMap<String, Class> searchParams = new HashMap<>(1, 1);
        searchParams.put("fid", Integer.class);
        mappings.put("dbl://search", new com.wangjie.rapidrouter.core.d.b(SearchActivity.class, searchParams));

        /**
         * 二级界面
         */
        HashMap<String, Class> appListParams = new HashMap<>(1, 1);
        appListParams.put("sid", Integer.class);
        mappings.put("db://applist", new com.wangjie.rapidrouter.core.d.b(AppSecondaryActivity.class, appListParams));

        /**
         * 下载管理
         */
        mappings.put("db://downloader", new com.wangjie.rapidrouter.core.d.b(DownloadManagementActivity.class, null));

        /**
         * 关于
         */
        mappings.put("dbl://about", new com.wangjie.rapidrouter.core.d.b(AboutActivity.class, null));

        /**
         * 应用详细信息
         */
        HashMap<String, Class> appDetailParams = new HashMap<>(2, 1);
        appDetailParams.put("appid", Integer.class);
        appDetailParams.put("module", String.class);
        mappings.put("db://appdetail", new com.wangjie.rapidrouter.core.d.b(AppDetailActivity.class, appDetailParams));

        /**
         * 签约评测应用信息
         */
        HashMap<String, Class> evaluateParams = new HashMap<>(2, 1);
        // topicId is the only parameter declared as Long; every other numeric parameter here is
        // Integer.
        evaluateParams.put("topicId", Long.class);
        evaluateParams.put("sum", Integer.class);
        mappings.put("dbl://evaluatedetail", new com.wangjie.rapidrouter.core.d.b(EvaluateDetailActivity.class, evaluateParams));

        // Returns the same map it received, with these seven routes put into it.
        return mappings;
    }

    @Override
    public HashMap<String, com.wangjie.rapidrouter.core.d.b> b(HashMap<String, com.wangjie.rapidrouter.core.d.b> mappings) {
        // Adds nothing and hands the map back unchanged.
        return mappings;
    }
}
