/*
 * Exercises InstallerManager with a recording listener. A task is handed to the system as an
 * activity intent, and its outcome is reported only when the matching package broadcast is
 * delivered on the main looper. Each callback becomes a short string in events, so tests assert on
 * what was reported and in which order. A missing APK fails at once, without any broadcast.
 * getTaskStatus reports a finished task as removed.
 */
package com.dalsaria.carpo.paulwalker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.dalsaria.carpo.result.EmInstallerFailedType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Install and uninstall through InstallerManager: the task goes to the system, and its result is
 * reported when the system's package broadcast arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InstallerManagerTest {
    /**
     * Starts empty for each test because JUnit builds a new test instance, while the manager is
     * shared and gets this instance's recorder in setUp.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;

    /**
     * The two-argument onSuccess is recorded as an uninstall and the four-argument one as an
     * install, with "(update)" when upgrade is true; the cancel callbacks record nothing.
     */
    private final InstallerListener recorder = new InstallerListener() {
        @Override
        public void onSuccess(String taskId, String packageName) {
            events.add("uninstalled " + packageName);
        }

        @Override
        public void onFailed(String taskId, String packageName, boolean install, EmInstallerFailedType type, String message) {
            events.add("failed " + packageName + " " + type);
        }

        @Override
        public void onSuccess(String taskId, String packageName, String filePath, boolean upgrade) {
            events.add("installed " + packageName + (upgrade ? " (update)" : ""));
        }

        @Override
        public void onStart(String taskId, String packageName, boolean install) {
            events.add("queued " + packageName);
        }

        @Override
        public void onCancelInstall(String taskId, String packageName) {
        }

        @Override
        public void onFinish(String taskId, String packageName, boolean install) {
            events.add("started " + packageName);
        }

        @Override
        public void onCancelUninstall(String taskId, String packageName) {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // InstallerManager is a single shared instance, so the listener is replaced before every
        // test.
        InstallerManager.getInstance().setListener(recorder);
    }

    /**
     * Plays the system after an install: registers the package with the shadow package manager,
     * then sends PACKAGE_ADDED with a package: URI and no EXTRA_REPLACING extra. It runs the main
     * looper so registered receivers see the broadcast before the method returns.
     */
    private void systemInstalls(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The APK goes to the package installer; the install is reported once PACKAGE_ADDED for it comes. */
    @Test
    public void installReportedWhenPackageAdded() throws Exception {
        // Any existing file will do here; the test checks the intent built from its path, not its
        // contents.
        File apk = new File(app.getFilesDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }

        InstallerManager.getInstance().install(app, "t1", apk.getAbsolutePath(), "com.example.game", false).startInstall();

        // startInstall hands the APK to the system as an ACTION_VIEW intent with the file's URI
        // and the APK MIME type.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.fromFile(apk), sent.getData());
        assertEquals("application/vnd.android.package-archive", sent.getType());
        // Until the broadcast comes, the task stays registered as an install of this package.
        assertTrue(InstallerManager.getInstance().isInstallingPackage("com.example.game", true));

        systemInstalls("com.example.other"); // another package's broadcast does not end the task
        // Only two events at this point and the install not yet reported: a broadcast for another
        // package must not complete the task.
        assertEquals(2, events.size());
        systemInstalls("com.example.game");

        // The last event is the install report, without the "(update)" suffix.
        assertEquals("installed com.example.game", events.get(events.size() - 1));
        assertEquals(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_REMOVED,
                InstallerManager.getInstance().getTaskStatus("com.example.game", true));
    }

    /** A missing APK cannot be handed to the system; the task fails at once instead of waiting. */
    @Test
    public void missingApkFailsWithoutWaiting() {
        // The path names no existing file; the failure is expected synchronously, with no looper
        // run or broadcast.
        InstallerManager.getInstance().install(app, "t2", "/nowhere/gone.apk", "com.example.gone", false).startInstall();

        assertTrue(events.contains("failed com.example.gone " + EmInstallerFailedType.INSTALL_FAILED_EXCEPTION));
        assertEquals(EmInstallerTaskStatus.EM_INSTALLER_TASK_STATUS_REMOVED,
                InstallerManager.getInstance().getTaskStatus("com.example.gone", true));
    }

    /** Uninstall opens the system's uninstall screen and is reported once PACKAGE_REMOVED comes. */
    @Test
    public void uninstallReportedWhenPackageRemoved() {
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.example.old"));

        InstallerManager.getInstance().uninstall(app, "t3", "com.example.old", false).startUninstall();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, sent.getAction());
        assertEquals("package:com.example.old", sent.getDataString());

        // Plays the system's side: drops the package, broadcasts PACKAGE_REMOVED and runs the main
        // looper so the manager's receiver reports it.
        shadowOf(app.getPackageManager()).removePackage("com.example.old");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("uninstalled com.example.old", events.get(events.size() - 1));
    }

    /**
     * Builds the same minimal PackageInfo as systemInstalls, with both package names set.
     */
    private static PackageInfo packageInfo(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return info;
    }
}
