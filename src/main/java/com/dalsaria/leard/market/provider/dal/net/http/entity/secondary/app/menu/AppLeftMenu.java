/*
 * A sidebar menu entry for app pages; MENU_ID_MY_APP reserves id -1 for one special entry.
 */
package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.menu;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base.SecondaryLeftMenu;

public class AppLeftMenu extends SecondaryLeftMenu {
    public static final int MENU_ID_MY_APP = -1;
}
