/*
 * Binds one installed-app tile and turns its input into actions. A click opens the app through the
 * MineAppDialogListener, while the menu key or a touch-mode long press opens a MineAppDialog of
 * options. Left and right key presses are handled specially at every sixth position. a(holder,
 * positions) reads the item from the shared controller and caches it in the item field. b(...),
 * the click handler and the menu all use that cached value and skip work, or pass null, before a
 * non-null bind.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.item;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.leard.market.myapp.ui.mineapp.dialog.MineAppDialog;
import com.dalsaria.leard.market.myapp.ui.mineapp.MineAppController;
import com.dalsaria.leard.market.myapp.ui.view.MineAppView;
import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.e.b;

public class MineAppItemHolder extends b implements View.OnClickListener, View.OnLongClickListener, PalaemonKeyListener {
    private  MineAppController controller;
    private MineAppView view;
    private MineAppItemComb item;
    private MineAppDialog.MineAppDialogListener listener;
    private KeyCondition keyCondition;
    MineAppItemHolder(ViewGroup parent, MineAppController controller, MineAppDialog.MineAppDialogListener listener,KeyCondition keyCondition) {
        super(new MineAppView(parent.getContext()));
        this.controller = controller;
        this.listener = listener;
        this.keyCondition = keyCondition;

        view = (MineAppView) itemView;

        view.setPalaemonKeyListener(this);
        view.setOnClickListener(this);
        // Long press is wired only if the view is in touch mode when the holder is built; in key
        // mode the menu key opens the dialog instead.
        if (view.isInTouchMode()) {
            view.setOnLongClickListener(this);
        }
    }

    @Override
    public void a(c_2 holder, SeizePosition positions) {
        // The controller must hold a MineAppItemComb at this position for the cast to work; a null
        // result clears the cached item and leaves the view's earlier contents.
        item = (MineAppItemComb) controller.getItemSafely(positions.d());
        if (item != null) {
            AppDownloadComb appDownloadComb = item.getAppDownloadComb();
            if (appDownloadComb != null) {
                // Download views show only when both the comb and its entity exist; every other
                // case hides them.
                if (appDownloadComb.getAppEntity() == null) {
                    view.hideDownloadViews();
                } else {
                    view.updateDownloadState(appDownloadComb);
                }
            } else {
                view.hideDownloadViews();
            }
            view.bindAppInfo(item.getApp());
        }
    }

    @Override
    public void b(c_2 holder, SeizePosition positions) {
        // Skipped until a(...) has cached a non-null item.
        if (item == null) {
            return;
        }
        view.bindItem(item);
    }


    @Override
    public void a() {
        super.a();
        // The icon is cleared after the base step runs.
        this.view.clearIcon();
    }

    @Override
    public void onClick(View v) {
        // Passes the cached item, which is null if the last bind found none.
        XFuncUtils.whenNotNull(listener, d -> listener.onOpen(item));
    }


    @Override
    public boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event) {
        // Returns true only for a menu press whose dialog was shown, or for a right press when
        // g().d() % 6 is 5 or g().d() equals controller.d_() - 1; for example, with values 5 or 11
        // the right press is consumed, while every other key returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            return showOptionsMenu();
        }
        //左边第一个
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // With g().d() at 12, 12 % 6 is 0, so matches() runs; the left press still falls
            // through to the final return and is not consumed.
            if (g().d() % 6 == 0 && keyCondition!=null){
                keyCondition.matches();
            }
        }
        //右边第6个
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (g().d() % 6 == 5 || g().d() == (controller.d_() - 1));

    }

    private boolean showOptionsMenu() {
        if (item ==null){
            return false;
        }

        // The marquee stops while the dialog is up and restarts on any dismiss, including the one
        // after an option runs.
        view.stopMarquee();

        MineAppDialog mineAppDialog = MineAppDialog.create(itemView.getContext(),item,item.isUnInstallDisable(),itemView.isInTouchMode());
        // This sets the dialog's listener2; the OptionsDialog selection listener stays the dialog
        // itself.
        mineAppDialog.setListener(listener);

        mineAppDialog.setOnDismissListener(dialog -> view.startMarquee());

        float scaleX;
        float scaleY;
        // Key-mode dialogs are scaled by 1.25 on both axes; touch mode keeps a scale of 1.
        if (itemView.isInTouchMode()) {
            scaleX = 1;
            scaleY = 1;
        } else {
            scaleX = 1.25f;
            scaleY = 1.25f;
        }
        mineAppDialog.setScale(scaleX, scaleY);

        mineAppDialog.showAt(view);
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        return showOptionsMenu();
    }

}
