/*
 * Robolectric tests of DownloadNotEnableDialog.showIfUnsupported, which takes a context and a
 * required SDK level. It must return false and show nothing when the level equals the device's
 * SDK_INT, and return true and show a DownloadNotEnableDialog when the level is one higher. Given
 * the application instead of an activity, it must return false without a dialog.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;

import com.dalsaria.dorlato.simple.TvResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK check before a download from the detail page (job 18): an app needing a newer Android
 * than the device's is refused with the "not supported" dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class DownloadNotEnableDialogTest {

    @Test
    public void anAppNeedingANewerSdkIsRefusedWithTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Equal levels are the boundary: a requirement of exactly SDK_INT counts as supported.
        assertFalse(DownloadNotEnableDialog.showIfUnsupported(activity, Build.VERSION.SDK_INT));
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(DownloadNotEnableDialog.showIfUnsupported(activity, Build.VERSION.SDK_INT + 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadNotEnableDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutAnActivityNothingIsShown() {
        // Uses the same unsupported level, SDK_INT + 1, so only the non-activity context separates
        // this case from the one that shows the dialog.
        assertFalse(DownloadNotEnableDialog.showIfUnsupported(RuntimeEnvironment.getApplication(), Build.VERSION.SDK_INT + 1));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
