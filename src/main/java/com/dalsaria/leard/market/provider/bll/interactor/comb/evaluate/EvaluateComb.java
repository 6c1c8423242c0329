/*
 * Serializable holder of one evaluation's display fields: user name, avatar image, date text and
 * content, all plain strings with getters and setters.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.evaluate;

import java.io.Serializable;

public class EvaluateComb implements Serializable {
    private String username;
    private String userImg;//头像
    /**
     * Holds date text that is already formatted rather than a timestamp, so any parsing or
     * formatting happens before it is set.
     */
    private String evaluateDate;
    private String evaluateContent;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public void setEvaluateDate(String evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }
}
