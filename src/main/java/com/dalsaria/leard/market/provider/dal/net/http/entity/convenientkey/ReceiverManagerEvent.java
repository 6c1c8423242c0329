package com.dalsaria.leard.market.provider.dal.net.http.entity.convenientkey;

/**
 * Bus event posted by a system-broadcast receiver: the value it saw (e.g. the network type), the
 * receiver's tag and an extra code.
 */
public class ReceiverManagerEvent {
    private final int value;
    private final String tag;
    private final int extra;

    public ReceiverManagerEvent(int value, String tag, int extra) {
        this.value = value;
        this.tag = tag;
        this.extra = extra;
    }
}
