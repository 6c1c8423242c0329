/*
 * Holds one page of comment results: the comment list, the current page, the page size, the total
 * page count and a topic id string. AppCommentInteractor fills in each comment's display date
 * before it hands this object on.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.tertiary;

import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;

import java.io.Serializable;
import java.util.List;

public class AppDetailEvaluateDetailsComb implements Serializable {
    private String topicId;
    /**
     * Boxed, so it is null when no page has been set, while page_size and total_page_no default to
     * 0.
     */
    private Integer now_page;
    private int page_size;
    private int total_page_no;
    private List<AppDetailEvaluateDetails> comments;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getPageSize() {
        return page_size;
    }

    public int getTotalPageNo() {
        return total_page_no;
    }

    /**
     * Returns the list reference itself, so changes made through it show up in this object.
     */
    public List<AppDetailEvaluateDetails> getComments() {
        return comments;
    }

    public void setComments(List<AppDetailEvaluateDetails> comments) {
        this.comments = comments;
    }

    public Integer getNowPage() {
        return now_page;
    }

    public void setNowPage(Integer now_page) {
        this.now_page = now_page;
    }

    public void setTotalPageNo(int total_page_no) {
        this.total_page_no = total_page_no;
    }

    /**
     * Returns the same field as getPageSize.
     */
    public int getPageSizeValue() {
        return page_size;
    }

    public void setPageSize(int page_size) {
        this.page_size = page_size;
    }

    @Override
    public String toString() {
        return "AppDetailEvaluateDetailsComb{" +
                "topicId='" + topicId + '\'' +
                ", nowPage=" + now_page +
                ", totalPage=" + page_size +
                ", appEvaluates=" + comments +
                '}';
    }
}
