/*
 * Holds the description of one launch that RouterNavigator turns into an Intent. intentType picks
 * how the Intent is shaped, and startType picks whether it starts an activity, sends a broadcast
 * or starts a service. The action, package, categories, flags and typed extras fill the Intent in.
 * The nested ActionInfo and PactData are Serializable value holders with no checks of their own;
 * all validation happens in RouterNavigator.buildIntent.
 */
package com.dalsaria.leard.market.provider.support.router;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpParam;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RouterInfo extends JumpParam {

    /**
     * Read by the switch in RouterNavigator.buildIntent; a value matching none of these three,
     * including the field's default 0, leaves the Intent with only action, categories, flags and
     * extras.
     */
    public static final int INTENT_TYPE_PACKAGE = 1;
    public static final int INTENT_TYPE_URI = 2;
    public static final int INTENT_TYPE_COMPONENT = 3;

    /**
     * Read by RouterNavigator.start; because an unset startType is 0, a fresh RouterInfo starts an
     * activity in a new task.
     */
    public static final int START_TYPE_ACTIVITY_NEW_TASK = 0;
    public static final int START_TYPE_BROADCAST = 1;
    public static final int START_TYPE_ACTIVITY = 2;
    public static final int START_TYPE_SERVICE = 3;

    private int intentType;
    private int startType;
    private ActionInfo actionObject;
    /**
     * Must not be blank or buildIntent returns null; start also checks that this package is
     * installed before launching.
     */
    private String packageName;
    private String[] category;
    /**
     * Boxed so that null means not given; only values above 0 are applied, and they replace every
     * flag the Intent already had.
     */
    private Integer flags;
    /**
     * Turned into Intent extras in list order, so a later entry with the same key overwrites an
     * earlier one.
     */
    private List<PactData> args;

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

    public ActionInfo getActionObject() {
        return actionObject;
    }

    public void setActionObject(ActionInfo actionObject) {
        this.actionObject = actionObject;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public List<PactData> getArgs() {
        return args;
    }

    public void setArgs(List<PactData> args) {
        this.args = args;
    }

    public String[] getCategory() {
        return category;
    }

    public void setCategory(String[] category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "RouterInfo{" +
                "intentType=" + intentType +
                ", startType=" + startType +
                ", actionObject=" + actionObject +
                ", packageName='" + packageName + '\'' +
                ", category=" + Arrays.toString(category) +
                ", flags=" + flags +
                ", args=" + args +
                '}';
    }

    /**
     * actionString is set on the Intent for every intent type when not blank; componentString is
     * used with packageName only for the component type, and actionUri becomes the Intent data
     * only for the URI type.
     */
    public static class ActionInfo implements Serializable {
        private String actionString;
        private String componentString;                 // 组件形式的Intent中使用
        private String actionUri;                       // uri方式的intent中使用

        public String getActionString() {
            return actionString;
        }

        public void setActionString(String actionString) {
            this.actionString = actionString;
        }

        public String getComponentString() {
            return componentString;
        }

        public void setComponentString(String componentString) {
            this.componentString = componentString;
        }

        public String getActionUri() {
            return actionUri;
        }

        public void setActionUri(String actionUri) {
            this.actionUri = actionUri;
        }

        @Override
        public String toString() {
            return "ActionObjectBean{" +
                    "actionString='" + actionString + '\'' +
                    ", componentString='" + componentString + '\'' +
                    ", actionUri='" + actionUri +
                    '\'' +
                    '}';
        }
    }

    /**
     * One typed extra whose vtype decides how value is converted, e.g. key "count", value "3",
     * vtype "int" becomes the int extra 3; a vtype other than string, int, boolean, long or bundle
     * is dropped.
     */
    public static class PactData implements Serializable {
        private String key;
        private String value;
        private String vtype;
        /**
         * Used only when vtype is "bundle"; its own entries may be string, int or boolean, so a
         * long or a further bundle inside it is ignored.
         */
        private List<PactData> bundleValue;

        public List<PactData> getBundleValue() {
            return bundleValue;
        }

        public void setBundleValue(List<PactData> bundleValue) {
            this.bundleValue = bundleValue;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getVtype() {
            return vtype;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        @Override
        public String toString() {
            return "PactData{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", vtype='" + vtype + '\'' +
                    ", bundleValue=" + bundleValue +
                    '}';
        }
    }
}
