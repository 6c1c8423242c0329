/*
 * Converts a topic feed in the same way as the app-detail deserializer. parseFeed maps the feed's
 * own fields with GsonHolder's Gson and reads one type code for the whole feed. Each entry of
 * items is then parsed through parseItem using GsonProvider's type-adapted Gson. Only the
 * RECOMMEND and IMAGE types produce items; any other type yields null for every entry, leaving an
 * empty item list.
 */
package com.dalsaria.leard.market.provider.dal.deserializer.topic;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicIV;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRecommend;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.allalor.dal.request.gson.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppTopicFeedDeserializer implements JsonDeserializer<AppTopicFeed> {
    @Override
    public AppTopicFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseFeed(json, typeOfT, context);
    }

    public AppTopicFeed parseFeed(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AppTopicFeed feed = GsonHolder.getGson().fromJson(json, typeOfT);
        // This feed passes UNKNOWN's code, not its ordinal, to getType, and convert receives the
        // resulting int to pick an AppTopicItemType.
        int type = feed.getType(AppTopicItemType.UNKNOWN.getCode());
        // The top-level element must be a JSON object. A missing items key leaves the list empty.
        JsonArray itemArray = json.getAsJsonObject().getAsJsonArray("items");
        List<AppTopicFeedItem> list = new ArrayList<>();
        if (itemArray != null) {
            for (int i = 0; i < itemArray.size(); i++) {
                AppTopicFeedItem appMarketFeedItem = parseItem(itemArray.get(i), AppTopicItemType.convert(type));
                if (appMarketFeedItem != null) {
                    list.add(appMarketFeedItem);
                }
            }
        }
        feed.setTopicFeedItems(list);
        return feed;
    }

    /**
     * itemType must be non-null, because a switch on a null enum throws NullPointerException. The
     * two parsed classes are the only item shapes this feed keeps.
     */
    private AppTopicFeedItem parseItem(JsonElement json, AppTopicItemType itemType) {
        AppTopicFeedItem appTopicFeedItem;
        switch (itemType) {
            case RECOMMEND:
                appTopicFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppTopicRecommend.class);
                break;
            case IMAGE:
                appTopicFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppTopicIV.class);
                break;
            default:
                appTopicFeedItem = null;
                break;
        }
        return appTopicFeedItem;
    }
}
