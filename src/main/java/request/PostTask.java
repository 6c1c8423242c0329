/*
 * Builds POST requests: the URL is left unchanged and the submit parameters are written to the
 * body as an encoded form query, in key order.
 */
package request;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import app.ad.parse.BaseHttpResponse;

public class PostTask<R extends BaseHttpResponse> extends HttpTask<R> {
    public PostTask(@NonNull Request<R> request) {
        super(request);
    }

    @NonNull
    @Override
    public String buildUrl(@NonNull String url) throws Throwable {
        return url;
    }

    @Override
    public void writeParams(@NonNull StringBuilder body) throws Throwable {
        TreeMap<String, String> parameters = getRequest().getSubmitParameters();
        if (parameters != null && !parameters.isEmpty()) {
            Uri.Builder builder = new Uri.Builder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            // getEncodedQuery returns percent-encoded pairs such as a=1&b=x%20y; null or empty
            // parameters leave the body untouched.
            String query = builder.build().getEncodedQuery();
            body.append(query);
        }
    }
}
