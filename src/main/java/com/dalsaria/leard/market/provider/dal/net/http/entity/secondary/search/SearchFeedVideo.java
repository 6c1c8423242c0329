package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import java.io.Serializable;

/**
 * SearchFeedVideo
 */
public class SearchFeedVideo extends SearchBaseItemVideo implements Serializable {
}
