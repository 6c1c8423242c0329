/*
 * Response extending BaseHttpResponse whose data field holds a single SilenceEntity, exposed
 * read-only.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.splash;

import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

public class SilenceInfoResponse extends BaseHttpResponse {

    private SilenceEntity data;

    public SilenceEntity getData() {
        return data;
    }
}
