package com.dalsaria.euthenia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalsaria.euthenia.ui.IAdContainer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DalsariaAdManagerTest {

    @Test
    public void splashContainerTellsItsListenerThereIsNoAd() {
        List<String> events = new ArrayList<>();
        IAdContainer container = DalsariaAdManager.getInstance()
                .createSplashAdContainer(RuntimeEnvironment.getApplication());
        container.setOnAdDisplayListener(new OnAdDisplayListener() {
            @Override public void onFetch() { events.add("fetch"); }
            @Override public void onDisplaying() { events.add("displaying"); }
            @Override public void onFailed(Throwable e) { assertNotNull(e); events.add("failed"); }
            @Override public void onFinished() { events.add("finished"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onTerminated() { events.add("terminated"); }
            @Override public void onSkipped() { events.add("skipped"); }
            @Override public void onTriggered() { events.add("triggered"); }
        });

        container.open();
        shadowOf(Looper.getMainLooper()).idle();

        // One terminal event only: SplashActivity routes to home once per terminal callback.
        assertEquals(java.util.Collections.singletonList("failed"), events);
    }
}
