/*
 * Common base of search result entries. Its compareTo returns 0 for any pair, so a stable sort
 * such as Collections.sort keeps the list in its current order.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * SearchFeedItem
 */
public class SearchFeedItem implements Serializable, Comparable<SearchFeedItem> {

    public SearchFeedItem() {
    }

    @Override
    public int compareTo(@NonNull SearchFeedItem o) {
        return 0;
    }
}
