/*
 * Builds market requests with RequestFactory and UrlBuilder, sends them through the request
 * library to StandInServer and checks the parsed response classes. The server is started before
 * every test and stopped once after the class; the cache test stops and restarts it itself. Tests
 * that parse feed items first install GsonProvider's type-adapted Gson in the shared RequestConfig
 * through useMarketGson. Other cases parse feeds from JSON lacking optional keys, check the error
 * of an unreachable host and read a page back from cache.
 */
package com.dalsaria.leard.market.provider.dal.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allalor.dal.request.RequestConfig;
import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBaseRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SplashRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailFeed;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicFeed;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.app.AppRecommendResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;

import server.StandInServer;

/**
 * Market requests built by the app's own factories, sent through the request library to the
 * stand-in server, parsed into the app's response classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarketRequestTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private static void useMarketGson() {
        // setGson changes the shared RequestConfig instance, so the parser stays set for requests
        // made afterwards.
        RequestConfig.getInstance().setGson(GsonProvider.getTypeAdaptedGson());
    }

    @Test
    public void secondRecommendPageHoldsTheCategorysRemainingApps() {
        useMarketGson();
        // sid 9, fid "0", page 2 on the resolved recommend path; blockingFirst waits on the test
        // thread for the first parsed response.
        AppRecommendRoot root = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/")).get()
                .addParameter("sid", 9).addParameter("fid", "0").addParameter("page", 2)
                .execute(AppRecommendResponse.class).blockingFirst().getAppRecommendRoot();
        // Pages of 60 apps, as the app's feed counts them: 65 apps leave 5 for page 2.
        assertEquals(2, root.getNowPage(0));
        assertEquals(2, root.getTotalPage(0));
        assertEquals(5, root.getFeedList().get(0).getFeedItemList().size());
        // Index 4 is the last of the five apps on page 2.
        AppBaseRecommend app = (AppBaseRecommend) root.getFeedList().get(0).getFeedItemList().get(4);
        assertEquals("Tower Stack", app.getAppName());
        assertEquals("Arcade", root.getRootTitle());
    }

    @Test
    public void feedsAndHeadersWithoutTheirOptionalKeysStillParse() {
        Gson gson = GsonProvider.getTypeAdaptedGson();
        // Parsed directly without a request: each feed gets only its type key, and its item list
        // must come back empty rather than null, since a null list would throw here.
        assertTrue(gson.fromJson("{\"type\":1}", AppFeed.class).getFeedItemList().isEmpty());
        assertTrue(gson.fromJson("{\"type\":1}", SearchFeed.class).getFeedItemList().isEmpty());
        assertTrue(gson.fromJson("{\"type\":1}", AppDetailFeed.class).getItemList().isEmpty());
        assertTrue(gson.fromJson("{\"type\":1}", AppTopicFeed.class).getTopicFeedItems().isEmpty());
        // An empty object leaves both boolean flags false.
        AppDetailHeader header = gson.fromJson("{}", AppDetailHeader.class);
        assertFalse(header.isOfficial());
        assertFalse(header.isSecurity());
    }

    @Test
    public void unreachableServerEndsInTheSubscribersErrorPath() {
        // Port 9 of a host the test does not serve; materialize turns the failure into a
        // notification, so blockingFirst returns it instead of throwing.
        Throwable error = new RequestFactory()
                .createRequest("http://api.example:9/b1/nav/start").get()
                .observable(SplashRoot.class).materialize().blockingFirst().getError();
        // The error must be a ConnectException itself, not a wrapper; the message prints the
        // actual error on failure.
        assertTrue(String.valueOf(error), error instanceof ConnectException);
    }

    @Test
    public void cachedRecommendPageIsServedWhenTheServerIsDown() throws Exception {
        useMarketGson();
        // First call with the server up and caching turned on for the sid 2 page.
        AppRecommendResponse first = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/")).get()
                .addParameter("sid", 2).addParameter("fid", "0").addParameter("page", 1)
                .setUseCache(true)
                .observable(AppRecommendResponse.class).blockingFirst();
        // With the server stopped, the identical request can only succeed from the cached answer.
        StandInServer.stop();
        try {
            AppRecommendResponse offline = new RequestFactory()
                    .createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/")).get()
                    .addParameter("sid", 2).addParameter("fid", "0").addParameter("page", 1)
                    .setUseCache(true)
                    .observable(AppRecommendResponse.class).blockingFirst();
            assertEquals("Video", offline.getAppRecommendRoot().getRootTitle());
            // Title and total count must equal those of the earlier online answer.
            assertEquals(first.getAppRecommendRoot().getTotalnum(), offline.getAppRecommendRoot().getTotalnum());
        } finally {
            // Restarted in finally so later tests find the server running even when an assertion
            // above fails.
            StandInServer.start();
        }
    }
}
