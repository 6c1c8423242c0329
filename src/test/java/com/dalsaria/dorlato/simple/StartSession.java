package com.dalsaria.dorlato.simple;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The start command (not a test): runs the app under Robolectric as a TV would. It boots the
 * manifest's Application, starts the stand-in server, launches the launcher activity and then
 * presses remote-control keys given as arguments (or, without arguments, read from standard input,
 * blank-separated): DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER (or OK), BACK, MENU,
 * single letters and digits, and WAIT (let 2 s pass). After the start and after each key it prints
 * the current activity, the focused view and the texts on screen, and writes a PNG of the window
 * (into the directory given by -Dshots, default target/shots). It also plays the device's part
 * when the app hands an install or uninstall to the system: the package appears in or leaves the
 * package manager and the system's package broadcast is sent. The app's data (preferences,
 * databases, files) is kept between sessions in the directory given by -Dstate (default
 * target/device-state), so a second start finds what the first one stored; --fresh starts as a new
 * device.
 *
 * mvn -B -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:exec -Dexec.executable=java
 *     -Dexec.classpathScope=test -Dexec.args="-Djdk.net.hosts.file=stubs/hosts
 *     -Drobolectric.usePreinstrumentedJars=false -cp %classpath
 *     com.dalsaria.dorlato.simple.StartSession --fresh DPAD_CENTER"
 */
public class StartSession {

    static List<String> keys = new ArrayList<>();
    static boolean fromStdin;
    static boolean fresh;
    static volatile boolean finished;

    public static void main(String[] args) {
        if (System.getProperty("jdk.net.hosts.file") == null) {
            System.err.println("warning: -Djdk.net.hosts.file=stubs/hosts is not set; the app's hosts will not reach the stand-in server");
        }
        for (String arg : args) {
            if (arg.equals("--fresh")) {
                fresh = true;
            } else {
                keys.add(arg);
            }
        }
        fromStdin = keys.isEmpty();
        // The session runs in Robolectric's own class loader, which sees its own copy of this
        // class's fields: the arguments go over as system properties.
        System.setProperty("startsession.keys", String.join(" ", keys));
        System.setProperty("startsession.fresh", String.valueOf(fresh));
        File state = new File(System.getProperty("state", "target/device-state"));
        if (fresh) {
            Device.deleteTree(state);
        }
        System.setProperty("startsession.state", state.getAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!finished) {
                System.out.println("activity: none (the app ended the process)");
            }
        }));
        Result result = JUnitCore.runClasses(Session.class);
        finished = true;
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi", shadows = TvResources.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Session {

        @Test
        public void run() throws Exception {
            String given = System.getProperty("startsession.keys", "").trim();
            keys = given.isEmpty() ? new ArrayList<>() : new ArrayList<>(java.util.Arrays.asList(given.split(" ")));
            fromStdin = keys.isEmpty();
            fresh = Boolean.parseBoolean(System.getProperty("startsession.fresh", "false"));
            StandInServer.start();
            File state = new File(System.getProperty("startsession.state"));
            Device device = new Device(new File(System.getProperty("shots", "target/shots"))).keepDataIn(state);
            device.launch();
            if (fromStdin) {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                String line;
                while (device.top() != null && (line = in.readLine()) != null) {
                    for (String key : line.trim().split("\\s+")) {
                        if (!key.isEmpty() && !device.press(key)) {
                            return;
                        }
                    }
                }
            } else {
                for (String key : keys) {
                    if (!device.press(key)) {
                        return;
                    }
                }
            }
        }
    }
}
