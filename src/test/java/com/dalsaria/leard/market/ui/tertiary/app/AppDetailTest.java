/*
 * Opens AppDetailActivity for an appid against StandInServer and checks what it shows and starts,
 * pressing keys on the focused view as a window delivers them. The server runs for the whole
 * class. RequestConfig's interceptor lists are pruned before each test and ReceiverRegistry is
 * cleared after it, because both outlive each test's Application. waitFor polls while advancing
 * the main looper and sleeping in real time, and find, count and textShown walk the view tree
 * depth-first. Robolectric's shadows record service starts without running them, so the download
 * flow is completed by hand: services run, the package is installed and PACKAGE_ADDED is sent.
 */
package com.dalsaria.leard.market.ui.tertiary.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.allalor.dal.request.RequestConfig;
import com.dalsaria.dorlato.simple.TvResources;
import com.dalsaria.colorado.receiver.ReceiverRegistry;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.RatingBarView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.AppDetailCommentDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.DownloadNotEnableDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.AppThumbnailDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.NavigatiorView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.Thumbnail.view.ThumbnailRecyclerView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.EvaluateDialog;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.impression.EvaluateImpressionItemView;
import com.dalsaria.leard.market.ui.tertiary.app.view.AppDetailsHeadItemDownLoadView;
import com.dalsaria.leard.market.ui.tertiary.app.view.CommentInfoView;
import com.dalsaria.leard.market.ui.tertiary.app.view.CommentView;
import com.dalsaria.leard.market.ui.tertiary.app.view.EmptyCommentView;
import com.dalsaria.leard.market.ui.tertiary.app.view.EvaluateMoreView;
import com.dalsaria.leard.market.ui.tertiary.evaluate.EvaluateDetailActivity;
import com.dalsaria.phrike.core.PhrikeDownloadService;
import com.dalsaria.pro.itemview.view.AppDetailThumbnailView;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app detail page (jobs 14 to 18), fed by the stand-in server: the app given by "appid" is
 * shown with its data, an app the server marks as taken down opens the off-shelf page, the button
 * downloads, installs and then opens the app, and the screenshots, comments and rating open their
 * dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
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
        keepNewestInterceptors();
    }

    /** Used by the other screen tests that run more than one test. */
    public static void keepNewestInterceptors() {
        // Each of the five interceptor lists is pruned on its own; keeping a class in one list
        // says nothing about the others.
        RequestConfig config = RequestConfig.getInstance();
        keepNewest(config.getParamsInterceptors());
        keepNewest(config.getRequestInterceptors());
        keepNewest(config.getRawInterceptors());
        keepNewest(config.getResponseInterceptors());
        keepNewest(config.getRetryInterceptors());
    }

    /** The receiver registry is process-wide as well: the next test's Application registers anew. */
    @After
    public void forgetReceivers() {
        ReceiverRegistry.getInstance().clearReceivers();
    }

    /**
     * Walks from the end so the last-added instance of each class is kept, and inserts at index 0
     * so the kept ones stay in their relative order: [A1, B1, A2, B2] becomes [A2, B2]. The list
     * is changed in place, so pruning reaches RequestConfig only through the lists its getters
     * return; an empty list stays empty.
     */
    private static <T> void keepNewest(List<T> interceptors) {
        List<T> kept = new ArrayList<>();
        Set<Class<?>> classes = new HashSet<>();
        for (int i = interceptors.size() - 1; i >= 0; i--) {
            // Set.add returns false for a class already seen, so only the first instance met from
            // the end, the newest, passes.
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

        // waitFor returns quietly when it times out, so the asserts after it are what fail the
        // test.
        waitFor(() -> textShown(root, "Star Racer") && textShown(root, "Race between the stars."));
        assertTrue(textShown(root, "Star Racer"));
        assertTrue(textShown(root, "Race between the stars."));
    }

    @Test
    public void aDelistedAppOpensTheOffShelfPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("appid", 114);
        Activity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();

        // The screen ends itself for an app the server marks as taken down; the started intent is
        // read only after that.
        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A missing start becomes null, so it fails as an assertion rather than a
        // NullPointerException.
        assertEquals(DetailOffActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void centerOnTheButtonDownloadsAndInstallsTheAppAndThenOpensIt() {
        Activity activity = open(102);
        View root = activity.getWindow().getDecorView();
        // Waits for the button's download text as well as the view, so the button shows the app's
        // state before it is pressed.
        waitFor(() -> find(root, AppDetailsHeadItemDownLoadView.class) != null && textShown(root, "下载"));
        AppDetailsHeadItemDownLoadView button = find(root, AppDetailsHeadItemDownLoadView.class);
        assertTrue(button.requestFocus());
        press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER);

        // The device's part: the download service runs what it is sent, then the package appears.
        Service downloader = Robolectric.buildService(PhrikeDownloadService.class).create().get();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Feeds every queued service start to the service built above, because Robolectric
            // only records startService calls; it then looks for the installer activity started at
            // the end of the download.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                downloader.onStartCommand(next, 0, 1);
            }
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        // The installer is started with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The package is added and PACKAGE_ADDED is sent by hand; the button must then switch to
        // its run text.
        install("com.example.puzzlegarden", 142);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.puzzlegarden")));
        waitFor(() -> textShown(button, "运行"));
        assertTrue(textShown(button, "运行"));

        press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER); // "run" opens the installed app
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.example.puzzlegarden.MainActivity", started[0].getComponent().getClassName());
    }

    /** Speed Test needs API 99: its description says so, and the button refuses to download it. */
    @Test
    public void anAppForANewerAndroidShowsTheDialogAndDoesNotDownload() {
        Activity activity = open(304);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, AppDetailsHeadItemDownLoadView.class) != null && textShown(root, "下载"));
        assertTrue(find(root, AppDetailsHeadItemDownLoadView.class).requestFocus());
        // Empties the queue of started services first, so the check at the end sees only what the
        // press started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the download engine's own start
        }
        press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER);

        // Read right after press, whose looper idle has run anything the click posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadNotEnableDialog && dialog.isShowing());
        // OK on the dialog's focused view closes it.
        press(dialog, dialog.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(!dialog.isShowing());
        // No service may have started, so no download began.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Registers the package with a launcher activity named pkg.MainActivity, so the package
     * manager can resolve a launch intent for it; the run test expects that component.
     */
    private static void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void aScreenshotOpensTheViewerAndLeftRightPageIt() throws Exception {
        Activity activity = open(101);
        View root = activity.getWindow().getDecorView();
        // The thumbnails appear only after the page loads, so the test waits for them before
        // focusing.
        waitFor(() -> find(root, AppDetailThumbnailView.class) != null);
        assertTrue(find(root, AppDetailThumbnailView.class).requestFocus());
        press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppThumbnailDialog && dialog.isShowing());
        View viewer = dialog.getWindow().getDecorView();
        ThumbnailRecyclerView pager = find(viewer, ThumbnailRecyclerView.class);
        NavigatiorView dots = find(viewer, NavigatiorView.class);
        waitFor(() -> pager.getFocusedChild() != null && lit(dots, 0)); // the shown screenshot takes the focus
        // This app has two screenshots, so the navigator holds two dots.
        assertEquals(2, dots.getChildCount());
        int first = pager.getSelectedPosition();
        assertTrue(lit(dots, 0) && !lit(dots, 1));

        pager.requestLayout(); // a layout before the smooth scroll brings the next page in keeps it
        press(dialog, viewer, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> pager.getSelectedPosition() == first + 1); // a move during a layout waits for it
        assertEquals(first + 1, pager.getSelectedPosition());
        assertTrue(!lit(dots, 0) && lit(dots, 1));

        Thread.sleep(500); // the viewer takes one arrow per 450 ms
        press(dialog, viewer, KeyEvent.KEYCODE_DPAD_LEFT);
        waitFor(() -> pager.getSelectedPosition() == first);
        assertEquals(first, pager.getSelectedPosition());
        assertTrue(lit(dots, 0) && !lit(dots, 1));
    }

    @Test
    public void aCommentOpensItsFullText() {
        Activity activity = open(101);
        View root = activity.getWindow().getDecorView();
        // The comments arrive after the row is first bound with the rating alone; it is redrawn.
        waitFor(() -> find(root, CommentView.class) != null);
        EmptyCommentView empty = find(root, EmptyCommentView.class);
        assertTrue(empty == null || !empty.isShown());
        assertTrue(find(root, CommentView.class).requestFocus());
        press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(textShown(find(root, CommentView.class), "2026-10-2")); // create_time is in seconds

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppDetailCommentDialog && dialog.isShowing());
        assertTrue(textShown(dialog.getWindow().getDecorView(), "Great racing game."));
    }

    @Test
    public void moreCommentsOpensTheCommentList() {
        Activity activity = open(301); // 12 comments, two pages of the detail's 10
        View root = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.activity_app_details_rv);
        waitFor(() -> {
            // Scrolls to the last row on every poll, because RecyclerView creates a row's view
            // only when it is laid out and the count grows as data arrives.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(root, EvaluateMoreView.class) != null;
        });
        // The anchor inside the row is the view that takes focus and OK.
        assertTrue(find(root, EvaluateMoreView.class).findViewById(R.id.view_app_details_evaluatemore_acher_il).requestFocus());
        press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateDetailActivity.class.getName(), started.getComponent().getClassName());
        // topicId is put as a long; getLongExtra is needed, since a Bundle returns the default
        // when the stored type differs.
        assertEquals(301L, started.getLongExtra("topicId", -1));
        assertEquals(12, started.getIntExtra("sum", -1)); // the list's header counts the reviews
    }

    @Test
    public void anInstalledAppIsRatedWithStarsAndImpressions() {
        // Installed first, because this test rates an app the device has.
        install("com.example.starracer", 21);
        Activity activity = open(101);
        View root = activity.getWindow().getDecorView();
        // Both counts come from the server and are the starting values that the submit must raise
        // by one.
        waitFor(() -> textShown(root, "Ratings: 3") && textShown(root, "Fast (14)"));
        assertEquals(1, count(find(root, CommentInfoView.class), RatingBarView.class)); // inflated once
        assertTrue(find(root, CommentInfoView.class).anchorLayout.requestFocus());
        press(activity, root, KeyEvent.KEYCODE_DPAD_CENTER);

        // Waits for the impression items as well as the dialog, so the item exists before it is
        // focused.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EvaluateImpressionItemView.class) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View rating = dialog.getWindow().getDecorView();
        RatingBarView stars = find(rating, RatingBarView.class);
        // Minus must lower this value by exactly one star.
        float before = stars.getRating();
        assertTrue(rating.findViewById(R.id.dialog_app_detail_evaluate_minus_view).requestFocus());
        press(dialog, rating, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(before - 1, stars.getRating(), 0.01);
        assertTrue(find(rating, EvaluateImpressionItemView.class).requestFocus()); // "Fast", 14 so far
        press(dialog, rating, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(rating.findViewById(R.id.dialog_app_detail_evaluate_submit_view).requestFocus());
        press(dialog, rating, KeyEvent.KEYCODE_DPAD_CENTER);

        // Submitting closes the dialog; the page then shows the new totals: 3 ratings become 4,
        // and Fast goes from 14 to 15.
        waitFor(() -> !dialog.isShowing());
        assertTrue(!dialog.isShowing());
        waitFor(() -> textShown(root, "Ratings: 4"));
        assertTrue(textShown(root, "Ratings: 4"));
        assertTrue(textShown(root, "Fast (15)"));
    }

    /**
     * Counts every view of the type, the root included, depth-first.
     */
    private static int count(View view, Class<?> type) {
        int n = type.isInstance(view) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), type);
        }
        return n;
    }

    private static boolean lit(NavigatiorView dots, int index) {
        // A dot is lit when its background was created from R.drawable.shape_r90_corffffff; the
        // shadow records the resource id a drawable came from.
        return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId() == R.drawable.shape_r90_corffffff;
    }

    private static Activity open(int appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra("appid", appId);
        // Touch mode off, as on a TV, so requestFocus works on views that are not focusable in
        // touch mode, and keys go to the focused view.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        return Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
    }

    /** As a window sends a key: the view tree sees it before the IME stage first. */
    public static void press(Window.Callback window, View decor, int code) {
        // Read before dispatch, so an unhandled arrow moves the focus on from where it was
        // pressed.
        View focused = decor.findFocus();
        boolean handled = false;
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Both events take the current uptime, so a handler sees the down and the up at almost
            // the same moment.
            KeyEvent event = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 0);
            // handled stays true once the down or the up was consumed; the window callback sees an
            // event only when the pre-IME pass did not take it.
            handled |= decor.dispatchKeyEventPreIme(event) || window.dispatchKeyEvent(event);
        }
        int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        // Only an unhandled arrow moves the focus; OK and other keys map to direction 0 and never
        // do.
        if (!handled && direction != 0 && focused != null && focused.focusSearch(direction) != null) {
            focused.focusSearch(direction).requestFocus(direction);
        }
        // Runs all tasks that are due now on the main looper without moving its clock, unlike
        // waitFor's idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Returns the first match depth-first, the root included; visibility is not checked.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for at most 15 s of real time; on timeout or interruption it returns without
        // failing, and the caller's assert decides.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            // Moves the looper's clock 100 ms before each check, so posted delays fire; the 50 ms
            // sleep gives background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so that later code still sees it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    static boolean textShown(View view, String text) {
        // A substring match in which hidden views count as well; for example, "Ratings: 3" also
        // matches "Ratings: 30".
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


