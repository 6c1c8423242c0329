package com.dalsaria.leard.market.ui.tertiary.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.allalor.dal.request.RequestConfig;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app detail page (jobs 14 and 15), fed by the stand-in server: the app given by "appid" is
 * shown with its data, and an app the server marks as taken down opens the off-shelf page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class AppDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Robolectric makes a new Application for every test and it adds its interceptors again to the
     * process-wide RequestConfig; two SignInterceptors would encrypt the parameters twice. Only the
     * newest interceptor of each class is kept.
     */
    @Before
    public void dropInterceptorsOfEarlierTests() {
        RequestConfig config = RequestConfig.getInstance();
        keepNewest(config.getParamsInterceptors());
        keepNewest(config.getRequestInterceptors());
        keepNewest(config.getRawInterceptors());
        keepNewest(config.getResponseInterceptors());
        keepNewest(config.getRetryInterceptors());
    }

    private static <T> void keepNewest(List<T> interceptors) {
        List<T> kept = new ArrayList<>();
        Set<Class<?>> classes = new HashSet<>();
        for (int i = interceptors.size() - 1; i >= 0; i--) {
            if (classes.add(interceptors.get(i).getClass())) {
                kept.add(0, interceptors.get(i));
            }
        }
        interceptors.clear();
        interceptors.addAll(kept);
    }

    @Test
    public void showsTheDataTheServerHasForTheAppId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("appid", 101);
        Activity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor(() -> textShown(root, "Star Racer") && textShown(root, "Race between the stars."));
        assertTrue(textShown(root, "Star Racer"));
        assertTrue(textShown(root, "Race between the stars."));
    }

    @Test
    public void aDelistedAppOpensTheOffShelfPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("appid", 114);
        Activity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();

        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailOffActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    static boolean textShown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (textShown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
