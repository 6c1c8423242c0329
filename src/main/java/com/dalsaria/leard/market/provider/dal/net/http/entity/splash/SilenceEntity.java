/*
 * Parses and rebuilds a text record of the form "ident|entry,entry,..." where each entry is a
 * package name with an optional ":code" suffix. Both constructors split the list part on commas
 * into App objects stored in whitelist. getWhiteList returns that array, building it from wlist2,
 * or from wlist when wlist2 is empty, only if it is still null. toString writes the record back in
 * the same "ident|list" form, so the single-string constructor can read it again.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.splash;

import android.text.TextUtils;

import com.dalsaria.xlog.XLog;

import java.io.Serializable;

public class SilenceEntity implements Serializable {
    private String ident;
    private String wlist;

    private String wlist2;
    private App[] whitelist;

    /**
     * The input must contain a '|' with text after it, because split drops trailing empty parts.
     * For example, "id|" splits into one element and infos[1] is out of range. Any parts after the
     * second '|' are ignored.
     */
    public SilenceEntity(String info) {

        String[] infos = info.split("\\|");
        ident = infos[0];
        wlist2 = infos[1];
        // An empty list part still yields one App with an empty name, since "".split(",") returns
        // a single empty string.
        String[] packageNames = wlist2.split(",");
        whitelist = new App[packageNames.length];
        for (int i = 0; i < packageNames.length; i++) {
            App app = new App(packageNames[i]);
            whitelist[i] = app;
        }
    }

    /**
     * Same list parsing as the other constructor, with ident and list passed separately.
     */
    public SilenceEntity(String ident, String wlist) {
        this.ident = ident;
        this.wlist2 = wlist;
        String[] packageNames = wlist2.split(",");
        whitelist = new App[packageNames.length];
        for (int i = 0; i < packageNames.length; i++) {
            App app = new App(packageNames[i]);
            whitelist[i] = app;
        }
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getWlist() {
        return wlist2;
    }

    /**
     * Only replaces the text; whitelist is not rebuilt, so getWhiteList keeps returning the array
     * made from the earlier list.
     */
    public void setWlist(String wlist2) {
        this.wlist2 = wlist2;

    }

    public App[] getWhiteList() {
        // wlist2 wins whenever it is non-empty, and wlist is used only as a fallback.
        String list = TextUtils.isEmpty(wlist2) ? wlist : wlist2;
        // Builds the array only once; after that the cached array is returned even if the list
        // text changes.
        if (null == whitelist && !TextUtils.isEmpty(list)) {
            String[] packageNames = list.split(",");
            whitelist = new App[packageNames.length];
            for (int i = 0; i < packageNames.length; i++) {
                App app = new App(packageNames[i]);
                whitelist[i] = app;
            }
        }
        return whitelist;
    }

    @Override
    public String toString() {
        // Falls back to wlist only when wlist2 is null, not when it is empty, unlike getWhiteList.
        if (wlist2 == null) {
            return ident + "|" + wlist;
        }
        return ident + "|" + wlist2;
    }

    public class App {
        public String name;
        public int code;

        /**
         * "com.a:12" gives name "com.a" and code 12. "com.b" gives code 0. "com.c:x" logs the
         * parse error and keeps code 0. "com.d:" splits to one part, so code stays 0.
         */
        App(String info) {
            if (info.contains(":")) {
                String[] apps = info.split(":");
                this.name = apps[0];
                try {
                    if (apps.length > 1) {
                        this.code = Integer.parseInt(apps[1]);
                    }
                } catch (Exception e) {
                    XLog.e(SilenceEntity.class.getSimpleName(), e);
                }

            } else {
                this.name = info;
            }

        }

        @Override
        public String toString() {
            return "App{" +
                    "name='" + name + '\'' +
                    ", code=" + code +
                    '}';
        }
    }
}
