/*
 * Maps int codes to kinds of search item; convert scans values() in declaration order and returns
 * the first match, or UNKNOWN if none matches.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

/**
 * SearchFeedItemType
 */
public enum SearchFeedItemType {
    TITLE(100),//title
    SEARCH_VIDEO(1),//搜索影片
    SEARCH_APP(72),//搜索应用
    RECOMMEND_VIDEO(1),//推荐的影片
    RECOMMEND_APP(72),//推荐的应用
    SEARCH_NONE(82),//搜索结果为空
    SEARCH_PEOPLE(81),//搜索人物列表
    UNKNOWN(-1),
    ;
    int code;

    SearchFeedItemType(int code) {
        this.code = code;
    }

    /**
     * Codes 1 and 72 are each shared by two constants, so convert(1) gives SEARCH_VIDEO and
     * convert(72) gives SEARCH_APP, never the RECOMMEND ones; convert(5) gives UNKNOWN.
     */
    public static SearchFeedItemType convert(int code) {
        for (SearchFeedItemType itemType : SearchFeedItemType.values()) {
            if (itemType.code == code) {
                return itemType;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
