/*
 * App recommend item for the six-slot layout; every field comes from AppBaseRecommend.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

public class AppRecommendSix extends AppBaseRecommend {
}
