package com.dalsaria.leard.market.ui.screen.widget;

import com.allalor.a.a.c.b;

/**
 * Declares no members; all behavior comes from its superclass.
 */
public class ViewWidget extends b {
}
