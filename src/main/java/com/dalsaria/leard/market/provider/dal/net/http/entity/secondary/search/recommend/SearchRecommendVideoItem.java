package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchBaseItemVideo;

import java.io.Serializable;

/**
 * 推荐视频 项
 * 从 SearchBaseItemVideo 继承
 */

public class SearchRecommendVideoItem extends SearchBaseItemVideo implements Serializable {
}
