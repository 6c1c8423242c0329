package com.dalsaria.agreement.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.dalsaria.agreement.R;
import com.dalsaria.agreement.ui.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementTest {

    /**
     * Listener calls in order, as "agree" or "disagree"; a fresh list for each test, since JUnit
     * builds a new instance per test.
     */
    private final List<String> answers = new ArrayList<>();
    private final AgreementActivity.AgreementClickListener listener = new AgreementActivity.AgreementClickListener() {
        @Override
        public void onAgree() {
            answers.add("agree");
        }

        @Override
        public void onDisAgree() {
            answers.add("disagree");
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.start();
    }

    /** Runs the main looper while the request is on its way, until something started or answered. */
    private Intent waitForScreenOrAnswer() throws Exception {
        // At most 300 rounds of 50 ms looper time and a 10 ms sleep; null means nothing was
        // started within them, whether or not an answer came.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null || !answers.isEmpty()) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void aNewUserIsAskedAndAgreeingIsRemembered() throws Exception {
        AgreementManager.getInstance().init(app, "test", listener);
        Intent started = waitForScreenOrAnswer();
        assertNotNull("the consent screen opens", started);
        assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
        // The screen waits for the user: no answer yet.
        assertTrue(answers.isEmpty());

        ActivityController<AgreementActivity> screen = Robolectric.buildActivity(AgreementActivity.class, started).setup();
        screen.get().findViewById(R.id.agreement_agree).performClick();
        assertEquals(List.of("agree"), answers);
        assertTrue(screen.get().isFinishing());
        // Agreeing stores a non-empty update_time; the empty default would mean nothing was
        // stored.
        assertFalse(((String) SPUtils.get(app, "update_time", "")).isEmpty());

        // Without clearing, the wait below would stop on its first round because answers is not
        // empty, and the check after it would count the old answer.
        answers.clear();
        AgreementManager.getInstance().init(app, "test", listener);
        // A remembered consent starts no screen and answers "agree" straight away.
        assertNull("the same agreement is not asked again", waitForScreenOrAnswer());
        assertEquals(List.of("agree"), answers);
    }

    @Test
    public void decliningIsNotRemembered() throws Exception {
        AgreementManager.getInstance().init(app, "test", listener);
        Intent started = waitForScreenOrAnswer();
        ActivityController<AgreementActivity> screen = Robolectric.buildActivity(AgreementActivity.class, started).setup();
        screen.get().findViewById(R.id.agreement_disagree).performClick();
        assertEquals(List.of("disagree"), answers);
        // The default "" comes back, so declining wrote no update_time.
        assertEquals("", SPUtils.get(app, "update_time", ""));
    }

    @Test
    public void withoutTheServiceANewUserIsTurnedAway() throws Exception {
        StandInServer.stop();
        AgreementManager.getInstance().init(app, "test", listener);
        assertNull(waitForScreenOrAnswer());
        // The failure is shown as a toast with this fixed text, and the listener is told the user
        // declined.
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("disagree"), answers);
    }
}
