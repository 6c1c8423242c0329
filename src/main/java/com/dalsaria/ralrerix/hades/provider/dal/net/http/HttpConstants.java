/*
 * Holds shared integer constants for the HTTP layer; the private constructor keeps the class from
 * being instantiated.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http;

public final class HttpConstants {
    private HttpConstants() {}
    public static final int errorCode = 6214;
    public static final int timeoutMillis = 1000;
}
