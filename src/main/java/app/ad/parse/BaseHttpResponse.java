package app.ad.parse;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public abstract class BaseHttpResponse implements Serializable {

    // 通用的
    public Integer code;
    public String msg;
    public static final String TYPE = "instanceof";
    public static final String CODE = "code";
    public static final String MSG = "msg";

    private void parseCodeAndMsg(JSONObject jsonObject) throws Throwable {
        code = JsonUtils.optInt(jsonObject, CODE);
        msg = JsonUtils.optString(jsonObject, MSG);
    }


    /**
     * Reads code and msg before calling parseBody, so subclasses can rely on them being set, and
     * they stay set even if parseBody throws. The unchecked cast returns this instance, so T must
     * be this object's own class.
     */
    public final <T extends BaseHttpResponse> T parse(String rawResponse, Class<T> typeClass) throws Throwable {
        JSONObject jsonObject = new JSONObject(rawResponse);
        parseCodeAndMsg(jsonObject);
        parseBody(jsonObject);
        return (T) this;
    }

    /**
     * Receives the whole response object, not a nested body, so subclasses read their fields from
     * the same level as code and msg.
     */
    public abstract void parseBody(JSONObject jsonObject) throws Throwable;

    /**
     * Only a code of exactly 200 counts as success; a missing code gives false.
     */
    public boolean isSuccess() {
        return code != null && 200 == code;
    }

    @Override
    public String toString() {
        return "HttpBaseResponse{" + "code=" + code + ", msg='" + msg + '\'' + '}';
    }

    public String getMsg() {
        return msg;
    }

    public Integer getCode() {
        return code;
    }

    public int getCodeOrDefault(int defaultCode) {
        return code != null ? code : defaultCode;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
