/*
 * Carries one app offered in the exit dialog: an id, display name, icon and package name, plus the
 * JumpConfig that says where choosing it leads; the getters expose every field but the id.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.back;

import com.dalsaria.leard.market.provider.dal.net.http.entity.base.JumpConfig;

import java.io.Serializable;

/**
 * An app offered in the exit dialog: {id, name, icon, packname, jumpConfig}.
 */
public class ExitRecommendEntity implements Serializable {
    private Integer id;
    private String name;
    private String icon;
    private String packname;
    private JumpConfig jumpConfig;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackname() {
        return packname;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }
}
