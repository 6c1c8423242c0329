package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import java.io.Serializable;

/**
 * SearchFeedRecommendApp
 */
public class SearchFeedRecommendApp extends SearchBaseItemApp implements Serializable {
}
