/*
 * Concrete subclass of a_2 that adds no members of its own.
 */
package com.dalsaria.colorado.ui.base.adapter;

import com.wangjie.seizerecyclerview.e.a_2;

public class DefaultAdapter extends a_2 {
}
