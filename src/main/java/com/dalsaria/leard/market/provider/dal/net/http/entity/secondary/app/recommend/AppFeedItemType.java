/*
 * Maps the numeric type codes of feed items to named layouts, with UNKNOWN for any code that
 * matches no layout.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

public enum AppFeedItemType {
    /**
     * 标题
     */
    TITLE(100),

    /**
     * banner，一图类
     */
    BANNER_ONE(11),
    /**
     * banner，一图类
     */
    BANNER_TWO(21),
    /**
     * banner，一图类
     */
    BANNER_THREE(31),
    /**
     * banner，一图类
     */
    BANNER_FOUR(41),
    /**
     * banner，一图类，带标题
     */
    BANNER_FOUR_TITLE(42),

    /**
     * 推荐-专题
     */
    RECOMMEND_TOPIC(32),
    /**
     * 推荐-app
     */
    RECOMMEND_THREE(71),
    /**
     * 推荐-app（新推荐位）
     */
    RECOMMEND_SIX(72),

    /**
     * 空位项
     */
    RECOMMEND_EMPTY(82),

    /**
     * convert also returns this constant when its input is exactly -1, through the loop rather
     * than the fallback.
     */
    UNKNOWN(-1);

    int code;

    AppFeedItemType(int code) {
        this.code = code;
    }

    /**
     * Linear scan over values(), returning the first constant whose code matches. Any code without
     * a match, such as 0 or 99, gives UNKNOWN, never null or an exception, so each code must stay
     * unique.
     */
    public static AppFeedItemType convert(int code) {
        AppFeedItemType[] feedItemEnums = AppFeedItemType.values();
        for (AppFeedItemType feedItem : feedItemEnums) {
            if (feedItem.getCode() == code) {
                return feedItem;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
