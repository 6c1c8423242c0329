/*
 * Maps integer codes for app detail entries to named types, with UNKNOWN for any code not listed.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

/**
 * 应用详情 item类型
 */

public enum AppDetailItemType {
    TITLE(0), HEADER(1), BANNER(2), DESCRIPTION(3), APPS(4), EVALUATE(5), MORE(6), UNKNOWN(-1) ;

    /**
     * Package-private, so outside code gets a type only through convert.
     */
    int code;
    AppDetailItemType(int code) {
        this.code = code;
    }


    /**
     * Scans values() in order. For example, convert(3) returns DESCRIPTION, while convert(7)
     * matches nothing and returns UNKNOWN, as does convert(-1).
     */
    public static AppDetailItemType convert(int code){
        AppDetailItemType[] appDetailItems = values();
        for (AppDetailItemType appDetailItemType : appDetailItems){
            if(appDetailItemType.code == code){
                return appDetailItemType;
            }
        }
        return UNKNOWN;
    }

}
