/*
 * Converts an app-detail feed object into an AppDetailFeed whose item list is typed by the feed's
 * own type code. deserialize hands off to parseFeed, which maps the top-level fields with the
 * plain Gson and then runs each element of the items array through parseItem. parseItem picks the
 * AppDetailFeedItem subclass from the item type and parses with the type-adapted Gson. Null
 * results are dropped, so an unrecognized type leaves an empty item list rather than failing.
 */
package com.dalsaria.leard.market.provider.dal.deserializer.detail;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailBanner;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailDescription;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluate;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeedItem;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailItemType;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailMore;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailTitle;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppDetailFeedDeserializer implements JsonDeserializer<AppDetailFeed> {

    @Override
    public AppDetailFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseFeed(json, typeOfT, context);
    }

    public AppDetailFeed parseFeed(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The plain Gson is used rather than context.deserialize, which for this same type would
        // re-enter this deserializer.
        AppDetailFeed appDetailFeed = GsonProvider.getPlainGson().fromJson(json, typeOfT);
        // Type codes are handled in ordinal terms here: UNKNOWN's ordinal is passed to getType,
        // and convert maps the resulting int to an AppDetailItemType.
        int type = appDetailFeed.getType(AppDetailItemType.UNKNOWN.ordinal());
        // json must be a JSON object. A missing items key gives null and leaves the list empty.
        JsonArray itemArray = json.getAsJsonObject().getAsJsonArray("items");
        List<AppDetailFeedItem> list = new ArrayList<>();
        if (itemArray != null) {
            for (int i = 0; i < itemArray.size(); i++) {
                // Every item is parsed as the single type taken from the feed, not from the item
                // itself, so a BANNER feed reads all its items as AppDetailBanner.
                AppDetailFeedItem appDetailFeedItem = parseItem(itemArray.get(i), AppDetailItemType.convert(type));
                if (appDetailFeedItem != null) {
                    list.add(appDetailFeedItem);
                }
            }
        }
        // setItemList receives a list even when nothing was parsed, so the feed never ends up with
        // a null item list from this path.
        appDetailFeed.setItemList(list);
        return appDetailFeed;
    }

    /**
     * itemType must be non-null, because a switch on a null enum throws NullPointerException.
     * UNKNOWN and any constant without a case return null, which parseFeed filters out.
     */
    public AppDetailFeedItem parseItem(JsonElement json, AppDetailItemType itemType) {
        AppDetailFeedItem appDetailFeedItem;
        switch (itemType) {
            case TITLE:
                appDetailFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDetailTitle.class);
                break;
            case HEADER:
                appDetailFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDetailHeader.class);
                break;
            case BANNER:
                appDetailFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDetailBanner.class);
                break;
            case DESCRIPTION:
                appDetailFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDetailDescription.class);
                break;
            case APPS:
                appDetailFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDetailRecommend.class);
                break;
            case EVALUATE:
                appDetailFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDetailEvaluate.class);
                break;
            case MORE:
                appDetailFeedItem = GsonProvider.getTypeAdaptedGson().fromJson(json, AppDetailMore.class);
                break;
            case UNKNOWN:
            default:
                appDetailFeedItem = null;
                break;
        }
        return appDetailFeedItem;
    }
}
