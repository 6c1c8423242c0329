/*
 * One entry in an AppTopicFeed's items list, pairing an integer id with a JumpConfig.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.topic.start.app;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;

import java.io.Serializable;

public class AppTopicFeedItem implements Serializable {
    /**
     * The fields are public and also have accessors, so writes through either path change the same
     * state.
     */
    public int id;
    public JumpConfig jumpConfig;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    @Override
    public String toString() {
        return "AppTopicFeedItem{" +
                ", jumpConfig=" + jumpConfig +
                ", id=" + id +
                '}';
    }
}
