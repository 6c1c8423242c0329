/*
 * Maps integer codes to jump kinds, with UNKNOWN (code -1) as the fallback for any code that no
 * other constant uses.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

public enum JumpType {

    LAUNCHER_INNER(0),
    THIRD_OUTER(1),
    H5(2),
    IMG(3),
    PAGE_REFRESH(4),

    IQIYI(5),
    
    ETNA_COMMAND(6),
    
    UNKNOWN(-1)
    ;

    int code;

    JumpType(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans the constants in declaration order. For example, convert(4) returns PAGE_REFRESH and
     * convert(7) returns UNKNOWN.
     */
    public static JumpType convert(int code) {
        for (JumpType jumpType : JumpType.values()) {
            if (jumpType.code == code ) {
                return jumpType;
            }
        }
        return UNKNOWN;
    }
}
