/*
 * Ranking-page app item that reuses every field of AppRecommendSix unchanged.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend.AppRecommendSix;

public class AppRankSix extends AppRecommendSix {
}
