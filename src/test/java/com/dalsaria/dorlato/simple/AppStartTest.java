/*
 * Boots the app from its manifest launcher activity on a Device and follows the remote keys from
 * the consent screen. Agreeing reaches the home screen, a second start skips the consent screen,
 * page and click events reach both statistics SDKs' recorded event lists, and declining calls
 * System.exit. A temporary SecurityManager turns that exit into a SecurityException and records
 * its status, so the test process keeps running.
 */
package com.dalsaria.dorlato.simple;

import com.dalsaria.leard.market.ui.tertiary.app.AppDetailTest;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app as the manifest declares it: the splash asks for consent; agreeing leads to the home
 * screen, declining ends the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class AppStartTest {

    /**
     * Compared with the top activity's class name, so these must be the exact fully qualified
     * names.
     */
    private static final String AGREEMENT = "com.dalsaria.agreement.ui.AgreementActivity";
    private static final String HOME = "com.dalsaria.leard.market.ui.secondary.app.AppSecondaryActivity";

    private Device device;
    private SecurityManager previous;
    private volatile Integer exitStatus;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        AppDetailTest.keepNewestInterceptors();
        device = new Device(new File("target/shots-test"));
        previous = System.getSecurityManager();
        // Permits every permission check, so only exits are affected; checkExit records the status
        // and throws instead of letting the JVM end.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("the app called System.exit(" + status + ")");
            }
        });
    }

    @After
    public void tearDown() {
        // Restores the earlier manager, so exit checks do not outlast this test.
        System.setSecurityManager(previous);
    }

    @Test
    public void agreeingLeadsFromTheSplashToTheHomeScreen() throws Exception {
        device.launch();
        assertEquals(AGREEMENT, device.top().getClass().getName());
        device.press("DPAD_CENTER");
        assertEquals(HOME, device.top().getClass().getName());
    }

    @Test
    public void aSecondStartGoesStraightToTheHomeScreen() throws Exception {
        device.launch();
        device.press("DPAD_CENTER");
        assertEquals(HOME, device.top().getClass().getName());

        // The second Device works on the same Application in this test, so the consent stored
        // through the first one is still in place.
        Device again = new Device(new File("target/shots-test"));
        again.launch();
        assertEquals(HOME, again.top().getClass().getName());
    }

    /** Page and click events reach Umeng and TalkingData through the statistics dispatcher. */
    @Test
    public void afterConsentPageAndClickEventsReachTheEventStatisticians() throws Exception {
        MobclickAgent.EVENTS.clear(); // what earlier tests of this process left
        TCAgent.EVENTS.clear();
        device.launch();
        // Nothing is recorded before consent is given.
        assertTrue(MobclickAgent.EVENTS.isEmpty() && TCAgent.EVENTS.isEmpty());
        device.press("DPAD_CENTER");
        for (String key : new String[]{"DPAD_RIGHT", "DPAD_CENTER", "BACK", "BACK", "DPAD_DOWN", "BACK", "BACK"}) {
            device.press(key); // a card's detail, back to the menu, down to Top, the exit dialog
        }
        // Both SDKs must hold each of the three events; the list itself is the failure message.
        for (List<String> events : Arrays.asList(MobclickAgent.EVENTS, TCAgent.EVENTS)) {
            assertTrue(events.toString(), events.contains("event:detail_up") && events.contains("event:tab_3")
                    && events.contains("event:tuichu_show"));
        }
    }

    @Test
    public void decliningEndsTheApp() throws Exception {
        device.launch();
        assertEquals(AGREEMENT, device.top().getClass().getName());
        // Moves the focus away from where OK agrees, so the next OK declines.
        device.press("DPAD_RIGHT");
        try {
            device.press("DPAD_CENTER");
        } catch (SecurityException expected) {
            // System.exit reached through the looper
        }
        // The app asked to exit with status 0.
        assertEquals(Integer.valueOf(0), exitStatus);
        // The exception may cut settling short, so the consent screen can be gone from the stack
        // or still finishing.
        assertTrue(device.top() == null || device.top().isFinishing());
    }
}
