/*
 * Groups three integer size constants, ordered here from largest to smallest.
 */
package com.dalsaria.leard.market.provider.bll.application.configuration;

public final class Sizes {

    public static final int LARGE_SIZE = 280;

    public static final int MEDIUM_SIZE = 150;

    public static final int SMALL_SIZE = 130;
}
