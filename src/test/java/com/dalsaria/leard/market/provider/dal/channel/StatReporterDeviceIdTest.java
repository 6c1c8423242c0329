/*
 * Checks that StatReporter's common parameters carry the device id: the test fixes ANDROID_ID in
 * Robolectric's settings, lets addCommonParams fill an empty map and compares its dbid entry with
 * DeviceIdUtil's value for the same context.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.dalsaria.edeviceid.DeviceIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatReporterDeviceIdTest {

    /**
     * The statistics requests carry the device's id, the same one the market requests take from
     * DeviceInfo.
     */
    @Test
    public void reportsCarryTheDeviceId() {
        Context context = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID keeps the device settings identical for both StatReporter and
        // DeviceIdUtil.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a0e7b1d4e33");
        Map<String, String> params = new HashMap<>();

        StatReporter.getInstance().addCommonParams(context, params);

        String dbid = params.get("dbid");
        // The id must be exactly 32 lowercase hex characters; the message shows the actual value,
        // and a missing dbid ends the test with a NullPointerException here.
        assertTrue(dbid, dbid.matches("[0-9a-f]{32}"));
        assertEquals(DeviceIdUtil.getDeviceId(context), dbid);
    }
}
