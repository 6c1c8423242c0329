/*
 * Adapter whose a(ViewGroup) creates a new LocationOptionHolder on each call, handing every holder
 * the same option source and selection listener that were given to the constructor.
 */
package com.dalsaria.colorado.ui.base.location;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.c.c;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class LocationOptionAdapter extends d {
    private final c<OptionListDialog.OptionItem> options;
    private final OptionListDialog.OptionSelectListener listener;

    public LocationOptionAdapter(Context context, c<OptionListDialog.OptionItem> data, OptionListDialog.OptionSelectListener listener) {
        super(context);
        options = data;
        this.listener = listener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        // Holders look items up through this shared instance whenever they bind or change focus.
        return new LocationOptionHolder(parent, options, listener);
    }
}
