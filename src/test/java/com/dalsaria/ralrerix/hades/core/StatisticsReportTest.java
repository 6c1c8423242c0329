package com.dalsaria.ralrerix.hades.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalsaria.leard.market.provider.dal.channel.StatReporter;
import com.dalsaria.ralrerix.hades.statisticians.AppStatistician;
import com.dorlato.pro.url.ServerFlags;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StandInServer;

/**
 * StatReporter's reports go through StatisticsManager and the app statistician to the statistics
 * endpoints, once the user has agreed (ServerFlags.forceUpdateEnabled), and not before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsReportTest {
    /**
     * Static because JUnit makes a new test instance for each test method, and the statistics
     * manager must not be set up twice.
     */
    private static boolean started;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private static void startStatistics() {
        if (!started) {
            StatisticsManager.getInstance().addStatistician(new AppStatistician());
            StatisticsManager.getInstance().init(RuntimeEnvironment.getApplication(), true, false);
            started = true;
        }
    }

    @After
    public void withdrawConsent() {
        ServerFlags.forceUpdateEnabled = false;
    }

    /**
     * Polls every 50 ms and returns the first hit whose path matches exactly, or null once the
     * time is up; the do-while checks at least once even for a zero wait, so 1_000 ms gives about
     * twenty checks.
     */
    private static StandInServer.Hit awaitHit(String path, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            List<StandInServer.Hit> hits = StandInServer.statistics();
            for (StandInServer.Hit hit : hits) {
                if (hit.path.equals(path)) {
                    return hit;
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @Test
    public void afterConsentADownloadReportReachesTheServerWithItsParameters() throws Exception {
        startStatistics();
        StandInServer.clearStatistics();
        // Set after clearing and before reporting, so the report is made with the flag already on.
        ServerFlags.forceUpdateEnabled = true;

        StatReporter.getInstance().reportDownload(RuntimeEnvironment.getApplication(), "102", "1");

        StandInServer.Hit hit = awaitHit("/v1/stic/downnum", 10_000);
        assertNotNull("no download report reached the server", hit);
        assertEquals("102", hit.params.get("appid"));
        // The caller passed "1", which shows up as gengxin below; type "2" is not passed in here,
        // so it is added on the way to the server.
        assertEquals("2", hit.params.get("type"));
        assertEquals("1", hit.params.get("gengxin"));
        assertNotNull(hit.params.get("dbid"));
        assertNotNull(hit.params.get("times"));
    }

    @Test
    public void beforeConsentNoReportIsSent() throws Exception {
        startStatistics();
        StandInServer.clearStatistics();
        ServerFlags.forceUpdateEnabled = false;

        StatReporter.getInstance().reportDownload(RuntimeEnvironment.getApplication(), "102", "1");
        StatReporter.getInstance().reportDuration(RuntimeEnvironment.getApplication(), 5000L);

        // The one-second wait gives a stray report time to arrive, and the emptiness check that
        // follows also covers the reportDuration call, whose path is not awaited.
        assertEquals(null, awaitHit("/v1/stic/downnum", 1_000));
        assertTrue(StandInServer.statistics().isEmpty());
    }
}
