/*
 * A response parser that keeps a reference to the CallbackHolder that created it. Its parse
 * override leaves the JSON body unread, so no fields are taken from the response.
 */
package app.ad.load;

import org.json.JSONObject;

import app.ad.parse.BaseHttpResponse;

public class CallbackHolder$1 extends BaseHttpResponse {
    public final CallbackHolder holder;

    public CallbackHolder$1(CallbackHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void parse(JSONObject data) throws Throwable {


    }
}
