/*
 * Builds a SearchLeftMenu inside a bare Activity and fills it with the menu categories parsed from
 * StandInServer's category response. It then drives the menu through its own focus methods, while
 * a recording callback notes each reported position and each search click. setUp's order matters:
 * the server starts before the request, the categories are parsed before the items are built, and
 * the callback is set before setItems. Each test gets a new server, activity and menu, and
 * tearDown stops the server.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.menu.AppLeftMenu;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendRoot;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's left menu (job 5), filled with the categories the stand-in server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1920dp-h1080dp-mdpi")
public class LeftMenuTest {

    /**
     * Every position the menu reports through onPositionSelected, in order; repeats are kept, so
     * the test checks membership, not a count.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * Counts onLeftMenuClick calls; the search test expects exactly one per click.
     */
    private int searchClicks;
    private Activity activity;
    private SearchLeftMenu menu;
    private List<AppLeftMenu> categories;

    @Before
    public void setUp() throws Exception {
        // Started before the request below, which reads from it; stopped again in tearDown.
        StandInServer.start();
        String body;
        try (InputStream in = new URL("http://api.example/b1/app/getinfobysid/?sid=1").openStream()) {
            // The \A delimiter matches only the start of input, so next() returns the whole body
            // as one token; an empty body would make next() throw NoSuchElementException.
            body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The categories sit under the top-level data object; getAsJsonObject throws if data is
        // missing or is not an object.
        JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
        categories = new Gson().fromJson(data, AppRecommendRoot.class).getMenuList();

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        menu = new SearchLeftMenu(activity);
        menu.setCallback(new Callback());
        // Gives the menu a fixed box 442 pixels wide and the full 1080 high of the mdpi
        // configuration, where dp and pixels are equal.
        activity.setContentView(menu, new ViewGroup.LayoutParams(442, 1080));
        List<BaseSecondaryMenuItemVM> items = new ArrayList<>();
        for (AppLeftMenu category : categories) {
            items.add(new BaseSecondaryMenuItemVM(category));
        }
        menu.setItems(items);
        // Lets layout and posted work finish before a test looks at the rows.
        idle(100);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void showsTheServersCategoriesAndReportsTheOneFocusMovesTo() throws Exception {
        // At least two categories are needed, so that a row exists below the first for focus to
        // move to.
        assertTrue(categories.size() > 1);
        for (AppLeftMenu category : categories) {
            assertTrue(category.getItemName(), textShown(menu, category.getItemName()));
        }

        // First puts the focus into the menu's list; the next line then moves it to child 1 of the
        // recycler, the second laid-out row.
        menu.moveFocus(true);
        idle(100);
        // Focus moves one row down, as DOWN does on the device.
        menu.contentRecyclerView.getChildAt(1).requestFocus(View.FOCUS_DOWN);
        // Longer than the first idle, so the menu's real-time debounce timer can fire and report
        // the new position to the callback.
        idle(600);

        int position = menu.getSelectedPosition();
        assertEquals(1, position);
        // The position may be reported more than once, so contains is used; the message prints
        // every report if the check fails.
        assertTrue(selected + " " + position, selected.contains(position));
        // The menu must map the position to the same id as the server list, so the rows keep the
        // server's order.
        assertEquals(categories.get(position).getItemId(), menu.getItemIdAt(position));
    }

    @Test
    public void clickingTheTopItemAsksForSearch() {
        // focusTopView leaves the focus on the top view, which findFocus then returns for the
        // click.
        menu.focusTopView();
        menu.findFocus().performClick();
        assertEquals(1, searchClicks);
    }

    /** Lets time pass on the main looper and for the menu's real-time debounce timer. */
    private void idle(long ms) throws InterruptedException {
        // Advances in 50 ms steps of both looper time and real time; for example, idle(100) makes
        // two steps, and any ms from 1 to 50 makes one.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static boolean textShown(View view, String text) {
        // Exact text match, and visibility is not checked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /**
     * Only onPositionSelected and onLeftMenuClick record anything; the others give fixed answers:
     * canMoveRight is true, onMoveToContent and onItemClicked are false.
     */
    private class Callback implements BaseSecondaryLeftMenu.MenuCallback {
        @Override public void onRightKeyPressed() { }
        @Override public boolean onMoveToContent() { return false; }
        @Override public boolean canMoveRight() { return true; }
        @Override public boolean onItemClicked(View view, BaseSecondaryMenuItemVM itemViewModel) { return false; }
        @Override public void onPositionSelected(int position) { selected.add(position); }
        @Override public void onShowPanel(int position) { }
        @Override public void onAnimationFinished() { }
        @Override public void onLeftMenuClick() { searchClicks++; }
    }
}
