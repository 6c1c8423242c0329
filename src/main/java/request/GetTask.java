/*
 * Builds GET requests by putting the request's submit parameters into the URL query, sorted by key
 * because they are held in a TreeMap; no body is written.
 */
package request;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import app.ad.parse.BaseHttpResponse;

public class GetTask<R extends BaseHttpResponse> extends HttpTask<R> {
    public GetTask(@NonNull Request<R> request) {
        super(request);
    }

    @NonNull
    @Override
    public String buildUrl(@NonNull String url) throws Throwable {
        TreeMap<String, String> parameters = getRequest().getSubmitParameters();
        // With null or no parameters the URL comes back unchanged; otherwise parameters b=2 and
        // a=1 give a=1&b=2, added after any query the URL already has.
        if (parameters != null && !parameters.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return builder.build().toString();
        }
        return url;
    }

    @Override
    public void writeParams(@NonNull StringBuilder body) throws Throwable {

    }
}
