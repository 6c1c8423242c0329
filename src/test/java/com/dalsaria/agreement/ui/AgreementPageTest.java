package com.dalsaria.agreement.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.agreement.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the privacy-policy option shows the agreement page that the agreement service names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class AgreementPageTest {

    private Application app;
    /**
     * Set by either listener callback; once true, nextStarted stops waiting even when nothing was
     * started.
     */
    private boolean answered;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Runs up to 300 rounds of 50 ms main-looper time plus a 10 ms real sleep, so it gives up
     * after 15 s of looper time. It returns the first started activity intent, or null once
     * answered is set or the rounds run out.
     */
    private Intent nextStarted() throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null || answered) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void thePrivacyOptionOpensTheAgreementPageInTheWebView() throws Exception {
        AgreementManager.getInstance().init(app, "test", new AgreementActivity.AgreementClickListener() {
            @Override
            public void onAgree() {
                answered = true;
            }

            @Override
            public void onDisAgree() {
                answered = true;
            }
        });
        // Consumes what the init call starts, such as the consent screen, so the later call sees
        // only the click's intent.
        nextStarted();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_dialog_agreement_rl).performClick();
        Intent page = nextStarted();
        assertNotNull("the agreement page opens", page);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());

        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.activity_common_web_view);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // Only the prefix is checked, so further query parameters may follow the channel.
        assertTrue(loaded, loaded.startsWith("http://sapi.service.example/agreement/privacy.html?channel=test"));
        assertFalse("a page from the server reads no local files", webView.getSettings().getAllowFileAccess());
    }
}
