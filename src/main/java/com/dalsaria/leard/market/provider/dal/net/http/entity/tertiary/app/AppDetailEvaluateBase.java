package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

/**
 * 基类
 */

public class AppDetailEvaluateBase extends AppDetailFeedItem {


}
