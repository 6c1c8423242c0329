package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

/**
 * Detail feed item of type TITLE (0): {"title"}.
 */
public class AppDetailTitle extends AppDetailFeedItem {
    private String title;

    public String getTitle() {
        return title;
    }
}
