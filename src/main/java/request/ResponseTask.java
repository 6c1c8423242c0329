/*
 * Runs requests whose response is a MonitorFakeResponse. It sends no query or body, skips request
 * interceptors, and copies the status code and raw stream text into the request's own response
 * object.
 */
package request;

import android.support.annotation.NonNull;

import java.net.HttpURLConnection;

import app.ad.parse.MonitorFakeResponse;
import app.ad.exception.AdException;

public class ResponseTask extends HttpTask {

    public ResponseTask(@NonNull Request request) {
        super(request);
    }

    @NonNull
    @Override
    public String buildUrl(@NonNull String url) throws Throwable {
        return url;
    }

    @Override
    public void writeParams(@NonNull StringBuilder body) throws Throwable {

    }

    @Override
    public void applyRequestInterceptors() throws Throwable {
    }

    @Override
    public MonitorFakeResponse readResponse(HttpURLConnection connection,
            int responseCode) throws Throwable {
        MonitorFakeResponse responseMf = (MonitorFakeResponse) request.getResponse();
        // Codes 1 to 399 count as success; for example, 204 or 302 store both stream texts. A code
        // of 0, a negative code, or 400 and above throws with the error stream text and the
        // request's toString.
        if (responseCode > 0 && responseCode < 400) {
            responseMf.setCode(responseCode);
            StringBuilder content = readStream(connection.getInputStream());
            StringBuilder errorContent = readStream(connection.getErrorStream());
            responseMf.setSucceedStr(content.toString());
            responseMf.setErrorStr(errorContent.toString());
        } else {
            throw new AdException(
                    "ResponseCode: " + responseCode + ", errorStream: " + readStream(
                            connection.getErrorStream())
                            .toString() + ", request: " + request, null);
        }
        return responseMf;
    }
}
