/*
 * Creates MineOptionHolder tiles for the option entries, sharing one controller,
 * OptionClickListener and KeyCondition across all of them. OptionClickListener is the callback
 * those tiles fire for options whose text has no "://" marker.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.option;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.myapp.ui.mineapp.MineAppController;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class MineOptionAdapter extends d {

    private MineAppController controller;
    private OptionClickListener optionListener;
    private KeyCondition  focusListener;

    public MineOptionAdapter(Context context, MineAppController controller, OptionClickListener optionListener,KeyCondition  focusListener) {
        super(context);
        this.controller = controller;
        this.focusListener =focusListener;
        this.optionListener = optionListener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new MineOptionHolder(parent, controller,optionListener,focusListener);
    }

    public interface OptionClickListener {
        void onFlagshipClick();
    }
}
