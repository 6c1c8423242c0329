package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

/**
 * Feed item of type TITLE (100): {"title"}.
 */
public class AppTitle extends AppFeedItem {
    private String title;

    public String getTitle() {
        return title;
    }
}
