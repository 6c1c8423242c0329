package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

import java.io.Serializable;

/**
 * The "extra" of a video item: {drm, score, tag}.
 */
public class MediaExtra implements Serializable {
    private String drm;
    private Double score;
    private String tag;
}
