/*
 * Empty serializable base type that the app detail feed entries here extend.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

import java.io.Serializable;

/**
 * 管理 type & items 里面items的基类
 */

public class AppDetailFeedItem implements Serializable {

    public AppDetailFeedItem() {
    }
}
