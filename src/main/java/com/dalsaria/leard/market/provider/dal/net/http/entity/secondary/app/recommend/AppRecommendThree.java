package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.recommend;

/**
 * <p>描述：App推荐页，推荐，三栏数据</p>
 */
public class AppRecommendThree extends AppBaseRecommend {
}
