package com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app;

/**
 * One user comment: {username, userImg, evaluateContent, create_time}; evaluateDate is formatted
 * from create_time by the interactor. It is also a row of the detail page's evaluation section,
 * where it stands beside the AppDetailEvaluate summary.
 */
public class AppDetailEvaluateDetails extends AppDetailEvaluateBase {
    private String username;
    private String userImg;
    private String evaluateDate;
    private String evaluateContent;
    private long create_time;

    public String getUsername() {
        return username;
    }

    public String getUserImg() {
        return userImg;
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

    public long getCreate_time() {
        return create_time;
    }
}
