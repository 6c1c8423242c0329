/*
 * Opens SearchActivity with fid 1 against StandInServer and drives its key grid the way a remote
 * does. press finds a KeyItemView by its text, focuses it and sends OK through the pre-IME stage
 * and then the activity. down sends DPAD_DOWN and moves the focus itself when nothing takes the
 * key. Results are read back as the texts of visible views, which waitUntil polls while it
 * advances the main looper and sleeps in real time. Activities the screen starts are caught with
 * nextStarted, and each test first waits for the recommendations to show.
 */
package com.dalsaria.leard.market.ui.secondary.search;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalor.dal.request.RequestConfig;
import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailTest;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.ui.about.TestActivity;
import com.dalsaria.leard.market.ui.tertiary.app.AppDetailActivity;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.KeySearchViewer;
import com.dalsaria.pro.itemview.view.AppRankItemView;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.SearchKeyBoardView;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.item.KeyItemView;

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
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: searching with the on-screen key grid (dbl://search). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
public class SearchScreenTest {

    /**
     * A new activity for each test, built in setUp after the server is up.
     */
    private SearchActivity screen;

    @Before
    public void setUp() throws Exception {
        // Each test starts an Application, which registers the request interceptors again on the
        // process-wide RequestConfig: keep only the newest of each, as one device start would.
        AppDetailTest.keepNewestInterceptors();
        // Started before the activity is built, so the screen's requests find the server running.
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("fid", 1);
        screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private static void texts(View v, List<String> out) {
        // An INVISIBLE or GONE view cuts off its whole subtree; only each view's own flag is
        // checked on the way down.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private List<String> screenTexts() {
        List<String> out = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), out);
        return out;
    }

    /** Lets the app's timers, requests and main thread run until the screen shows what is awaited. */
    private List<String> waitUntil(Predicate<List<String>> shown) throws Exception {
        List<String> texts = null;
        // At most 300 rounds of 50 ms looper time plus a 30 ms sleep. The last texts are returned
        // even when the predicate never held, so the callers' asserts decide.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts = screenTexts();
            if (shown.test(texts)) {
                return texts;
            }
            Thread.sleep(30);
        }
        return texts;
    }

    private void back() {
        // The two-argument KeyEvent carries zero timestamps; it goes straight to the activity,
        // without the pre-IME pass that ok and down use.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        screen.dispatchKeyEvent(down);
        screen.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }

    /** Focuses the key on the grid and presses OK on the remote. */
    private void press(String key) {
        // Collects every KeyItemView in depth-first order and presses the first whose text equals
        // the key exactly.
        for (KeyItemView k : keys(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (k.getText().equals(key)) {
                ok(k);
                return;
            }
        }
        // Fails the test at once when the grid has no such key, instead of pressing nothing.
        throw new AssertionError("no key " + key);
    }

    /** OK on the remote with this view focused, delivered as the window delivers keys (pre-IME first). */
    private void ok(View v) {
        // Fails if the view cannot take focus, since the OK would otherwise reach a different
        // view.
        assertTrue(v.requestFocus());
        View decor = screen.getWindow().getDecorView();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        for (KeyEvent e : new KeyEvent[]{down, KeyEvent.changeAction(down, KeyEvent.ACTION_UP)}) {
            // The activity sees each event only when the pre-IME pass did not consume it.
            if (!decor.dispatchKeyEventPreIme(e)) {
                screen.dispatchKeyEvent(e);
            }
            // 400 ms of looper time after both the down and the up, so handlers and short delays
            // posted by either run before the next key.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    /** DPAD_DOWN as the window delivers it; unhandled, focus moves down as the view system moves it. */
    private void down() {
        View decor = screen.getWindow().getDecorView();
        // Read before dispatch, so the fallback search starts from where DOWN was pressed.
        View focused = decor.findFocus();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        boolean handled = false;
        for (KeyEvent e : new KeyEvent[]{down, KeyEvent.changeAction(down, KeyEvent.ACTION_UP)}) {
            // handled stays true once either the down or the up was consumed; the || skips the
            // activity when the pre-IME pass took the event.
            handled |= decor.dispatchKeyEventPreIme(e) || screen.dispatchKeyEvent(e);
        }
        // Only an unhandled DOWN moves focus here; focusSearch returns null when nothing lies
        // below, and the focus then stays where it is.
        View next = handled ? null : focused.focusSearch(View.FOCUS_DOWN);
        if (next != null) {
            next.requestFocus(View.FOCUS_DOWN);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static List<KeyItemView> keys(View v, List<KeyItemView> out) {
        // A KeyItemView's own children are not searched; other groups are walked depth-first.
        if (v instanceof KeyItemView) {
            out.add((KeyItemView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                keys(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View find(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters alone; the first match in depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Intent nextStarted() throws Exception {
        Intent started = null;
        // Up to 100 polls of 50 ms looper time plus a 10 ms sleep; returns null when nothing
        // started, and the callers turn that into an assertion failure.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each call removes the intent it returns from the shadow's queue, so the next call
            // sees the following start.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void typedLettersListTheMatchingAppsAndBackDeletesOneCharacter() throws Exception {
        waitUntil(t -> t.contains("Movie Box"));
        // S then N narrow the results, and the wait also requires the recommendation title to be
        // gone, so the result list has replaced it.
        press("S");
        press("N");
        waitUntil(t -> t.contains("Snake") && !t.contains("Movie Box"));

        // The first BACK deletes the N and leaves S, which matches both apps; the screen must not
        // finish.
        back();
        assertFalse("the screen stays open", screen.isFinishing());
        List<String> shown = waitUntil(t -> t.contains("Star Racer") && t.contains("Snake"));
        assertTrue("S alone finds both: " + shown, shown.contains("Star Racer") && shown.contains("Snake"));

        // A second BACK empties the keyword, and the recommendations come back.
        back();
        shown = waitUntil(t -> t.contains("Movie Box"));
        assertTrue("back to the recommendations: " + shown, shown.contains("Movie Box") && !shown.contains("Snake"));
    }

    @Test
    public void lettersThatMatchNoAppShowTheEmptyRow() throws Exception {
        waitUntil(t -> t.contains("Movie Box"));
        press("Q");
        press("Z");
        // Read from the app's resources, so the check follows the app's own no-result text.
        String empty = screen.getString(R.string.res_search_empty);
        List<String> shown = waitUntil(t -> t.contains(empty));
        assertTrue("the no-result row: " + shown, shown.contains(empty) && !shown.contains("Movie Box"));
    }

    @Test
    public void aKeyWithWordsOffersThemAndChoosingOneReplacesTheKey() throws Exception {
        waitUntil(t -> t.contains("Movie Box"));
        for (int i = 0; i < 10; i++) { // the words reach the key grid off the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        press("T");
        // TK is awaited as the sign that the word row is shown; then all three words are checked.
        List<String> shown = waitUntil(t -> t.contains("TK"));
        assertTrue("the words under T: " + shown, shown.contains("TC") && shown.contains("TK") && shown.contains("TQ"));

        ok(find(screen.getWindow().getDecorView(), "TQ"));
        // Choosing TQ makes the keyword the word itself, not T followed by TQ.
        assertEquals("the word takes the key's place", "TQ", ((KeySearchViewer) screen.findViewById(R.id.activity_search_key_search_viewer)).getKeyword());

        // words filled again, as the screen does when it reloads the recommendations
        ((SearchKeyBoardView) screen.findViewById(R.id.view_search_key_board_search_keyboard_view)).fillIntelligentWords(new ArrayList<>());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        press("T");
        shown = waitUntil(t -> t.contains("TK"));
        // Exactly one TK after refilling the words, so the earlier row is not shown a second time.
        assertEquals("one row of words: " + shown, 1, Collections.frequency(shown, "TK"));
    }

    @Test
    public void okOnAResultOpensItsDetail() throws Exception {
        waitUntil(t -> t.contains("Movie Box"));
        press("S");
        press("N");
        waitUntil(t -> t.contains("Snake") && !t.contains("Movie Box"));
        View tile = find(screen.getWindow().getDecorView(), "Snake");
        // Climbs the parents of the matched TextView up to the AppRankItemView that holds it, the
        // view that takes focus and OK.
        while (!(tile instanceof AppRankItemView)) {
            tile = (View) tile.getParent();
        }
        ok(tile);
        Intent detail = nextStarted();
        assertNotNull("the result opens a page", detail);
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the app's id and the module name search.
        assertEquals(104, detail.getIntExtra("appid", -1));
        assertEquals("search", detail.getStringExtra("module"));
    }

    @Test
    public void goingDownTheResultsLoadsTheirNextPage() throws Exception {
        waitUntil(t -> t.contains("Movie Box"));
        press("S"); // 13 apps, 12 a page
        // Chess Master is awaited as a tile of the first page, and the focus starts from it.
        waitUntil(t -> t.contains("Chess Master"));
        View tile = find(screen.getWindow().getDecorView(), "Chess Master");
        while (!(tile instanceof AppRankItemView)) {
            tile = (View) tile.getParent();
        }
        assertTrue(tile.requestFocus());
        // Three DOWNs from that tile move toward the list's end; the wait then looks for Speed
        // Test, which only page 2 holds.
        for (int i = 0; i < 3; i++) {
            down();
        }
        List<String> shown = waitUntil(t -> t.contains("Speed Test"));
        assertTrue("the 13th app, from page 2: " + shown, shown.contains("Speed Test"));
    }

    @Test
    public void typingDbtestOpensTheTestScreen() throws Exception {
        waitUntil(t -> t.contains("Movie Box"));
        // The six keys spell DBTEST, and the screen opens TestActivity instead of searching.
        for (String k : new String[]{"D", "B", "T", "E", "S", "T"}) {
            press(k);
        }
        Intent test = nextStarted();
        assertNotNull(test);
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
    }
}
