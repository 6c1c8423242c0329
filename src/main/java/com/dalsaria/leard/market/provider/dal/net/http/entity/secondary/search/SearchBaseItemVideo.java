/*
 * Search result entry for a video, filled by Gson with an id, a title or name, a picture, a jump
 * config and extra data. As a subclass of SearchFeedItem it can sit in a SearchFeed item list.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;
import com.dalsaria.leard.market.provider.dal.net.http.entity.base.MediaExtra;
import com.google.gson.annotations.SerializedName;

public class SearchBaseItemVideo extends SearchFeedItem {

    /**
     * The id is boxed and getId returns it without a default, so callers must handle null when the
     * id key is absent.
     */
    private Integer id;
    /**
     * Gson reads either the "title" or the "name" key into this field, and writes the field back
     * out under "title" only.
     */
    @SerializedName(value = "title", alternate = {"name"})
    private String name;
    private String pic;
    @SerializedName("jumpConfig")
    private JumpConfig jumpConfig;
    @SerializedName("extra")
    private MediaExtra extra;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public MediaExtra getExtra() {
        return extra;
    }

    public void setExtra(MediaExtra extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "SearchBaseItemVideo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", jumpConfig=" + jumpConfig +
                ", extra=" + extra +
                '}';
    }
}
