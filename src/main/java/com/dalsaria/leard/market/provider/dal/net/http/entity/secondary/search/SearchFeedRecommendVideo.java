package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import java.io.Serializable;

/**
 * SearchFeedRecommendVideo
 */
public class SearchFeedRecommendVideo extends SearchBaseItemVideo implements Serializable {
}
