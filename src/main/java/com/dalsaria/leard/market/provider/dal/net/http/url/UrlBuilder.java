/*
 * Prefixes request paths with a base URL that ServerFlags.testServerEnabled selects at each call.
 */
package com.dalsaria.leard.market.provider.dal.net.http.url;

import com.dorlato.pro.url.ServerFlags;

public final class UrlBuilder {

    private UrlBuilder() {
    }

    private static String getBaseUrl() {
        if (ServerFlags.testServerEnabled) {
            return "http://api-test.example";
        } else {
            return "http://api.example";
        }
    }

    public static String resolveUrl(String url) {
        String baseUrl = getBaseUrl();
        // This is a substring check, so a URL that already contains the base comes back unchanged,
        // while "/x" becomes base + "/x". A null url throws NullPointerException.
        if (!url.contains(baseUrl)) {
            url = baseUrl + url;
        }
        return url;
    }
}
