/*
 * Integer constants for item kinds, with 0 reserved for an unknown kind alongside the three listed
 * ones.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

/**
 *  type->类型 1代表影片 2专题 3演员
 */
public class CustomType {

    public static final int TYPE_UNKNOWN = 0;

    public static final int TYPE_FILM = 1;

    public static final int TYPE_TOPIC = 2;

    public static final int TYPE_ACTOR = 3;
}
