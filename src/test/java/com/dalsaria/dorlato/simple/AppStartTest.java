package com.dalsaria.dorlato.simple;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.security.Permission;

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

    private static final String AGREEMENT = "com.dalsaria.agreement.ui.AgreementActivity";
    private static final String HOME = "com.dalsaria.leard.market.ui.secondary.app.AppSecondaryActivity";

    private Device device;
    private SecurityManager previous;
    private volatile Integer exitStatus;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        device = new Device(new File("target/shots-test"));
        previous = System.getSecurityManager();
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

        Device again = new Device(new File("target/shots-test"));
        again.launch();
        assertEquals(HOME, again.top().getClass().getName());
    }

    @Test
    public void decliningEndsTheApp() throws Exception {
        device.launch();
        assertEquals(AGREEMENT, device.top().getClass().getName());
        device.press("DPAD_RIGHT");
        try {
            device.press("DPAD_CENTER");
        } catch (SecurityException expected) {
            // System.exit reached through the looper
        }
        assertEquals(Integer.valueOf(0), exitStatus);
        assertTrue(device.top() == null || device.top().isFinishing());
    }
}
