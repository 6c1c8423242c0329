package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend;

import java.io.Serializable;

/**
 * The "extra" of the search recommendation: a hint text shown with it.
 */
public class AppExtraEntity implements Serializable {
    private String title;
}
