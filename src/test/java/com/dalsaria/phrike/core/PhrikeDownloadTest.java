package com.dalsaria.phrike.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalsaria.leard.market.provider.bll.inject.phrike.PhrikeRepositoryImpl;
import com.dalsaria.leard.market.provider.dal.phrike.PhrikeAppEntity;
import com.dalsaria.phrike.aidl.IPhrikeDownloadService;
import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.entity.PhrikeDownloadApkEntity;
import com.dalsaria.phrike.aidl.entity.PhrikeDownloadBaseEntity;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.aidl.entity.DownloadStatus;
import com.dalsaria.phrike.aidlmanager.PhrikeDownloadBindService;
import com.dalsaria.phrike.config.PhrikeConfig;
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
        // Tables are only made for the classes registered when the database is first opened.
        EntityDatabase.getInstance().registerEntity(PhrikeDownloadApkEntity.class)
                .registerEntity(PhrikeDownloadBaseEntity.class);
        service = Robolectric.buildService(PhrikeDownloadService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return url("/app.apk");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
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
        return waitFor(PhrikeAppEntity.class, id, status);
    }

    private <T extends DownloadEntityParent> T waitFor(Class<T> type, String id, DownloadStatus status)
            throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T e = EntityDatabase.getInstance().queryById(type, id);
            if (e != null && e.getStatus() == status) {
                return e;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("status " + status + " not reached, stored "
                + EntityDatabase.getInstance().queryById(type, id));
    }

    /** Downloads the path with no MD5 given and returns the file once it is listed as completed. */
    private File downloadWithoutMd5(String id, String path) throws Exception {
        new DownloadManager(PhrikeAppEntity.class).enqueue(
                new PhrikeAppEntity(id, url(path), "", "", 0L, "", "1.0", "com.example." + id, 1));
        deliverStartedIntents();
        return new File(waitFor(id, DownloadStatus.completed).getFilePath());
    }

    private void assertWholeBody(File file) throws Exception {
        assertEquals(SIZE, file.length());
        assertEquals(md5(body), HashUtils.md5OfFile(file));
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

    /** A redirect is followed to the file; the redirect's own body is not saved as the download. */
    @Test
    public void redirectIsFollowed() throws Exception {
        server.createContext("/moved.apk", exchange -> {
            byte[] page = "moved".getBytes();
            exchange.getResponseHeaders().add("Location", url());
            exchange.sendResponseHeaders(302, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        File file = downloadWithoutMd5("44", "/moved.apk");
        assertWholeBody(file);
    }

    /**
     * The server stalls half-way for longer than one read timeout (but less than two), so the
     * mapped write fails and the stream write takes over; it goes on where the mapped write stopped.
     */
    @Test
    public void streamFallbackContinuesWhereMappedWriteStopped() throws Exception {
        server.createContext("/stalls.apk", exchange -> {
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, SIZE / 2);
                out.flush();
                Thread.sleep(1500);
                out.write(body, SIZE / 2, SIZE - SIZE / 2);
            } catch (Exception ignored) {
            }
        });
        int timeout = PhrikeConfig.readTimeout;
        PhrikeConfig.setTimeout(1000);
        try {
            File file = downloadWithoutMd5("45", "/stalls.apk");
            assertWholeBody(file);
        } finally {
            PhrikeConfig.setTimeout(timeout);
        }
    }

    /** A response with no length (chunked) is written whole and completed. */
    @Test
    public void downloadWithoutLengthCompletes() throws Exception {
        server.createContext("/chunked.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        File file = downloadWithoutMd5("48", "/chunked.apk");
        assertWholeBody(file);
    }

    /**
     * A paused download resumes against a server that fails twice and then ignores Range, so on
     * the last try the file does not have the listed length: it is not completed.
     */
    @Test
    public void wrongLengthOnTheLastTryIsNotCompleted() throws Exception {
        int[] requests = {0};
        server.createContext("/flaky.apk", exchange -> {
            int n = ++requests[0];
            exchange.sendResponseHeaders(n == 2 || n == 3 ? 500 : 200, n == 2 || n == 3 ? -1 : SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; n != 2 && n != 3 && i < SIZE; i += 4096) {
                    out.write(body, i, 4096);
                    out.flush();
                    Thread.sleep(n == 1 ? 40 : 0);
                }
            } catch (Exception ignored) {
            }
        });
        PhrikeRepositoryImpl repository = PhrikeRepositoryImpl.getInstance();
        repository.add(new PhrikeAppEntity("49", url("/flaky.apk"), "", "", 0L, "", "1.0", "com.example.flaky", 1));
        deliverStartedIntents();
        waitFor("49", DownloadStatus.downloading);
        Thread.sleep(600);
        repository.remove(stored("49"));
        deliverStartedIntents();
        PhrikeAppEntity paused = waitFor("49", DownloadStatus.paused);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();

        repository.update(paused);
        deliverStartedIntents();
        for (int i = 0; i < 500 && requests[0] < 4; i++) {
            Thread.sleep(20); // the old paused row stays until the last try has begun
        }
        PhrikeAppEntity stopped = waitFor("49", DownloadStatus.paused);
        assertEquals(0L, (long) stopped.getCurrentLength());
    }

    /** A length over 2 GiB is kept whole, in the entity and in its stored row. */
    @Test
    public void lengthOver2GiBSurvivesStorage() {
        for (DownloadEntityParent entity : new DownloadEntityParent[]{
                new PhrikeDownloadBaseEntity("46", url(), "", "", 0, "", "", "", "", "", ""),
                new PhrikeDownloadApkEntity("46a", url(), "", "", 0, "", "", "", "", "", "")}) {
            entity.setTotalLength(3_000_000_000L);
            EntityDatabase.getInstance().save(entity);
            DownloadEntityParent read = EntityDatabase.getInstance().queryById(entity.getClass(), entity.getId());
            assertEquals(3_000_000_000L, (long) read.getTotalLength());
        }
    }

    /** Through the AIDL service: an APK download deleted while it runs ends cancelled, not resumed. */
    @Test
    public void apkDownloadDeletedWhileRunningIsCancelled() throws Exception {
        IPhrikeDownloadService apks = (IPhrikeDownloadService)
                Robolectric.buildService(PhrikeDownloadBindService.class).create().get().onBind(null);
        chunkDelayMs = 100;
        apks.startOne(new PhrikeDownloadApkEntity("47", url(), "com.example.apk", "", 0, "", "", "Apk", "", "1.0", "1"));
        deliverStartedIntents();
        waitFor(PhrikeDownloadApkEntity.class, "47", DownloadStatus.downloading);
        Thread.sleep(600); // the manager drops calls closer than its throttle interval

        apks.deleteOne(apks.getApkDownloadInfo("47"));
        deliverStartedIntents();
        waitFor(PhrikeDownloadApkEntity.class, "47", DownloadStatus.cancelled);
    }
}
