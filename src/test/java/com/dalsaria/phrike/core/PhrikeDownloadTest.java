package com.dalsaria.phrike.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.db.EntityDatabase;
import com.dalsaria.phrike.util.HashUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download engine (DownloadManager -> PhrikeDownloadService -> DownloadTask/DownloadThread)
 * against a local HTTP server that honours Range and sends slowly, so a download can be paused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhrikeDownloadTest {
    private static final int SIZE = 96 * 1024;

    private final byte[] body = new byte[SIZE];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /** What the engine told the app's DownloadCallback (kept across tests: the first listener stays registered). */
    private static final List<String> told = new CopyOnWriteArrayList<>();
    private static final DownloadCallback RECORDER = new DownloadCallback() {
        public void notifyAdded(DownloadEntityParent e) {
            told.add("started " + e.getId());
        }

        public void notifyProgress(DownloadEntityParent e, int tries) {
            told.add("downloaded " + e.getId() + " after " + tries + " retries");
        }

        public void notifyError(DownloadEntityParent e, String msg) {
        }

        public void notifyPaused(DownloadEntityParent e) {
        }

        public void notifyFailed(DownloadEntityParent e, String msg) {
        }

        public void notifyResumed(DownloadEntityParent e) {
        }

        public void notifyWarning(DownloadEntityParent e, String msg) {
        }

        public void notifyCancelled(DownloadEntityParent e) {
        }

        public void notifyFinished(DownloadEntityParent e) {
        }
    };
    private volatile int chunkDelayMs = 0;
    private HttpServer server;
    private Application app;
    private PhrikeDownloadService service;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range == null ? "" : range);
            int from = range == null ? 0 : Integer.parseInt(range.replace("bytes=", "").replace("-", ""));
            if (from > 0) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, SIZE - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < SIZE; i += 4096) {
                    out.write(body, i, Math.min(4096, SIZE - i));
                    out.flush();
                    if (chunkDelayMs > 0) {
                        Thread.sleep(chunkDelayMs);
                    }
                }
            } catch (Exception ignored) {
                // the client went away (pause)
            }
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        told.clear();
        PhrikeRepositoryImpl.getInstance().init(app, RECORDER);
        service = Robolectric.buildService(PhrikeDownloadService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    /** Hands the intents the manager sent to the service, as the system would. */
    private void deliverStartedIntents() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
    }

    private PhrikeAppEntity stored(String id) {
        return EntityDatabase.getInstance().queryById(PhrikeAppEntity.class, id);
    }

    private PhrikeAppEntity waitFor(String id, DownloadStatus status) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            PhrikeAppEntity e = stored(id);
            if (e != null && e.getStatus() == status) {
                return e;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("status " + status + " not reached, stored " + stored(id));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Through the app's repository: a download paused half-way resumes with a Range request, ends
     * with the whole file, is listed as completed, and the app is told it is downloaded.
     */
    @Test
    public void downloadPausesAndResumesWithRange() throws Exception {
        String md5 = md5(body);
        PhrikeAppEntity entity = new PhrikeAppEntity("42", url(), "", "", 0L, md5, "1.0", "com.example.game", 3);
        PhrikeRepositoryImpl repository = PhrikeRepositoryImpl.getInstance();
        chunkDelayMs = 40;

        repository.add(entity);
        deliverStartedIntents();
        waitFor("42", DownloadStatus.downloading);
        Thread.sleep(600); // the manager drops calls closer than its throttle interval

        repository.remove(stored("42")); // the download button toggles an active download to paused
        deliverStartedIntents();
        PhrikeAppEntity paused = waitFor("42", DownloadStatus.paused);
        long pausedAt = paused.getCurrentLength();
        assertTrue(pausedAt > 0 && pausedAt < SIZE);

        chunkDelayMs = 0;
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle(); // the service hears of the pause before the resume
        repository.update(paused);
        deliverStartedIntents();
        PhrikeAppEntity done = waitFor("42", DownloadStatus.completed);

        assertEquals("", ranges.get(0));
        assertEquals("bytes=" + (pausedAt - 1) + "-", ranges.get(ranges.size() - 1));
        File file = new File(done.getFilePath());
        assertEquals(SIZE, file.length());
        assertEquals(md5, HashUtils.md5OfFile(file));
        PhrikeAppEntity listed = null;
        for (PhrikeAppEntity e : repository.getAll()) {
            if (e.getId().equals("42")) {
                listed = e;
            }
        }
        assertEquals(DownloadStatus.completed, listed.getStatus());
        assertTrue(told.contains("started 42"));
        assertEquals("downloaded 42 after 0 retries", told.get(told.size() - 1));
    }

    /** A file whose MD5 does not match what the server data says is not accepted as completed. */
    @Test
    public void wrongMd5IsNotCompleted() throws Exception {
        PhrikeAppEntity entity = new PhrikeAppEntity("43", url(), "", "", 0L,
                "00000000000000000000000000000000", "1.0", "com.example.other", 1);
        new DownloadManager(PhrikeAppEntity.class).enqueue(entity);
        deliverStartedIntents();
        PhrikeAppEntity stopped = waitFor("43", DownloadStatus.paused);
        assertTrue(stopped.getCurrentLength() < SIZE || !new File(stopped.getFilePath()).exists());
        assertTrue(ranges.size() >= 3);
    }
}
