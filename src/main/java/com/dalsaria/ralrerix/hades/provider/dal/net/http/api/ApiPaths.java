/*
 * Holds path pieces for API URLs: ApiUrls appends the version segment after host and port, and the
 * endpoint constants are paths relative to that segment.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http.api;

/**
 * app base path
 */
public final class ApiPaths {

    public static final String VERSION_PREFIX = "/v1/";

    public static final class Endpoints {
        public static final String GET_METHODS = "index/getmethods?test=1";
        public static final String STATISTICS = "index/statistics";
    }
}
