/*
 * Unwraps the superpack answer in two steps: getData gives the nested Data object and its
 * getDbscinfo gives the FlagshipInfo; either step returns null when that key is missing.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.myapp;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.myapp.FlagshipInfo;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

/**
 * Answer of /b1/app/superpack: {code, message, data: {dbscinfo: FlagshipInfo}}.
 */
public class FlagshipInfoResponse extends BaseHttpResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private FlagshipInfo dbscinfo;

        public FlagshipInfo getDbscinfo() {
            return dbscinfo;
        }
    }
}
