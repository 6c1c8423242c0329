/*
 * Checks how UrlBuilder.resolveUrl picks its host from the static ServerFlags.testServerEnabled: a
 * path goes to the live or the test host, and a full URL comes back unchanged.
 */
package com.dalsaria.leard.market.provider.dal.net.http.url;

import static org.junit.Assert.assertEquals;

import com.dorlato.pro.url.ServerFlags;

import org.junit.After;
import org.junit.Test;

public class UrlBuilderTest {

    @After
    public void liveServer() {
        // The flag is static and shared, so it is reset after each test to keep other tests on the
        // live host.
        ServerFlags.testServerEnabled = false;
    }

    @Test
    public void pathGoesToTheServerThatIsChosen() {
        ServerFlags.testServerEnabled = false;
        assertEquals("http://api.example/b1/nav/start", UrlBuilder.resolveUrl("/b1/nav/start"));
        ServerFlags.testServerEnabled = true;
        assertEquals("http://api-test.example/b1/nav/start", UrlBuilder.resolveUrl("/b1/nav/start"));
        assertEquals("http://api-test.example/b1/nav/start", UrlBuilder.resolveUrl("http://api-test.example/b1/nav/start"));
    }
}
