package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

import java.io.Serializable;

/**
 * The holder of a three-app recommend row, as its view model sees it.
 */
public class AppRecommendContainer implements Serializable {
}
