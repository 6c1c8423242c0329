package com.dorlato.pro.url;

/** 包含所有API Path的类 */
public final class ApiPaths {
//! MARK: 服务端域名
    /** 正式的服务端域名 */
    public static final String prodHost = "https://api.launcher.example";
    /**
     * Holds the same string as mirrorHost, so the two compare equal with equals().
     */
    public static final String legacyHost = "http://api.market.example";
    /** 测试版的API域名 */
    public static final String testHost = "http://apitest.market.example";
    public static final String mirrorHost = "http://api.market.example";

    //! MARK: HTTP URI公用Path
    static final String apiV1Prefix = "/v1/";
    static final String apiB1Prefix = "/b1/";

//! MARK: - API Paths
    public static class CorePaths {
        public static final String tjPath = apiB1Prefix + "app/tjyyout";
        public static final String downAppPath = apiV1Prefix + "core/downapp";
    }

    public static class AppPaths {
        /**
         * Ends in a slash ("/b1/app/getinfobysid/"), so text appended by a caller becomes a new
         * path segment, not part of the endpoint name.
         */
        public static final String infoBySidPath = apiB1Prefix + "app/getinfobysid/";
        public static final String appDetailPath = apiB1Prefix + "app/getappdetail/";
        public static final String appReviewPath = apiV1Prefix + "app/appreview";
        public static final String commentListPath = apiB1Prefix + "app/commentlist";
    }

    public static class SearchPaths {
        public static final String detailPath = apiB1Prefix + "search/detail/";
        public static final String recommendPath = apiB1Prefix + "search/recommend/";

        private SearchPaths() {}
    }

    public static class AppSubjectPaths {
        public static final String appSubjectPath = apiV1Prefix + "app/appsubject/";

        private AppSubjectPaths() {}
    }

    public static class UserApiPaths {
        public static final String checkUpdatePath = apiV1Prefix + "nav/checkupdate";
        /**
         * The prefix is picked per constant, not per group: here superPackPath uses "/b1/" while
         * the other user paths use "/v1/".
         */
        public static final String superPackPath = apiB1Prefix + "app/superpack";
        public static final String loginUrlPath = apiV1Prefix + "user/loginurl";
        public static final String userInfoPath = apiV1Prefix + "user/userinfo";
    }

    public static class NavigationPaths {
        /** 静默白名单列表 */
        public static final String silentWhitelistPath = apiB1Prefix + "nav/silencewlist";
        public static final String startPath = apiB1Prefix + "nav/start";
    }

    public static class StatisticsPaths{
        public static final String softwarePath= apiV1Prefix+"stic/addsoft";
        public static final String durationPath= apiV1Prefix+"stic/adddur";
        public static final String dbStatPath= apiV1Prefix+"stic/dbtj";
        public static final String downloadCountPath= apiV1Prefix+"stic/downnum";
    }
}
