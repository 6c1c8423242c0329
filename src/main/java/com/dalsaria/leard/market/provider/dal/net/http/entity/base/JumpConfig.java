package com.dalsaria.leard.market.provider.dal.net.http.entity.base;

import java.io.Serializable;

/**
 * Where an item leads: {"type": JumpType code, "link": deep link, "param": typed by type (see
 * JumpConfigDeserializer), "appInfo": {kw, type, packageName}}.
 */
public class JumpConfig implements Serializable {
    private Integer type;
    private String link;
    private JumpParam param;
    private AppInfo appInfo;

    public int getType(int _default) {
        return type != null ? type : _default;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public JumpParam getParam() {
        return param;
    }

    public void setParam(JumpParam param) {
        this.param = param;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public String toString() {
        return "JumpConfig{type=" + type + ", link='" + link + "', param=" + param + ", appInfo=" + appInfo + '}';
    }
}
