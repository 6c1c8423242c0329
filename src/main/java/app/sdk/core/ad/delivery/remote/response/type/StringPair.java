/*
 * Enum meant to give each constant a key and value pair, but it declares no constants, so no
 * instance exists.
 */
package app.sdk.core.ad.delivery.remote.response.type;

public enum StringPair {
    /**
     * The lone semicolon ends the empty constant list, which Java requires before fields and a
     * constructor.
     */
    ;
    public String key;
    public String value;

    StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
