/*
 * Runs the market interactors under Robolectric against StandInServer and checks either the parsed
 * result or the error each stream ends in. setUp starts the server before every test, builds the
 * app component only while it is still missing, and points the shared RequestConfig at
 * GsonProvider's type-adapted Gson, the parser whose output the feed-item casts below expect.
 * Every interactor call returns an Observable that await drives to termination by pumping the main
 * looper, after which a test reads values().get(0) or errors(). The download progress test builds
 * AppDownloadComb objects directly and does not touch the server.
 */
package com.dalsaria.leard.market.provider.bll.interactor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.allalor.dal.request.RequestConfig;
import com.dalsaria.leard.market.provider.bll.application.AppContextHolder;
import com.dalsaria.leard.market.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.AppInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppBaseRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back.ExitRecommendEntity;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.FlagshipInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;
import com.dalsaria.leard.market.provider.dal.net.http.entity.splash.SplashRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailHeader;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDownloadInfo;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRecommend;
import com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app.AppTopicRoot;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary.AppDetailEvaluateDetailsComb;
import com.dalsaria.leard.market.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import server.StandInServer;

/**
 * Each market interactor asks the stand-in server and hands back what its data file holds for the
 * input; failing answers end in the interactor's error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarketInteractorTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test, while stopServer runs only once, after all tests of the class.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The holder is reached through getInstance and keeps its component across tests, so init
        // runs only the first time, when appComponent is still null.
        if (AppContextHolder.getInstance().appComponent == null) {
            AppContextHolder.getInstance().init(new ApplicationConfiguration().setApplication(app));
        }
        // Re-run for every test: binds the request library to this test's application and installs
        // GsonProvider's type-adapted Gson for parsing the responses.
        RequestConfig.getInstance().init(app).setGson(GsonProvider.getTypeAdaptedGson());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** Waits for the stream, running the main looper the interactors deliver on. */
    private static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        // Twenty-second deadline: a stream that never terminates makes await return an
        // unterminated observer, and the caller's values().get(0) then fails with an index error
        // instead of hanging the run.
        long end = System.currentTimeMillis() + 20000;
        while (!observer.isTerminated() && System.currentTimeMillis() < end) {
            // Robolectric's main looper runs posted work only when it is idled here; the 5 ms
            // sleep gives the background HTTP call time to progress between idles.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // One last idle delivers anything posted after the loop's final check, including when the
        // loop stopped on the deadline.
        ShadowLooper.idleMainLooper();
        return observer;
    }

    @Test
    public void recommendPageOfACategoryListsItsApps() throws Exception {
        // Tag 7, feed id "0", page 1; only the first feed of the first emitted root is read, and
        // its items must be AppBaseRecommend or the cast fails.
        AppRecommendRoot root = await(new AppRecommendInteractor().getRecommendsByTag(7, "0", 1, null)).values().get(0);
        List<String> names = new ArrayList<>();
        for (Object item : root.getFeedList().get(0).getFeedItemList()) {
            names.add(((AppBaseRecommend) item).getAppName());
        }
        // Compares the List.toString form, so both the order and the count of the four names must
        // match.
        assertEquals("[File Manager, Weather, Notes, Speed Test]", names.toString());
    }

    @Test
    public void blockedCategoryEndsWithCode110() throws Exception {
        TestObserver<AppRecommendRoot> observer = await(new AppRecommendInteractor().getRecommendsByTag(99, "0", 1, null));
        // The cast requires the error to be an RxCompatException; the code 110 is the one the
        // server answers for category 99.
        assertEquals(110, ((RxCompatException) observer.errors().get(0)).getCode());
    }

    @Test
    public void exitDialogAppsComeFromTheServer() throws Exception {
        List<ExitRecommendEntity> list = await(new AppRecommendInteractor().getExitRecommends()).values().get(0);
        assertEquals("Movie Box", list.get(0).getName());
        // Both the first entry's name and the list size of seven come from the server's data for
        // the exit dialog.
        assertEquals(7, list.size());
    }

    @Test
    public void detailOfAnAppHasItsHeader() throws Exception {
        AppDetailRoot root = await(new AppDetailInteractor().getAppDetail(201, null)).values().get(0);
        // App 201's header is expected as the first item of the first detail feed.
        assertEquals("Movie Box", ((AppDetailHeader) root.getDetailFeedList().get(0).getItemList().get(0)).getAppName());
    }

    @Test
    public void detailOfAnUnknownAppEndsInAnError() throws Exception {
        TestObserver<AppDetailRoot> observer = await(new AppDetailInteractor().getAppDetail(999, null));
        // Only the number of errors is checked, not the error's type or code.
        assertEquals(1, observer.errorCount());
    }

    @Test
    public void commentsOfAnAppArePagedWithDates() throws Exception {
        AppDetailEvaluateDetailsComb comb = await(new AppCommentInteractor().getAppEvaluates(101, 1)).values().get(0);
        // App 101, page 1 holds three comments, the first with the text below.
        assertEquals(3, comb.getComments().size());
        assertEquals("Great racing game.", comb.getComments().get(0).getEvaluateContent());
        // The date must arrive as a formatted string with a year-first prefix, not as a raw
        // number.
        assertTrue(comb.getComments().get(0).getEvaluateDate().startsWith("2026-"));
    }

    @Test
    public void downloadInfoByIdGivesTheFileOfThatApp() throws Exception {
        // The request is for app 302 with "id" as the second AppInfo argument; the expected
        // package and content length are what the server holds for that app.
        AppDownloadInfo info = await(new AppDownloadInfoInteractor().getDownloadInfo(new AppInfo("302", "id"))).values().get(0);
        assertEquals("com.example.weather", info.getPackageName());
        assertEquals(9000L, info.getContentLength());
    }

    @Test
    public void eachDownloadShowsItsOwnProgress() {
        AppDownloadComb first = downloading("com.example.first", 10f);
        AppDownloadComb second = downloading("com.example.second", 50f);
        // 10f renders as "10.00%", two decimals and a percent sign; the distinct second value
        // shows each comb formats the progress of its own entity.
        assertEquals("10.00%", first.getStatusText());
        assertEquals("50.00%", second.getStatusText());
    }

    /**
     * Builds the comb offline: status and progress are set on a new entity before setAppEntity,
     * then the comb is returned for getStatusText to render.
     */
    private static AppDownloadComb downloading(String packageName, float progress) {
        PhrikeAppEntity entity = new PhrikeAppEntity();
        entity.setStatus(DownloadStatus.downloading);
        entity.setProgress(progress);
        AppDownloadComb comb = new AppDownloadComb(packageName, 1);
        comb.setAppEntity(entity);
        return comb;
    }

    @Test
    public void topicByIdListsItsApps() throws Exception {
        AppTopicRoot root = await(new AppTopicInteractor().getTopics(1)).values().get(0);
        // Topic 1: the first item of its first topic feed must be an AppTopicRecommend.
        assertEquals("Star Racer", ((AppTopicRecommend) root.getList().get(0).getTopicFeedItems().get(0)).getName());
    }

    @Test
    public void searchByKeywordFindsMatchingApps() throws Exception {
        SearchRoot root = await(new SearchInteractorImpl().search("movie", "0", 1)).values().get(0);
        // Keyword "movie", "0", page 1; the first hit is compared by package name rather than by
        // title.
        assertEquals("com.example.moviebox", ((SearchBaseItemApp) root.getSearchFeedList().get(0).getFeedItemList().get(0)).getPackName());
    }

    @Test
    public void flagshipIsTheDataFilesFlagshipApp() throws Exception {
        FlagshipInfo info = await(new MineAppInteractorImpl().getFlagship()).values().get(0);
        // The package from getBaoming and the number 52 from getAppcode are those of the flagship
        // entry in the server's data.
        assertEquals("com.example.moviebox", info.getBaoming());
        assertEquals(52, info.getAppcode());
    }

    @Test
    public void splashImagesComeFromTheServer() throws Exception {
        SplashRoot.SplashData data = await(new SplashInteractorImpl().getSplash()).values().get(0);
        // Only the end of the image URL is checked, so the host the server writes in front does
        // not matter; the message argument prints the actual URL on failure.
        assertTrue(data.getStartimg(), data.getStartimg().endsWith("/img/1d3557.png"));
    }
}
