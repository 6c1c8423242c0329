package com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app;

/**
 * Topic item of type IMAGE (104): {id, pic, jumpConfig}.
 */
public class AppTopicIV extends AppTopicFeedItem {
    private String pic;

    public String getPic() {
        return pic;
    }
}
