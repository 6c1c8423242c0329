/*
 * A serializable description of one route for IntentRouter. It holds the target package, how to
 * build the Intent (intentType), how to send it (startType), an action, component or URI holder,
 * categories, flags and typed extras. Fields are public and also have accessors. The int codes are
 * not validated here, and startType defaults to 0, which is START_TYPE_ACTIVITY_CHECKED.
 */
package adsdk.core.internal.util.router;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RouterInfo implements Serializable {


    /**
     * ACTION needs only packageName; DATA reads actionObject.actionUri; COMPONENT reads
     * actionObject.componentString as the class name.
     */
    public static final int INTENT_TYPE_ACTION = 1;
    public static final int INTENT_TYPE_DATA = 2;
    public static final int INTENT_TYPE_COMPONENT = 3;

    /**
     * Zero, so a RouterInfo whose start type is never set uses the resolve-checked activity
     * launch.
     */
    public static final int START_TYPE_ACTIVITY_CHECKED = 0;
    public static final int START_TYPE_BROADCAST = 1;
    public static final int START_TYPE_ACTIVITY = 2;
    public static final int START_TYPE_SERVICE = 3;

    /**
     * 启动页面的跳转类型
     */
    public int startType;
    //intent模式
    public int intentType;
    /**
     * @see "android.content.Intent"
     */
    public ActionObjectBean actionObject;
    /**
     * Must be non-blank, or createIntent returns null and dispatch does nothing.
     */
    public String packageName;
    /**
     * @see "android.content.Intent"
     */
    public String[] categories;
    /**
     * @see "android.content.Intent"
     */
    public Integer flags;
    /**
     * Typed extras added to the Intent in list order, so a later entry with the same key
     * overwrites an earlier one.
     */
    public List<PactData> args;

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getFlags() {
        return flags;
    }

    public String[] getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        // Categories print under the label "category".
        return "RouterInfo{" +
                "intentType=" + intentType +
                ", startType=" + startType +
                ", actionObject=" + actionObject +
                ", packageName='" + packageName + '\'' +
                ", category=" + Arrays.toString(categories) +
                ", flags=" + flags +
                ", args=" + args +
                '}';
    }

    public ActionObjectBean getActionObject() {
        return actionObject;
    }

    public List<PactData> getArgs() {
        return args;
    }

    public void setActionObject(ActionObjectBean actionObject) {
        this.actionObject = actionObject;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public void setArgs(List<PactData> args) {
        this.args = args;
    }


    /**
     * Which field is read depends on intentType, but a non-blank actionString is set as the action
     * for every type.
     */
    public static class ActionObjectBean implements Serializable {

        public String actionString;
        public String componentString;
        public String actionUri;

        public String getActionString() {
            return actionString;
        }

        public String getComponentString() {
            return componentString;
        }

        public String getActionUri() {
            return actionUri;
        }

        @Override
        public String toString() {
            return "ActionObjectBean{" +
                    "actionString='" + actionString + '\'' +
                    ", componentString='" + componentString + '\'' +
                    ", actionUri='" + actionUri + '\'' +
                    '}';
        }

        public void setActionString(String actionString) {
            this.actionString = actionString;
        }

        public void setComponentString(String componentString) {
            this.componentString = componentString;
        }

        public void setActionUri(String actionUri) {
            this.actionUri = actionUri;
        }
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    /**
     * One extra, with the value held as a string and converted according to type: "string", "int",
     * "boolean" or "long", or "bundle" at the top level, which reads bundleValue instead of value.
     */
    public static class PactData implements Serializable {
        public String key;
        public String value;
        public String type;
        /**
         * Read only for the "bundle" type, and only one level deep, since createBundle skips
         * nested "bundle" entries.
         */
        public List<PactData> bundleValue;

        public List<PactData> getBundleValue() {
            return bundleValue;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "PactData{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", vtype='" + type + '\'' +
                    ", bundleValue=" + bundleValue +
                    '}';
        }

        public void setBundleValue(List<PactData> bundleValue) {
            this.bundleValue = bundleValue;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
