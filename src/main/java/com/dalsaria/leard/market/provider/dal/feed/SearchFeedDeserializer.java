/*
 * Builds a SearchFeed from a JSON object: the feed's fields come from the Gson in GsonHolder, then
 * each element of "items" is parsed into the SearchFeedItem subclass chosen by the feed-level
 * type. All items in one feed share that one concrete class, and all of them are read with the
 * type-adapted Gson.
 */
package com.dalsaria.leard.market.provider.dal.feed;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedNone;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedPeople;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedRecommendApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedRecommendVideo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedTitle;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeedVideo;
import com.google.gson.JsonParseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.allalor.dal.request.gson.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFeedDeserializer implements JsonDeserializer<SearchFeed> {
    @Override
    public SearchFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        SearchFeed feed = GsonHolder.getGson().fromJson(json, typeOfT);

        // UNKNOWN's ordinal is the fallback passed to getType, and convert turns the stored int
        // into the enum used by parseItem.
        int t = feed.getType(SearchFeedItemType.UNKNOWN.ordinal());
        // The has check yields null when the key is absent, so a feed without "items" gets an
        // empty list.
        JsonArray items = json.getAsJsonObject().has("items") ? json.getAsJsonObject().get("items").getAsJsonArray() : null;
        List<SearchFeedItem> searchFeedItemList = new ArrayList<>();

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Every element is added, including null results, so the list has one entry per
                // element. A type with no matching case gives that many nulls, and consumers of
                // the list must allow null entries.
                searchFeedItemList.add(parseItem(items.get(i), SearchFeedItemType.convert(t)));
            }
        }

        // The list is set even when empty, replacing whatever the first binding put there.
        feed.setFeedItemList(searchFeedItemList);
        return feed;
    }

    /**
     * The switch has no default, so an unmatched constant returns null.
     */
    public SearchFeedItem parseItem(JsonElement json, SearchFeedItemType convert) {
        SearchFeedItem result = null;
        switch (convert) {
            case TITLE:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, SearchFeedTitle.class);
                break;
            case SEARCH_VIDEO:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, SearchFeedVideo.class);
                break;
            case SEARCH_APP:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, SearchFeedApp.class);
                break;
            case RECOMMEND_VIDEO:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, SearchFeedRecommendVideo.class);
                break;
            case RECOMMEND_APP:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, SearchFeedRecommendApp.class);
                break;
            case SEARCH_NONE:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, SearchFeedNone.class);
                break;
            case SEARCH_PEOPLE:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, SearchFeedPeople.class);
                break;
        }
        return result;
    }
}
