package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import java.io.Serializable;

/**
 * SearchFeedApp
 */
public class SearchFeedApp extends SearchBaseItemApp implements Serializable {
}
