/*
 * An HTTP response carrying a list of ExitRecommendEntity items, nested under a data object.
 */
package com.dalsaria.leard.market.provider.dal.net.http.response.secondary.back;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back.ExitRecommendEntity;
import com.dalsaria.leard.market.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class BackRecommendResponse extends BaseHttpResponse {

    /**
     * There is no annotation, so the field name data is the JSON key. There is also no setter, so
     * only reflection-based parsing fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A nested wrapper for the list. It stays null when the data object has no list key.
     */
    public static class DataBean implements Serializable {
        private List<ExitRecommendEntity> list;

        public List<ExitRecommendEntity> getList() {
            return list;
        }

    }
}
