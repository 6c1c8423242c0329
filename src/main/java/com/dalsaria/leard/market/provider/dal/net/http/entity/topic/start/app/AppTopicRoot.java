/*
 * Holds the body of a topic page, its background and its list of feed entries; id and title are
 * stored but have no getter here.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app;

import java.io.Serializable;
import java.util.List;

/**
 * data of /v1/app/appsubject/: {id, title, bg, list: [AppTopicFeed]}.
 */
public class AppTopicRoot implements Serializable {
    private Integer id;
    private String title;
    private String bg;
    private List<AppTopicFeed> list;

    public String getBg() {
        return bg;
    }

    public List<AppTopicFeed> getList() {
        return list;
    }
}
