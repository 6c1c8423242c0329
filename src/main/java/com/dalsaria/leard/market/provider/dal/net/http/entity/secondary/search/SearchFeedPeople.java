/*
 * Search result entry for one person, holding a name and a JumpConfig; as a SearchFeedItem subtype
 * it can sit in a SearchFeed item list.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;

import java.io.Serializable;

/**
 * SearchFeedPeople 人物资料
 */
public class SearchFeedPeople extends SearchFeedItem implements Serializable {
    //搜索到的人物标题
    private String name;
    //人物跳转配置
    private JumpConfig jumpConfig;

    public String getName() {
        return name;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints both fields, showing null when the name or the jump config was never set.
     */
    @Override
    public String toString() {
        return "SearchFeedPeople{" +
                "name='" + name + '\'' +
                ", jumpConfig=" + jumpConfig +
                '}';
    }
}
