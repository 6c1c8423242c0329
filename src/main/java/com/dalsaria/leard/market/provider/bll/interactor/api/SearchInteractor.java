package com.dalsaria.leard.market.provider.bll.interactor.api;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchRoot;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend.SearchRecommend;

import io.reactivex.Observable;

/**
 * 功能描述：搜索关键词的接口
 */
public interface SearchInteractor {

    /**
     * 搜索关键词
     *
     * @param keyword  搜索词
     * @param page     第几页
     * @return 搜索结果
     */
    Observable<SearchRoot> search(String keyword, String sort, int page);

    /**
     * 获取推荐搜索词
     *
     * @return 推荐搜索词
     */
    Observable<SearchRecommend> getSearchRecommend(String key);

}
