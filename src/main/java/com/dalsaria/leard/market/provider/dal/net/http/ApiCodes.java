/*
 * Groups three public integer constants in a class that cannot be instantiated.
 */
package com.dalsaria.leard.market.provider.dal.net.http;

public final class ApiCodes {

    private ApiCodes() {
    }

    public static final int CODE_PRIMARY = 6205;

    public static final int CODE_SECONDARY = 6214;

    public static final int CODE_TERTIARY = 110;
}
