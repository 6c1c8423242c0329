/*
 * Builds the deep-link URL strings for the "db" and "dbl" schemes and checks whether a Uri uses
 * "db", "dbl" or "dbt". The scheme names are private, so outside code reaches them only through
 * the joined URL constants or isDeepLinkScheme. The outer class can still read those private
 * fields because Java allows access to a nested class's private members.
 */
package com.dorlato.pro.url;

import android.net.Uri;

/**
 * 保存着DeepLinks相关的所有协议链接、URI、schemes等等Global信息。
 */
public class DeepLinks {
    public static final class DbtScheme {
        private static final String dbtScheme = "dbt";
    }

    public static final class DblLinks {
        private static final String dblScheme = "dbl";

        private static final String aboutPath = "about";
        private static final String evaluateDetailPath = "evaluatedetail?";
        private static final String searchPath = "search";

        public static final String aboutUrl = dblScheme + "://" + aboutPath;
        public static final String evaluateDetailUrl = dblScheme + "://" + evaluateDetailPath;
        public static final String searchUrl = dblScheme + "://" + searchPath;
        public static final String agreementUrl = "://agreement";
    }

    public static final class TransitionKeys {
        public static final String transitionImageUrlKey = "transitionImageUrl";
    }

    public static final class DbLinks {
        private static final String dbScheme = "db";

        // DB链接的path.
        private static final String applistPath = "applist";
        private static final String appDetailPath = "appdetail";
        private static final String downloaderPath = "downloader";
        private static final String appTopicPath = "apptopic?";

        public static final String applistUrl = dbScheme + "://" + applistPath;
        public static final String appDetailUrl = dbScheme + "://" + appDetailPath;
        public static final String downloaderUrl = dbScheme + "://" + downloaderPath;
        public static final String appTopicUrl = dbScheme + "://" + appTopicPath;
    }

    /**
     * 判断是否是DeepLinks支持的scheme.
     *
     * @param uri 待判断的URI.
     * @return 是否是DeepLinks支持的scheme链接.
     */
    public static boolean isDeepLinkScheme(Uri uri){
        String scheme = uri.getScheme();
        return DbLinks.dbScheme.equalsIgnoreCase(scheme) ||
                DblLinks.dblScheme.equalsIgnoreCase(scheme) ||
                DbtScheme.dbtScheme.equalsIgnoreCase(scheme);
    }
}
