package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

/**
 * Detail feed item of type MORE (6): a "more" entry.
 */
public class AppDetailMore extends AppDetailFeedItem {
}
