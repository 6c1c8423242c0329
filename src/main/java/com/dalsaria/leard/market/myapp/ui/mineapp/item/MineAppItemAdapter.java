/*
 * Creates MineAppItemHolder tiles for the app list. Every tile receives the same controller,
 * MineAppDialogListener and KeyCondition this adapter was given. The adapter keeps no item data;
 * tiles read their items from the controller.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;
import com.dalsaria.leard.market.myapp.ui.mineapp.MineAppController;
import com.wangjie.seizerecyclerview.c.d;
import com.wangjie.seizerecyclerview.c_2;

public class MineAppItemAdapter extends d {
    private MineAppController controller;
    private MineAppDialog.MineAppDialogListener listener;
    private KeyCondition  focusListener;

    public MineAppItemAdapter(Context context, MineAppController controller ,MineAppDialog.MineAppDialogListener listener ,KeyCondition focusListener) {
        super(context);
        this.controller = controller;
        this.focusListener =focusListener;
        this.listener= listener;
    }

    @Override
    public c_2 a(ViewGroup parent) {
        return new MineAppItemHolder(parent,controller,listener,focusListener);
    }
}
