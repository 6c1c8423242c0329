package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.rank;

import java.io.Serializable;

/**
 * One rank tab: {"fid": filter id sent back as fid, "name": label}.
 */
public class AppRankType implements Serializable {
    private String fid;
    private String name;

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }
}
