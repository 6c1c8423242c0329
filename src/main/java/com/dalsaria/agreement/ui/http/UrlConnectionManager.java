/*
 * Performs HTTP GET and POST calls with HttpURLConnection and turns the response text into an
 * object of a caller-given class through Gson. Two calling styles exist: request runs a GET on a
 * new thread and reports through RequestListener callbacks, while createGet, create and createPost
 * return RxJava Observables that emit one parsed value and complete, or signal an error. create
 * picks a connection builder by method constant, then reads the body only on status 200.
 * createPost hands its emitter to requestPost, which runs the exchange on its own thread.
 * initGetParams fills a map with app and device fields that callers can pass as request
 * parameters.
 */
package com.dalsaria.agreement.ui.http;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dalsaria.agreement.ui.util.Tool;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class UrlConnectionManager {

    /**
     * Selectors compared by value in create's switch; any other string falls back to a GET
     * request.
     */
    private static final String METHOD_GET = "method_get";
    private static final String METHOD_POST = "method_post";

    /**
     * 接口请求
     */
    public static <T> void request(final String url, final Map<String, String> param, final RequestListener<T> listener, final Class<T> tClass) {
        // The exchange runs on a fresh thread so request returns at once; every listener callback
        // therefore fires on that worker thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                String result = "";

                try {
                    String urlName = url;
                    // Each map entry is appended as a query parameter, which Uri.Builder
                    // percent-encodes, e.g. base ".../list" with {page=1} becomes
                    // ".../list?page=1"; a null map leaves the URL untouched.
                    if (param != null) {
                        Uri.Builder builder = Uri.parse(url).buildUpon();
                        for (Map.Entry<String, String> entry : param.entrySet()) {
                            builder.appendQueryParameter(entry.getKey(), entry.getValue());
                        }

                        urlName = builder.build().toString();
                    }
                    Log.d("whc_test", "urlName:" + urlName);
                    URL u = new URL(urlName);
                    conn = (HttpURLConnection) u.openConnection();
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    // 3000 ms limits for connecting and reading; exceeding either throws, which
                    // lands in the catch block and reaches onErr.
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    conn.connect();

                    // Only status 200 reads the body; any other code, including other 2xx values,
                    // goes to onFail with the numeric code.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line;
                        // readLine strips line breaks, so the lines are concatenated without
                        // separators before parsing.
                        while ((line = reader.readLine()) != null)
                            result += line;

                        if (listener != null) {
                            // If parsing throws on malformed JSON, the exception falls to the
                            // catch block and onErr is called instead.
                            listener.onSuccess(parser(result, tClass));
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail("ResponseCode:" + conn.getResponseCode());
                        }
                    }
                    if (listener != null) {
                        Log.d("whc_test", "url = " + urlName);
                        Log.d("whc_test", "result = " + result);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    if (listener != null) {
                        listener.onErr(e.toString());
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    // Runs from finally, so finish follows the success, fail and error paths alike
                    // and is the single place for caller cleanup.
                    if (listener != null) {
                        listener.finish();
                    }
                }
            }
        }).start();
    }

    public static <T> Observable<T> createGet(String url, Map<String, String> params, Class<T> tClass) {
        return create(METHOD_GET, url, params, tClass);
    }

    public static <T> Observable<T> createPost(String url, Map<String, String> param, Class<T> tClass) {
        // requestPost starts its own thread, so subscribe returns immediately and emissions arrive
        // from that thread whatever scheduler the subscriber used.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                requestPost(url, param, e, tClass);
            }
        });

    }

    public static <T> Observable<T> create(String method, String url, Map<String, String> param, Class<T> tClass) {
        // Nothing runs until subscription, and each subscription opens a new connection on the
        // subscribing thread, so callers need subscribeOn with a background scheduler because
        // Android rejects network access on the main thread.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                HttpURLConnection urlConnection = null;
                BufferedReader reader = null;
                String result = "";
                try {
                    // A string switch compares with equals; a null method throws
                    // NullPointerException here, which the catch below delivers as an error.
                    switch (method) {
                        case METHOD_GET:
                            urlConnection = createGetRequest(url, param);
                            break;
                        case METHOD_POST:
                            urlConnection = createPostRequest(url, param);
                            break;
                        default:
                            urlConnection = createGetRequest(url, param);
                            break;
                    }
                } catch (Throwable throwable) {
                    // a failed connection is reported and the stream is completed
                    if (!e.isDisposed()) {
                        e.onError(throwable);
                        e.onComplete();
                    }
                    return;
                }
                // Kept apart from the connection step so failures while reading or parsing are
                // logged first, then passed to onError.
                try {
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        String line;
                        while ((line = reader.readLine()) != null)
                            result += line;

                        // The isDisposed checks only skip emissions once the subscriber has gone;
                        // the body is still read to the end.
                        if (!e.isDisposed()) {
                            Log.d("Agreement_debug", "result = " + result);
                            e.onNext(parser(result, tClass));
                            e.onComplete();
                        }
                    } else {
                        if (!e.isDisposed()) {
                            e.onError(new Exception("ResponseCode:" + urlConnection.getResponseCode()));
                            e.onComplete();
                        }
                    }

                } catch (Throwable throwable) {
                    ThrowableExtension.printStackTrace(throwable);
                    if (!e.isDisposed()) {
                        e.onError(throwable);
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException throwable) {
                            ThrowableExtension.printStackTrace(throwable);
                        }
                    }
                }
            }
        });
    }

    public static <T> void requestPost(final String url, final Map<String, String> param, final ObservableEmitter<T> e, final Class<T> tClass) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonString = "";
                String prefx = "";
                URL httpUrl = null;
                HttpURLConnection conn = null;
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    // param must be non-null; entries are joined as key=value with "&" and no URL
                    // encoding, e.g. {a=1, b=2} gives "a=1&b=2" in the map's iteration order.
                    Set<Map.Entry<String, String>> set = param.entrySet();
                    for (Map.Entry<String, String> entry : set) {
                        jsonString += prefx + entry.getKey() + "=" + entry.getValue();
                        prefx = "&";
                    }
                    httpUrl = new URL(url);
                    conn = (HttpURLConnection) httpUrl.openConnection();
                    // setDoOutput(true) is what allows getOutputStream; obtaining that stream
                    // connects implicitly, so no explicit connect call is needed.
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    outputStream = conn.getOutputStream();
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    outputStream.write(jsonString.getBytes());
                    outputStream.flush();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { //ResponseCode 200
                        inputStream = conn.getInputStream();
                        InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
                        StringWriter stringWriter = new StringWriter();
                        char[] buf = new char[1024];
                        int n;
                        // Copies up to 1024 chars per pass until read returns -1; each pass also
                        // sleeps 10 ms, adding that delay per chunk.
                        while ((n = streamReader.read(buf)) > 0) {
                            stringWriter.write(buf, 0, n);
                            // An interrupt here throws InterruptedException, which the Exception
                            // handler forwards through onError.
                            Thread.sleep(10);
                        }
                        if (e != null) {
                            e.onNext(parser(stringWriter.getBuffer().toString(), tClass));
                            e.onComplete();
                        }


                    } else {
                        if (e != null) {
                            e.onError(new Exception("ResponseCode:" + conn.getResponseCode()));
                        }
                    }
                    // Reached only when no exception occurred before it; the finally block closes
                    // just the two streams.
                    conn.disconnect();
                } catch (Exception ex) {
                    if (e != null) {
                        e.onError(ex);
                    }
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }
        }).start();
    }

    private static HttpURLConnection createGetRequest(String urlName, Map<String, String> param) throws IOException {
        String url = urlName;
        if (param != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }

        Log.d("Agreement_debug", "url = " + url);
        URL u = new URL(url);
        // Proxy.NO_PROXY makes this connection bypass any system proxy, unlike the connection
        // opened in request.
        URLConnection urlConnection = u.openConnection(Proxy.NO_PROXY);
        urlConnection.setRequestProperty("connection", "Keep-Alive");
        urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        urlConnection.setConnectTimeout(3000);
        urlConnection.setReadTimeout(3000);
        // Non-IOException failures from connect are wrapped so the method's throws IOException
        // clause holds; create catches them as Throwable either way.
        try {
            urlConnection.connect();
        } catch (Throwable t) {
            if (t instanceof IOException)
                throw t;
            else
                throw new IOException(t);
        }

        return (HttpURLConnection) urlConnection;
    }

    private static HttpURLConnection createPostRequest(String urlName, Map<String, String> param) throws IOException {
        // Builds "k1=v1&k2=v2&" with values URL-encoded in UTF-8 and null values sent as empty,
        // e.g. {name="a b"} gives "name=a+b&".
        StringBuilder builder = new StringBuilder("");
        if (param != null) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(URLEncoder.encode(entry.getValue() != null ? entry.getValue() : "", "utf-8"));
                builder.append("&");
            }
        }
        String json = builder.toString();
        // Drops the trailing "&", so "name=a+b&" becomes "name=a+b"; an empty builder stays "".
        if (json.length() > 1) {
            json = json.substring(0, json.length() - 1);
        }
        HttpURLConnection conn;
        URL httpUrl = new URL(urlName);
        conn = (HttpURLConnection) httpUrl.openConnection();
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");

        conn.setInstanceFollowRedirects(true);
        conn.setRequestProperty("connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(3000);

        // The body is written and the stream closed here, before the caller asks for the response
        // code, which is what completes the request.
        conn.connect();
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        out.write(json.getBytes());
        out.flush();
        out.close();
        return conn;
    }

    /**
     * onSuccess receives the parsed body on status 200, onFail gets "ResponseCode:<n>" for other
     * statuses, onErr gets the exception text, and finish is called at the end of each request.
     */
    public interface RequestListener<T> {
        void onErr(String msg);

        void onFail(String msg);

        void onSuccess(T o);

        void finish();
    }

    /**
     * The lenient reader accepts non-strict JSON such as unquoted names or single-quoted strings;
     * a new Gson instance is built on each call.
     */
    public static <T> T parser(String msg, Class<T> tClass) {
        JsonReader jr = new JsonReader(new StringReader(msg));
        jr.setLenient(true);
        return new GsonBuilder().create().fromJson(jr, tClass);
    }

    /**
     * Fills the caller's map in place; an exception from any helper is swallowed, so entries put
     * before the failing call stay and later ones are absent.
     */
    public static void initGetParams(Context context, String channel, Map<String, String> params) {
        try {
            params.put("packagename", context.getPackageName());
            params.put("chanel", channel);
            params.put("trans", "0");
            params.put("brand", Tool.getBrandName());
            params.put("sdkinfo", Tool.getVersionRelease());
            params.put("vname", Tool.getClientVersionName(context));
            // Concatenation with "" converts the numeric version code to its decimal string.
            params.put("vcode", Tool.getClientVersionCode(context)+"");
            // Spaces are removed from the device name, e.g. "Pixel 7" becomes "Pixel7", so the
            // value needs no encoding for spaces.
            params.put("model", Tool.getDeviceName().replace(" ", ""));
        } catch (Exception e) {
        }
    }

}
