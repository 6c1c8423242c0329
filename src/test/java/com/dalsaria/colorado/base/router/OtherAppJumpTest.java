/*
 * Parses a type-1 jump from JSON with the app's type-adapted Gson and routes it. It checks that
 * the appid argument, declared with vtype int, arrives as an int extra on the started activity. A
 * value that is not a number is still routed but starts nothing.
 */
package com.dalsaria.colorado.base.router;

import android.app.Application;

import com.dalsaria.leard.market.provider.dal.net.gson.GsonProvider;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card whose jump (type 1) names another app's screen, parsed as the server's data is. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppJumpTest {

    /**
     * The appId text goes as-is into the JSON string value, so a test can pass digits or text that
     * only looks like a number.
     */
    private static JumpConfig jump(String appId) {
        return GsonProvider.getTypeAdaptedGson().fromJson("{\"type\":1,\"param\":{\"intentType\":3,"
                + "\"packageName\":\"com.dalsaria.leard.dorlato\",\"actionObject\":{\"componentString\":"
                + "\"com.dalsaria.leard.market.ui.tertiary.app.AppDetailActivity\"},"
                + "\"args\":[{\"key\":\"appid\",\"vtype\":\"int\",\"value\":\"" + appId + "\"}]}}", JumpConfig.class);
    }

    @Test
    public void theJumpOpensTheNamedScreenAndABadNumberOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(BaseDefaultRouterMapping.route(app, jump("101")));
        assertEquals(101, shadowOf(app).getNextStartedActivity().getIntExtra("appid", -1));

        // "1O1" has a letter O in the middle: route still returns true, but no activity is
        // started.
        assertTrue(BaseDefaultRouterMapping.route(app, jump("1O1")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
