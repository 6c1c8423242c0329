/*
 * Builds an AppFeed from a JSON object in two stages. The feed's own fields are bound by the Gson
 * from GsonHolder. Then each element of its "items" array is turned, by parseItem, into the
 * AppFeedItem subclass that matches the feed-level type. Every item in one feed therefore gets the
 * same concrete class. Each parsed item is stamped with the feed's pid and rid, and elements that
 * yield null are left out.
 */
package com.dalsaria.leard.market.provider.dal.feed;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerFour;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerFourTitle;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerOne;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerThree;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBannerTwo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppDataEmpty;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeedItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendThree;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendTopic;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppTitle;
import com.google.gson.JsonParseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.allalor.dal.request.gson.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppFeedDeserializer implements JsonDeserializer<AppFeed> {

    @Override
    public AppFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // This binding supplies the feed's type, pid and rid; the item list is built below and
        // replaces whatever it bound.
        AppFeed feed = GsonHolder.getGson().fromJson(json, typeOfT);
        // UNKNOWN's ordinal is passed as the fallback, and convert maps the int back to an enum
        // constant for the switch.
        int t = feed.getType(AppFeedItemType.UNKNOWN.ordinal());
        // getAsJsonArray returns null when the object has no "items" key, and the null check below
        // then leaves the list empty.
        JsonArray items = json.getAsJsonObject().getAsJsonArray("items");

        List<AppFeedItem> appFeedItemList = new ArrayList<>();

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // parseItem runs twice per element, and the second, freshly parsed object is the
                // one added. A null result, from an unmatched type or a JSON null element, is
                // skipped. For a feed whose type converts to UNKNOWN with three items, all three
                // hit the default case and the list ends empty.
                if (parseItem(items.get(i), AppFeedItemType.convert(t), feed) != null) {
                    appFeedItemList.add(parseItem(items.get(i), AppFeedItemType.convert(t), feed));
                }
            }
        }

        // The list is always set, even when empty, so callers get a list rather than null from the
        // feed.
        feed.setFeedItemList(appFeedItemList);
        return feed;
    }

    /**
     * TITLE is read with the plain Gson; every other type uses the type-adapted Gson, so nested
     * fields of those classes go through any registered adapters.
     */
    public AppFeedItem parseItem(JsonElement json, AppFeedItemType type, AppFeed nowAppFeed) {
        AppFeedItem result = null;
        switch (type) {
            case TITLE:
                result = GsonProvider.getPlainGson().fromJson(json, AppTitle.class);
                break;
            case BANNER_ONE:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppBannerOne.class);
                break;
            case BANNER_TWO:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppBannerTwo.class);
                break;
            case BANNER_THREE:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppBannerThree.class);

                break;
            case BANNER_FOUR:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppBannerFour.class);
                break;
            case BANNER_FOUR_TITLE:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppBannerFourTitle.class);
                break;
            case RECOMMEND_TOPIC:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppRecommendTopic.class);
                break;
            case RECOMMEND_THREE:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppRecommendThree.class);
                break;
            case RECOMMEND_SIX:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppRecommendSix.class);
                break;
            case RECOMMEND_EMPTY:
                result = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDataEmpty.class);
                break;
            default:
                break;

        }
        // Copying pid and rid from the parent lets each item be used without a reference back to
        // its feed.
        if (result != null) {
            result.setPid(nowAppFeed.getPid());
            result.setRid(nowAppFeed.getRid());
        }
        return result;
    }
}
