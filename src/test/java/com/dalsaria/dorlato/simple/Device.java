package com.dalsaria.dorlato.simple;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the TV under Robolectric: holds the activity stack, starts what the app starts, finishes
 * what it finishes, presses remote keys, does the system's part of installs and uninstalls, and
 * prints and draws the screen. Used by StartSession and by the start test.
 */
class Device {

    /**
     * Head is the visible activity: open pushes, top and step peek.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    /**
     * Next screenshot number; it only grows, so file names sort in the order they were taken.
     */
    private int shot;
    private final File shots;
    /**
     * Null unless keepDataIn was called, which turns on saving and restoring.
     */
    private File state;

    Device(File shots) {
        this.shots = shots;
    }

    /**
     * Keeps the app's data (preferences, databases, files) in this directory between sessions, as
     * a device keeps it between starts: saved after every key, and put back at launch, before the
     * app is created (the session's Application is created lazily, on first use).
     */
    Device keepDataIn(File state) {
        this.state = state;
        return this;
    }

    /**
     * Replaces the whole saved copy: the old tree is deleted first, so files the app removed do
     * not come back at the next launch.
     */
    private void saveData() throws Exception {
        if (state != null) {
            deleteTree(state);
            copy(app.getDataDir(), state);
        }
    }

    /**
     * Recursive copy: directories are created, files overwrite what is at the target, and a
     * directory whose listing fails is created empty.
     */
    static void copy(File from, File to) throws Exception {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(to, child.getName()));
                }
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Deletes children before their directory, since File.delete removes only empty directories; a
     * missing path just has delete return false.
     */
    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        f.delete();
    }

    /** Boots nothing itself: the Application is the one Robolectric makes from the manifest. */
    void launch() throws Exception {
        if (state != null && state.isDirectory()) {
            // Robolectric gives the app's data directory this name in the test's temp directory.
            copy(state, RuntimeEnvironment.getTempDirectory().createIfNotExists("com.dalsaria.leard.dorlato-dataDir").toFile());
        }
        app = RuntimeEnvironment.getApplication();
        // A TV has no touch screen: views take focus as they do on a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        shots.mkdirs();
        // Registered before the first activity starts, so install and uninstall intents already
        // resolve.
        offerSystemInstaller();
        // Finds the activity the manifest marks MAIN and LAUNCHER for this package, as a home
        // screen would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        if (info == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        launch.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        System.out.println("> start " + info.activityInfo.name);
        open(launch);
        // One report right after creation and one after settling, so the first screen is seen even
        // if the app leaves it at once.
        report("start");
        settle();
        report("settled");
        saveData();
    }

    /** Presses one key; false once the app has ended. */
    boolean press(String key) throws Exception {
        // Echoes the key so the printed log reads as a script of the session.
        System.out.println("> " + key);
        if (key.equalsIgnoreCase("WAIT")) {
            // WAIT lets 2 s of looper time pass in 20 rounds without pressing anything; the int
            // argument selects this class's wait, not Object.wait(long).
            wait(2000);
        } else {
            int code = keyCode(key);
            if (code == KeyEvent.KEYCODE_UNKNOWN) {
                System.out.println("unknown key " + key);
                // An unknown key name is logged and skipped without settling or a report; true
                // keeps the caller going.
                return true;
            }
            Activity top = top();
            if (top == null) {
                // No activity left means the app has ended.
                return false;
            }
            // A dialog shown over the activity has the keys.
            android.app.Dialog dialog = dialog(top);
            android.view.Window.Callback window = dialog != null ? dialog : top;
            View decor = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            // Down and up share one event time; changeAction copies the down event with only the
            // action changed.
            KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, code, 0);
            KeyEvent up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
            // As a window does: the view tree sees the key before the IME stage first.
            boolean handled = decor.dispatchKeyEventPreIme(down) || window.dispatchKeyEvent(down);
            // For each of down and up, a key taken in the pre-IME pass never reaches the window
            // callback; handled is true if any pass took either half.
            handled |= decor.dispatchKeyEventPreIme(up) || window.dispatchKeyEvent(up);
            if (!handled) {
                // As the window does: from where the key left the focus (a handler may move it).
                moveFocus(decor, decor.findFocus(), code);
            }
        }
        settle();
        report(key);
        saveData();
        // False once every activity has finished.
        return !stack.isEmpty();
    }

    /** What the view system does with an arrow nobody handled: focus moves that way. */
    private void moveFocus(View decor, View focused, int code) {
        // Only the four arrows move focus; OK, BACK and other keys nobody handled are dropped.
        int direction;
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT; break;
            default: return;
        }
        if (focused == null) {
            // As the view root does when nothing has the focus: the window's default focus.
            decor.restoreDefaultFocus();
            return;
        }
        // focusSearch may return null at the edge of the layout; the focus then stays put.
        View next = focused.focusSearch(direction);
        if (next != null) {
            next.requestFocus(direction);
        }
    }

    private static int keyCode(String key) {
        // Examples: "ok" gives DPAD_CENTER, "5" gives KEYCODE_5, and "dpad_right" and
        // "KEYCODE_DPAD_RIGHT" both give DPAD_RIGHT; a name Android does not know gives
        // KEYCODE_UNKNOWN.
        String k = key.toUpperCase();
        if (k.equals("OK") || k.equals("CENTER")) {
            return KeyEvent.KEYCODE_DPAD_CENTER;
        }
        if (k.length() == 1 && Character.isLetterOrDigit(k.charAt(0))) {
            return KeyEvent.keyCodeFromString("KEYCODE_" + k);
        }
        return KeyEvent.keyCodeFromString(k.startsWith("KEYCODE_") ? k : "KEYCODE_" + k);
    }

    // ------------------------------------------------------------ the device's part

    private void open(Intent intent) {
        // As Android orders a start: the old top pauses, the new one runs through create to
        // resume, and only then is the old one stopped.
        ActivityController<? extends Activity> current = stack.peek();
        if (current != null) {
            current.pause();
        }
        Class<? extends Activity> cls;
        try {
            // Only explicit intents reach here: launch sets the component, and step resolves
            // implicit ones first.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not in the build: " + intent.getComponent(), e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        controller.setup();
        // A top that finished itself while starting the new one is not stopped here; step removes
        // it and tears it down.
        if (current != null && !current.get().isFinishing()) {
            current.stop();
        }
    }

    /**
     * Runs the app until it is quiet: the main looper, started activities, finishes. The app's Rx
     * timers run in real time on their own threads, so quiet also means 1.5 s of real time with
     * nothing started or finished.
     */
    private void settle() throws Exception {
        // Index and wall-clock time of the first round in the current quiet run; -1 while busy.
        long quietSince = -1;
        long quietSinceMs = 0;
        // At most 400 rounds, each 100 ms of looper time and a 10 ms sleep, so 40 s of looper
        // time; if the app never goes quiet, it returns without error.
        for (int i = 0; i < 400; i++) {
            boolean busy = step();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
            if (busy) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = i;
                quietSinceMs = System.currentTimeMillis();
            } else if (i - quietSince >= 40 && System.currentTimeMillis() - quietSinceMs >= 1500) {
                return;
            }
        }
    }

    private void wait(int ms) throws Exception {
        // For ms 2000 this gives 20 rounds of 100 ms looper time and 20 ms real sleep, handling
        // starts and finishes as settle does but with no quiet check.
        for (int t = 0; t < ms; t += 100) {
            step();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private boolean step() throws Exception {
        // True if anything was started, run or removed this round; settle treats that as activity.
        boolean busy = false;
        Intent next;
        // Robolectric runs no started service: the device hands each start to the app's service.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            busy = true;
            runService(next);
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            busy = true;
            if (!systemPart(next)) {
                if (next.getComponent() == null) {
                    // Implicit intents are resolved to a component through the package manager;
                    // with no match they are logged and dropped.
                    android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(next, 0);
                    if (ri == null) {
                        System.out.println("(no activity for " + next + ")");
                        continue;
                    }
                    next.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
                }
                // Activities of other packages are logged rather than run, since open loads the
                // class from this build.
                if (!next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("(the app opens another app: " + next.getComponent().flattenToShortString() + ")");
                    continue;
                }
                open(next);
            }
        }
        // Removes finished or destroyed activities from anywhere in the stack, tearing down those
        // not yet destroyed.
        Iterator<ActivityController<? extends Activity>> it = stack.iterator();
        boolean topGone = false;
        while (it.hasNext()) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                busy = true;
                topGone |= c == stack.peek();
                it.remove();
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            }
        }
        if (topGone && !stack.isEmpty()) {
            // The revealed activity comes back as Android brings back a stopped one: restart, then
            // resume.
            stack.peek().restart().resume();
        }
        return busy;
    }

    /** One running instance per service class, created on its first start. */
    private final java.util.Map<String, android.app.Service> services = new java.util.HashMap<>();
    /**
     * Shared across all services and pre-incremented, so the first start gets 1.
     */
    private int startId;

    private void runService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        // Only explicit starts of this app's own services are run; the rest are logged and
        // dropped.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("(no service for " + intent + ")");
            return;
        }
        android.app.Service service = services.get(component.getClassName());
        if (service == null) {
            // Created and stored only on the first start of the class; later starts reuse this
            // instance.
            service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(android.app.Service.class), intent).create().get();
            services.put(component.getClassName(), service);
        }
        // Called directly with flags 0 and the next startId.
        service.onStartCommand(intent, 0, ++startId);
    }

    /** An activity that answers the system's install and uninstall intents. */
    private void offerSystemInstaller() {
        // Uses the platform installer's component name, with filters for VIEW and INSTALL_PACKAGE
        // on file or content APKs and for DELETE and UNINSTALL_PACKAGE on package: URIs. Resolving
        // these intents therefore finds an activity, and step then intercepts them in systemPart.
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        spm.addActivityIfNotPresent(installer);
        IntentFilter install = new IntentFilter(Intent.ACTION_VIEW);
        install.addAction(Intent.ACTION_INSTALL_PACKAGE);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        install.addDataScheme("file");
        install.addDataScheme("content");
        try {
            install.addDataType("application/vnd.android.package-archive");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        spm.addIntentFilterForActivity(installer, install);
        IntentFilter delete = new IntentFilter(Intent.ACTION_DELETE);
        delete.addAction(Intent.ACTION_UNINSTALL_PACKAGE);
        delete.addCategory(Intent.CATEGORY_DEFAULT);
        delete.addDataScheme("package");
        spm.addIntentFilterForActivity(installer, delete);
    }

    /** Does what the system does for install and uninstall intents; false for other intents. */
    private boolean systemPart(Intent intent) throws Exception {
        String action = intent.getAction();
        Uri data = intent.getData();
        // An install needs the APK MIME type and a data URI; the file is read from the URI's path.
        if ((Intent.ACTION_VIEW.equals(action) || Intent.ACTION_INSTALL_PACKAGE.equals(action))
                && "application/vnd.android.package-archive".equals(intent.getType()) && data != null) {
            install(new File(data.getPath()));
            return true;
        }
        if ((Intent.ACTION_DELETE.equals(action) || Intent.ACTION_UNINSTALL_PACKAGE.equals(action))
                && data != null && "package".equals(data.getScheme())) {
            // The package name is the scheme-specific part: "package:com.example.old" gives
            // "com.example.old".
            uninstall(data.getSchemeSpecificPart());
            return true;
        }
        return false;
    }

    /** The stand-in server's files are not real APKs: the package is found by the file's bytes. */
    private void install(File apk) throws Exception {
        byte[] bytes = Files.readAllBytes(apk.toPath());
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(StandInServer.dataFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("size").getAsLong() == bytes.length
                    && Arrays.equals(StandInServer.fileOf(a.get("id").getAsInt(), bytes.length), bytes)) {
                String pkg = a.get("packname").getAsString();
                // Checked before registering, so an existing package turns this into a replace.
                boolean replacing = isInstalled(pkg);
                PackageInfo info = new PackageInfo();
                info.packageName = pkg;
                info.versionCode = a.get("code").getAsInt();
                info.versionName = a.get("version").getAsString();
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = pkg;
                info.applicationInfo.nonLocalizedLabel = a.get("name").getAsString();
                shadowOf(app.getPackageManager()).installPackage(info);
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
                // Each installed package gets a launcher activity named package + ".MainActivity",
                // so a launch intent for it resolves.
                ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
                IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
                f.addCategory(Intent.CATEGORY_LAUNCHER);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, f);
                System.out.println("(device: installed " + pkg + " " + info.versionName + ")");
                // A replace sends PACKAGE_ADDED and PACKAGE_REPLACED, both with EXTRA_REPLACING
                // true; a first install sends PACKAGE_ADDED with false.
                if (replacing) {
                    broadcast(Intent.ACTION_PACKAGE_ADDED, pkg, true);
                    broadcast(Intent.ACTION_PACKAGE_REPLACED, pkg, true);
                } else {
                    broadcast(Intent.ACTION_PACKAGE_ADDED, pkg, false);
                }
                return;
            }
        }
        // No matching entry: only logged, and no broadcast is sent.
        System.out.println("(device: " + apk + " is no package the server knows; install failed)");
    }

    private void uninstall(String pkg) {
        // Uninstalling a package that is not there sends no broadcast.
        if (!isInstalled(pkg)) {
            System.out.println("(device: " + pkg + " is not installed)");
            return;
        }
        shadowOf(app.getPackageManager()).deletePackage(pkg);
        System.out.println("(device: uninstalled " + pkg + ")");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, pkg, false);
    }

    private boolean isInstalled(String pkg) {
        // getPackageInfo throws NameNotFoundException for an unknown package, which is read as not
        // installed.
        try {
            app.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void broadcast(String action, String pkg, boolean replacing) {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        // Every package broadcast carries EXTRA_REPLACING, false where nothing is replaced.
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        app.sendBroadcast(intent);
    }

    // ------------------------------------------------------------ output

    /** The newest dialog still showing over this activity, or null. */
    static android.app.Dialog dialog(Activity activity) {
        // Searched newest first; a dialog with no owner activity counts for any activity.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == activity)) {
                return d;
            }
        }
        return null;
    }

    Activity top() {
        // Null once the stack is empty.
        ActivityController<? extends Activity> c = stack.peek();
        return c == null ? null : c.get();
    }

    private void report(String after) throws Exception {
        Activity top = top();
        if (top == null) {
            System.out.println("activity: none (the app has ended)");
            return;
        }
        View decor = top.getWindow().getDecorView();
        System.out.println("activity: " + top.getClass().getName());
        android.app.Dialog dialog = dialog(top);
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            decor = dialog.getWindow().getDecorView();
        }
        View focused = decor.findFocus();
        System.out.println("focused: " + describe(top, focused));
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("texts: " + texts);
        // A window that was never laid out has zero size; the shot then falls back to 1920×1080.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1920;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1080;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With a dialog, the activity is drawn first and the dialog's window over it, both from
        // the top-left corner.
        if (dialog != null) {
            top.getWindow().getDecorView().draw(canvas);
        }
        decor.draw(canvas);
        // For example, shot 7 after "DPAD_CENTER" gives 007-DPAD_CENTER.png; characters other than
        // letters, digits and underscore become underscores.
        File png = new File(shots, String.format("%03d-%s.png", shot++, after.replaceAll("[^A-Za-z0-9_]", "_")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    private static String describe(Activity activity, View v) {
        if (v == null) {
            return "none";
        }
        String id = "";
        // Shows the resource entry name when it resolves, otherwise the raw id number; NO_ID views
        // show no id.
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + activity.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A group without its own text is described by the texts inside it.
        if (text.isEmpty() && v instanceof ViewGroup) {
            List<String> inner = new ArrayList<>();
            collectTexts(v, inner);
            if (!inner.isEmpty()) {
                text = " " + inner;
            }
        }
        return v.getClass().getName() + id + text;
    }

    private static void collectTexts(View v, List<String> out) {
        // An invisible or gone view hides its whole subtree, as nothing of it is on screen.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Collected depth-first in child order; empty texts are skipped.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }
}
