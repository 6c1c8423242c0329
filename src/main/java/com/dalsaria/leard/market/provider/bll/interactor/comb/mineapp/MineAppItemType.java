/*
 * Maps integer codes to row kinds, with UNKNOWN as the fallback.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp;

public enum MineAppItemType {
    APP(0),// 已安装/待安装 应用
    OPTION(1),//选项
    UNKNOWN(-1);// 未知
    int code;

    MineAppItemType(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order. An unmatched code such as 5 returns UNKNOWN, and so does -1,
     * through its own match.
     */
    public static MineAppItemType fromCode(int code) {
        for (MineAppItemType typeEnum : MineAppItemType.values()) {

            if (typeEnum.code == code) {
                return typeEnum;

            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
