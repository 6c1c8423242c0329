/*
 * Builds two shared Gson instances once, when the class is initialized. The plain one uses default
 * Gson behaviour. The type-adapted one starts from the builder that applies the Expose-based
 * exclusion strategies. It then registers custom deserializers for the app, detail, search and
 * topic feed types, plus a deserializer and a serializer for JumpConfig. The static initializer
 * runs before any getter can return, so callers reading through the getters never see a null
 * field.
 */
package com.dalsaria.leard.market.provider.dal.net.gson;

import com.dalsaria.leard.market.provider.dal.deserializer.detail.AppDetailFeedDeserializer;
import com.dalsaria.leard.market.provider.dal.feed.AppFeedDeserializer;
import com.dalsaria.leard.market.provider.dal.feed.SearchFeedDeserializer;
import com.dalsaria.leard.market.provider.dal.jump.JumpConfigDeserializer;
import com.dalsaria.leard.market.provider.dal.jump.JumpConfigSerializer;
import com.dalsaria.leard.market.provider.dal.deserializer.topic.AppTopicFeedDeserializer;
import com.dalsaria.leard.market.provider.dal.net.gson.exclusion.DeserializeExclusion;
import com.dalsaria.leard.market.provider.dal.net.gson.exclusion.SerializeExclusion;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeed;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

    private GsonProvider() {
    }

    /*****************************************************************
     * typeAdaptedGson   带特殊类型转换的gson
     *****************************************************************/
    private static Gson typeAdaptedGson;

    /**
     * Returns the shared instance that has the custom adapters and honours Expose flags in both
     * directions.
     */
    public static Gson getTypeAdaptedGson() {
        return typeAdaptedGson;
    }

    /*****************************************************************
     * plainGson 非特殊类型转换的 Gson
     *****************************************************************/
    private static Gson plainGson;

    /**
     * Returns the shared default instance, which has no exclusion strategies, so Expose flags have
     * no effect on it.
     */
    public static Gson getPlainGson() {
        return plainGson;
    }

    static {

        /**
         * 不带特殊逻辑转换的json解析
         */
        plainGson = new GsonBuilder().create();

        /**
         * 带特殊逻辑转换的json解析
         */
        typeAdaptedGson = createBaseBuilder()
                .registerTypeAdapter(AppFeed.class, new AppFeedDeserializer())
                .registerTypeAdapter(AppDetailFeed.class, new AppDetailFeedDeserializer())
                .registerTypeAdapter(SearchFeed.class, new SearchFeedDeserializer())
                .registerTypeAdapter(AppTopicFeed.class, new AppTopicFeedDeserializer())
                .registerTypeAdapter(JumpConfig.class, new JumpConfigDeserializer())
                .registerTypeAdapter(JumpConfig.class,new JumpConfigSerializer())
                .create();
    }

    /**
     * Private helper used by the static initializer; it has the same configuration as
     * createDefaultBuilder.
     */
    private static GsonBuilder createBaseBuilder() {
        return new GsonBuilder()
                .addDeserializationExclusionStrategy(new DeserializeExclusion())
                .addSerializationExclusionStrategy(new SerializeExclusion());
    }


    /**
     * Public counterpart of createBaseBuilder. Each call returns a new builder, so adapters a
     * caller registers on it never reach the shared instances.
     */
    public static GsonBuilder createDefaultBuilder() {
    	  return new GsonBuilder().addDeserializationExclusionStrategy(new DeserializeExclusion()).addSerializationExclusionStrategy(new SerializeExclusion());
    }
}
