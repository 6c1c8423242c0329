package com.dalsaria.leard.market.ui.topic.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.router.mapping.DefaultRouterMapping;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the topic page (db://apptopic?id=) shows its topic from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class AppTopicScreenTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Appends the text of every TextView under v to out, depth-first in child order; because it
     * only appends, callers clear out first.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theTopicShowsItsAppsAndItsHeaderImageJumps() throws Exception {
        // Opened as a topic card opens it: through the router, with the link the server gives it.
        assertTrue(DefaultRouterMapping.route(RuntimeEnvironment.getApplication(), "db://apptopic?id=1"));
        // Robolectric only records the intent that routing started; the activity is built from
        // that same intent below so that it gets the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppTopicActivity.class.getName(), intent.getComponent().getClassName());
        AppTopicActivity screen = Robolectric.buildActivity(AppTopicActivity.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        View header = null;
        // Polls for up to 200 rounds; each round advances the main looper by 50 ms and sleeps 10
        // ms of real time. It stops once the header view exists and "Tank Battle" is shown, and
        // shown is rebuilt each round so it holds only what is currently on screen.
        for (int i = 0; i < 200 && (header == null || !shown.contains("Tank Battle")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
            header = screen.findViewById(R.id.item_topic_app_base_view);
            Thread.sleep(10);
        }
        assertTrue("the topic's apps: " + shown, shown.containsAll(List.of("Star Racer", "Puzzle Garden", "Tank Battle")));
        // Fails if the title "Snake" is on screen, which catches apps listed beyond this topic's
        // own.
        assertFalse("only this topic's apps: " + shown, shown.contains("Snake"));
        assertNotNull("the header image", header);

        header.performClick();
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the header image opens where its jump points", jump);
        assertEquals("com.dalsaria.leard.market.ui.tertiary.app.AppDetailActivity", jump.getComponent().getClassName());
        // The header's jump must carry appid 101; the default of -1 makes a missing extra fail.
        assertEquals(101, jump.getIntExtra("appid", -1));
    }
}
