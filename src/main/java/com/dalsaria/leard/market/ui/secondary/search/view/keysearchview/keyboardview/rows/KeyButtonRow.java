/*
 * Holds one horizontal row of focusable key buttons in its own container, which the keyboard view
 * adds to itself. The buttons are created once in the constructor. bindKeyWords labels them,
 * connects each click to the listener together with its view-model, and records the "O" button for
 * default focus. Every down press on a button goes through onKey to the listener's onGridKeyEvent,
 * with a flag marking the row's last button.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.rows;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.item.KeyItemView;
import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.vm.KeyWordsVM;
import com.dalsaria.palaemon.axis.Axis;

import java.util.ArrayList;
import java.util.List;

/**
 * 按键的集合View -- 相当于一横排按键
 */
public class KeyButtonRow implements View.OnKeyListener {

    /**
     * Label of the button stored as focusedView, which the keyboard view hands out as its default
     * focus.
     */
    private static final String DEFAULT_LABEL = "O";
    private final KeyButtonRowListener listener;
    //KeyItemView集合
    private final List<KeyItemView> keyButtons;
    //按钮容器
    public final XLinearLayout container;
    //聚焦的View
    private View focusedView;

    public KeyButtonRow(Context context, int size, KeyButtonRowListener keyButtonRowListener) {
        container = new XLinearLayout(context);
        listener = keyButtonRowListener;
        keyButtons = new ArrayList<>();
        container.setClipChildren(false);
        container.setOrientation(LinearLayout.HORIZONTAL);
        //初始化size个按键
        int width = ResourceUtils.scaleWidth(70);
        int height = ResourceUtils.scaleHeight(70);
        for (int i = 0; i < size; i++) {
            KeyItemView btn = new KeyItemView(context);
            btn.setFocusable(true);
            btn.setOnKeyListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = Axis.scaleX(12);
            params.rightMargin = params.leftMargin;
            params.topMargin = Axis.scaleX(12);
            params.bottomMargin = params.topMargin;
            //把新建的按钮加入到容器里
            container.addView(btn, params);
            //把新建的按钮加入到集合中
            keyButtons.add(btn);
        }
    }

    /**
     * 绑定按钮数据
     */
    public void bindKeyWords(List<KeyWordsVM> kwList) {
        if (keyButtons != null && kwList != null) {
            // Binding stops at the shorter of buttons and data; a button beyond the data keeps no
            // text and no click listener.
            for (int i = 0; i < keyButtons.size() && i < kwList.size(); i++) {
                KeyItemView btn = keyButtons.get(i);
                KeyWordsVM keyWordsVM = kwList.get(i);
                btn.setText(keyWordsVM.getModel());
                // Only a button labelled "O" qualifies; a row without one leaves focusedView
                // unchanged.
                if (btn.getText().equals(DEFAULT_LABEL)) {
                    focusedView = btn;
                }
                btn.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onKeyWordClick(v, keyWordsVM);
                    }
                });
            }
        }
    }


    public View getFocusedView() {
        return focusedView;
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled; key-up events return false and fall through.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        final int size = container.getChildCount();
        //在第0位置的按键不再往左侧查找
        if (size > 0 && v == container.getChildAt(0) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return false;
        }
        // The flag is true only for the last child, which onGridKeyEvent needs before it forwards
        // a right press.
        return listener != null && listener.onGridKeyEvent(v, event, v == container.getChildAt(size - 1));
    }

    public interface KeyButtonRowListener {
        void onKeyWordClick(@NonNull View view, @NonNull KeyWordsVM keyWordsVM);

        boolean onGridKeyEvent(View view, KeyEvent keyEvent, boolean result);
    }
}
