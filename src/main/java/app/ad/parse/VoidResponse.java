/*
 * Discards the body; parseBody reads nothing and stores nothing.
 */
package app.ad.parse;

import org.json.JSONObject;

public class VoidResponse extends BaseHttpResponse {
    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {

    }
}
