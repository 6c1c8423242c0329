/*
 * Fetches a url over HTTP into a byte array, with 10 second connect and read timeouts and optional
 * request headers. A status other than 200, or any exception, gives null, and the finally block
 * releases the stream and connection on every path.
 */
package adsdk.core.impl.util.net.download;

import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.util.IoUtil;

/**
 * Downloads a url into memory. Any failure (bad url, status other than 200, I/O) gives null.
 */
public class Downloader {
    private static final int TIMEOUT = 10000;

    @Nullable
    public byte[] download(String url, @Nullable Map<String, String> headers) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Any status but 200, including other 2xx codes, gives null before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB chunks until end of stream; the whole body is held in memory.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after either return as well, so the connection is disconnected on success, on a
            // non-200 status and on failure.
            IoUtil.close(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
