package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

/**
 * Feed item of type RECOMMEND_EMPTY (82): a poster shown when a page has no apps; {"pic"}.
 */
public class AppDataEmpty extends AppFeedItem {
    private String pic;

    public String getPic() {
        return pic;
    }
}
