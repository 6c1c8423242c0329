/*
 * Builds API base URLs and chooses the production or test host by calling
 * AppContext.isProduction() on every call, so no result is cached. The plain-HTTP base ends with
 * the version prefix and a trailing slash. The HTTPS base stops at the port with no slash. Each
 * resolve method joins a resource path to the matching base unless the URL already contains that
 * base.
 */
package com.dalsaria.ralrerix.hades.provider.dal.net.http.api;

import com.dalsaria.ralrerix.hades.provider.bll.application.AppContext;

public final class ApiUrls {

    private ApiUrls() {
    }


    //===============================基础服务==========================================//
    private static final String TEST_HOST_ALIAS = "staging.example";
    private static final String TEST_HOST = "staging.example";
    private static final int TEST_HTTP_PORT = 80;
    private static final int TEST_HTTPS_PORT = 443;
    private static final String TEST_HTTP_BASE = "http://" + TEST_HOST;
    private static final String TEST_HTTPS_BASE = "https://" + TEST_HOST;

    private static final int PROD_HTTP_PORT = 80;
    private static final int PROD_HTTPS_PORT = 443;
    private static final String PROD_HOST = "stats.example";
    private static final String PROD_HTTP_BASE = "http://" + PROD_HOST;
    private static final String PROD_HTTPS_BASE = "https://" + PROD_HOST;

    private static final String TJAPI_HOST = "stats.example";
    public static final String DOWNNUM_URL = "http://market.example/v2/downnum";


    public static String getApiBaseUrl() {
        if (AppContext.isProduction()) {
            return PROD_HTTP_BASE + ":" + PROD_HTTP_PORT + ApiPaths.VERSION_PREFIX;
        } else {
            return TEST_HTTP_BASE + ":" + TEST_HTTP_PORT + ApiPaths.VERSION_PREFIX;
        }
    }

    public static String getHttpsBaseUrl() {
        if (AppContext.isProduction()) {
            return PROD_HTTPS_BASE + ":" + PROD_HTTPS_PORT;
        } else {
            return TEST_HTTPS_BASE + ":" + TEST_HTTPS_PORT;
        }
    }

    /**
     * The check is containment, not prefix. A URL that already includes the base anywhere is
     * returned unchanged, and any other URL is simply prepended. Example: "index/statistics"
     * becomes ".../v1/index/statistics". A null resourceUrl throws NullPointerException.
     */
    public static String resolveApiUrl(String resourceUrl) {
        String apiBaseUrl = getApiBaseUrl();
        return resourceUrl.contains(apiBaseUrl) ? resourceUrl : apiBaseUrl + resourceUrl;
    }

    public static String resolveHttpsUrl(String resourceUrl) {
        String httpsBaseUrl = getHttpsBaseUrl();
        return resourceUrl.contains(httpsBaseUrl) ? resourceUrl : httpsBaseUrl + resourceUrl;
    }
}
