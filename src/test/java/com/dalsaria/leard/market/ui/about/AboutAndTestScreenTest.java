/*
 * Drives AboutActivity and TestActivity under Robolectric on a landscape TV-sized configuration
 * with the TvResources shadow, with StandInServer running around each test. The first test checks
 * the fallback background of the about image; the second clicks the server-mode view, reads the
 * stored mode and polls until the app starts SplashActivity.
 */
package com.dalsaria.leard.market.ui.about;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.agreement.ui.util.SPUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21 and 13: the about page (dbl://about) and the test screen that switches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class AboutAndTestScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void withoutAStoredAboutImageTheBundledOneIsShown() {
        // No about image is stored in the fresh test app, so the background must be the one
        // created from R.drawable.about.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View image = about.findViewById(R.id.iv_about);
        assertEquals(R.drawable.about, shadowOf(image.getBackground()).getCreatedFromResId());
    }

    @Test
    public void switchingTheServerIsStoredAndRestartsAtTheSplash() throws Exception {
        // Stored as "online" first, so the click has a known mode to switch from.
        SPUtils.put(app, "test_server_mode", "online");
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.activity_test_server_mode_tv).performClick();
        // The click must have written "test" under the key test_server_mode.
        assertEquals("test", SPUtils.get(app, "test_server_mode", ""));

        Intent restart = null;
        // Polls up to 60 times, 50 ms apart, about three seconds in all, because the restart does
        // not happen within the click; each round idles the main looper, then checks for a started
        // activity.
        for (int i = 0; i < 60 && restart == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            restart = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the app restarts", restart);
        // The restart must target SplashActivity by class name.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
