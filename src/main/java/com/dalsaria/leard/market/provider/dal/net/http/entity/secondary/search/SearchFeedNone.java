package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import java.io.Serializable;

/**
 * SearchFeedNone
 */
public class SearchFeedNone extends SearchFeedItem implements Serializable {
}
