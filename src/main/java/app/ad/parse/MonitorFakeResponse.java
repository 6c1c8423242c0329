/*
 * A response type whose parseBody always fails with an AdException. Its succeedStr and errorStr
 * are never parsed and hold only what the setters store.
 */
package app.ad.parse;

import org.json.JSONObject;

import app.ad.exception.AdException;

public class MonitorFakeResponse extends BaseHttpResponse {
    public String succeedStr;
    public String errorStr;

    public String getSucceedStr() {
        return succeedStr;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        throw new AdException("Fake http response for Monitor!");

    }

    public String getErrorStr() {
        return errorStr;
    }

    public void setSucceedStr(String succeedStr) {
        this.succeedStr = succeedStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    @Override
    public String toString() {
        // Appends both strings after the base text, printing null for any that are unset.
        return super.toString() + "]]]]MonitorFakeHttpResponse{" + "succeedStr='" + succeedStr + '\'' + ", errorStr='" + errorStr + '\'' + '}';
    }
}
