/*
 * Maps integer item-type codes to enum constants: 103 to RECOMMEND, 104 to IMAGE, and -1 to
 * UNKNOWN.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app;

public enum AppTopicItemType {

    RECOMMEND(103),
    IMAGE(104),
    UNKNOWN(-1);

    int code;

    AppTopicItemType(int code) {
        this.code = code;
    }

    /**
     * Scans values() in a straight line. A code with no match, such as 105, returns UNKNOWN, never
     * null.
     */
    public static AppTopicItemType convert(int code) {
        for (AppTopicItemType type : AppTopicItemType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return AppTopicItemType.UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
