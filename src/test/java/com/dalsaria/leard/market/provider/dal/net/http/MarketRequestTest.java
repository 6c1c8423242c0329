package com.dalsaria.leard.market.provider.dal.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allalor.dal.request.RequestConfig;
import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBaseRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back.ExitRecommendEntity;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SplashRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.app.AppRecommendResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.back.BackRecommendResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.secondary.search.SearchDetailResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app.AppDetailResponse;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.AppUpdateInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicIV;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRoot;
import com.dalsaria.leard.market.provider.dal.net.http.response.myapp.AppUpdateInfoResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.tertiary.app.AppDownloadInfoResponse;
import com.dalsaria.leard.market.provider.dal.net.http.response.topic.app.AppTopicDetailResponse;
import com.dalsaria.leard.market.provider.dal.net.http.url.UrlBuilder;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.ralrerix.hades.provider.bll.application.configuration.interceptor.request.HeaderRequestInterceptor;
import com.dalsaria.ralrerix.hades.provider.dal.net.http.DalRequestFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Market and statistics requests built by the app's own factories, sent through the request
 * library to the stand-in server, parsed into the app's response classes.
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
        RequestConfig.getInstance().setGson(GsonProvider.getTypeAdaptedGson());
    }

    @Test
    public void exitRecommendsListTheServersExitApps() {
        BackRecommendResponse response = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/tjyyout")).m()
                .a(BackRecommendResponse.class).blockingFirst();
        List<String> names = new ArrayList<>();
        for (ExitRecommendEntity entity : response.getData().getList()) {
            names.add(entity.getName());
        }
        assertTrue(response.isBizSucceed(false));
        assertEquals("[Movie Box, Star Racer, File Manager, Live TV, Puzzle Garden, Weather, Kids Cartoons]", names.toString());
        assertEquals("db://appdetail?appid=201", response.getData().getList().get(0).getJumpConfig().getLink());
    }

    @Test
    public void secondRecommendPageHoldsTheCategorysRemainingApps() {
        useMarketGson();
        AppRecommendRoot root = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/")).get()
                .addParameter("sid", 9).addParameter("fid", "0").addParameter("page", 2)
                .execute(AppRecommendResponse.class).blockingFirst().getAppRecommendRoot();
        // Pages of 60 apps, as the app's feed counts them: 65 apps leave 5 for page 2.
        assertEquals(2, root.getNowPage(0));
        assertEquals(2, root.getTotalPage(0));
        assertEquals(5, root.getFeedList().get(0).getFeedItemList().size());
        AppBaseRecommend app = (AppBaseRecommend) root.getFeedList().get(0).getFeedItemList().get(4);
        assertEquals("Tower Stack", app.getAppName());
        assertEquals("Arcade", root.getRootTitle());
    }

    @Test
    public void blockedCategoryFailsTheBusinessCheckWithCode110() {
        AppRecommendResponse response = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/")).m()
                .b("sid", 99).b("fid", "0").b("page", 1)
                .a(AppRecommendResponse.class).blockingFirst();
        assertFalse(response.isBizSucceed(true));
        RxCompatException e = response.toCompatException();
        assertEquals(110, e.getCode());
    }

    @Test
    public void detailOfAnAppGivesItsHeaderAndDelistedFlag() {
        useMarketGson();
        AppDetailRoot root = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getappdetail/")).get()
                .addParameter("appid", 102).execute(AppDetailResponse.class).blockingFirst().getRoot();
        AppDetailHeader header = (AppDetailHeader) root.getDetailFeedList().get(0).getItemList().get(0);
        assertEquals("Puzzle Garden", header.getAppName());
        assertEquals(0, root.getAppDetailBaseInfo().getIs_black_app());
        assertEquals(20480L, (long) root.getAppDetailDownloadInfo().getContentLength());

        AppDetailRoot delisted = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getappdetail/")).get()
                .addParameter("appid", 114).execute(AppDetailResponse.class).blockingFirst().getRoot();
        assertEquals(1, delisted.getAppDetailBaseInfo().getIs_black_app());
    }

    @Test
    public void detailOfAnUnknownAppAnswersTheDelistedCode() {
        AppDetailResponse response = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getappdetail/")).get()
                .addParameter("appid", 999).execute(AppDetailResponse.class).blockingFirst();
        assertFalse(response.isBizSucceed(true));
        assertEquals(-4000003, response.toCompatException().getCode());
    }

    @Test
    public void searchByInitialsFindsTheMatchingApp() {
        useMarketGson();
        SearchRoot root = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/search/detail/")).m()
                .b("keyword", "XC").b("fid", "0").b("page", 1)
                .a(SearchDetailResponse.class).blockingFirst().getSearchRoot();
        assertEquals(1, (int) root.getTotal());
        SearchBaseItemApp app = (SearchBaseItemApp) root.getSearchFeedList().get(0).getFeedItemList().get(0);
        assertEquals("com.example.starracer", app.getPackName());
        assertEquals(21, app.getCode());
    }

    @Test
    public void statisticsPostIsKeptByTheServerAsJson() {
        RequestConfig.getInstance().addInterceptor(new HeaderRequestInterceptor());
        StandInServer.clearStatistics();
        com.dalsaria.ralrerix.hades.provider.dal.net.http.response.BaseHttpResponse response = new DalRequestFactory()
                .createRequest("http://api.example/v1/stic/adddur").n()
                .b("duration", 42)
                .a(com.dalsaria.ralrerix.hades.provider.dal.net.http.response.BaseHttpResponse.class)
                .blockingFirst();
        assertTrue(response.isSuccess(false));
        StandInServer.Hit hit = StandInServer.statistics().get(0);
        assertEquals("/v1/stic/adddur", hit.path);
        assertEquals("42", hit.params.get("duration"));
        assertTrue(hit.contentType.startsWith("application/json"));
    }

    @Test
    public void unreachableServerEndsInTheSubscribersErrorPath() {
        Throwable error = new RequestFactory()
                .createRequest("http://api.example:9/b1/nav/start").get()
                .observable(SplashRoot.class).materialize().blockingFirst().getError();
        assertTrue(String.valueOf(error), error instanceof ConnectException);
    }

    @Test
    public void cachedRecommendPageIsServedWhenTheServerIsDown() throws Exception {
        useMarketGson();
        AppRecommendResponse first = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/")).m()
                .b("sid", 2).b("fid", "0").b("page", 1).d(true)
                .a(AppRecommendResponse.class).blockingFirst();
        StandInServer.stop();
        try {
            AppRecommendResponse offline = new RequestFactory()
                    .createRequest(UrlBuilder.resolveUrl("/b1/app/getinfobysid/")).m()
                    .b("sid", 2).b("fid", "0").b("page", 1).d(true)
                    .a(AppRecommendResponse.class).blockingFirst();
            assertEquals("Video", offline.getAppRecommendRoot().getRootTitle());
            assertEquals(first.getAppRecommendRoot().getTotalnum(), offline.getAppRecommendRoot().getTotalnum());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void topicHoldsItsAppsAndFooterImage() {
        useMarketGson();
        AppTopicRoot root = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/v1/app/appsubject/")).m()
                .b("id", 2).b("no_encrypt", "1")
                .a(AppTopicDetailResponse.class).blockingFirst().getData();
        AppTopicRecommend first = (AppTopicRecommend) root.getList().get(0).getTopicFeedItems().get(0);
        assertEquals("Kids Cartoons", first.getName());
        assertEquals(2, root.getList().get(0).getTopicFeedItems().size());
        assertTrue(root.getList().get(1).getTopicFeedItems().get(0) instanceof AppTopicIV);
    }

    @Test
    public void updateCheckAnswersOnlyForNewerVersions() {
        List<AppUpdateInfo> updates = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/v1/nav/checkupdate")).post()
                .addParameter("packs", "com.example.notes:15,com.example.weather:3,com.example.unknown")
                .observable(AppUpdateInfoResponse.class).blockingFirst().getData();
        assertEquals(1, updates.size());
        assertEquals("com.example.weather", updates.get(0).getPackageName());
        assertEquals(22, updates.get(0).getVersionCode());
    }

    @Test
    public void downloadInfoByPackageMatchesTheDetailDownload() {
        useMarketGson();
        AppDownloadInfoResponse info = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/v1/core/downapp")).get()
                .addParameter("kw", "com.example.starracer").addParameter("type", "package")
                .execute(AppDownloadInfoResponse.class).blockingFirst();
        AppDetailRoot detail = new RequestFactory()
                .createRequest(UrlBuilder.resolveUrl("/b1/app/getappdetail/")).get()
                .addParameter("appid", 101).execute(AppDetailResponse.class).blockingFirst().getRoot();
        assertEquals(101, info.getData().getDownloadInfo().getAppid());
        assertEquals(detail.getAppDetailDownloadInfo().getDownloadMd5(), info.getData().getDownloadInfo().getDownloadMd5());
        assertEquals(40960L, info.getData().getDownloadInfo().getContentLength());
    }
}
