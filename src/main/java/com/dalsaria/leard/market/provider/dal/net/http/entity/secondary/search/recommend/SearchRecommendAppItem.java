package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemApp;

import java.io.Serializable;

/**
 * 推荐应用 项
 * 从 SearchBaseItemApp 继承
 */

public class SearchRecommendAppItem extends SearchBaseItemApp implements Serializable {

}
