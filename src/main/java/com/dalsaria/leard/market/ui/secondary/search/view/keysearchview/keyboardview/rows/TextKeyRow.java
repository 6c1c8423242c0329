/*
 * Provides an expansion row of text buttons that the keyboard view inserts below a key row to show
 * a key's values. bindKeys fills the leading buttons, removes the rest from the container, and
 * remembers the query and the column whose focus it aligns with. A click reports the chosen text
 * with the query length, and that length is handed out once per bind. A down press removes the row
 * and moves focus below it. An up press from any button other than the aligned one removes the row
 * and moves focus up. Other presses go to the listener.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.rows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.palaemon.entity.FocusedBgResource;
import com.dalsaria.palaemon.interfaces.PalaemonScaleView;

import java.util.ArrayList;
import java.util.List;

public class TextKeyRow implements View.OnClickListener, View.OnKeyListener {
    private final TextKeyRowListener listener;
    private final List<XTextView> textViews;
    public final XLinearLayout container;
    private final Drawable background;
    //查询的词条
    private String query;
    //焦点的位置
    private int focusIndex;

    public TextKeyRow(Context context, int size, Drawable background, TextKeyRowListener listener) {
        container = new XLinearLayout(context);
        this.background = background;
        this.listener = listener;
        textViews = new ArrayList<>();

        container.setOrientation(LinearLayout.HORIZONTAL);

        // Buttons are 80 by 80 scaled units with white, centred, size 48 text and no margins.
        int width = ResourceUtils.scaleWidth(80);
        int height = ResourceUtils.scaleHeight(80);
        //初始化按钮并添加到容器中
        for (int i = 0; i < size; i++) {
            XTextView tv = new XTextView(context);
            tv.setFocusable(true);
            tv.setOnClickListener(this);
            tv.setOnKeyListener(this);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setGonTextSize(48);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            container.addView(tv, params);
            textViews.add(tv);
        }
    }

    /**
     * With three keys and six buttons, buttons 0 to 2 get text and are appended if missing, and
     * buttons 3 to 5 are removed. Attached buttons therefore always form a leading run, so
     * appending restores the original order. A null key list changes nothing, including the query.
     */
    public void bindKeys(List<String> keys, String query, int focusIndex) {
        if (textViews != null && keys != null) {
            this.query = query;
            this.focusIndex = focusIndex;
            for (int i = 0; i < textViews.size(); i++) {
                XTextView tv = textViews.get(i);
                if (i >= keys.size()) {
                    detachView(tv);
                    continue;
                }
                tv.setText(keys.get(i));
                attachView(tv, container);
            }
        }
    }

    /**
     * 取出查询词条的长度，并清空查询词条
     */
    private int consumeQueryLength() {
        int queryLen = 0;
        if (query != null) {
            queryLen = query.length();
            query = null;
        }
        return queryLen;
    }

    /**
     * 解绑view
     */
    public boolean detachView(View view) {
        if (view == null) {
            return false;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
            return true;
        }
        return false;
    }

    /**
     * 绑定view
     *
     * @param child  rowKeys的子view
     * @param parent rowKeys
     */
    private boolean attachView(View child, ViewGroup parent) {
        // Skipping a view that already has a parent keeps buttons from being re-added out of
        // order.
        if (child == null || child.getParent() != null) {
            return false;
        }
        parent.addView(child);
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof XTextView && listener != null) {
            //点击事件回调
            listener.onKeyWordSelected(view, ((XTextView) view).getText().toString(), consumeQueryLength());
        }
    }

    /**
     * 按键事件监听
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        ViewParent viewParent = container.getParent();
        // A row that is not on screen, or a non-down event, is left to default handling.
        if (viewParent == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // 按键事件为down时

        //向下(keyCode = 20)，并且view父容器是一个viewGroup
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && viewParent instanceof ViewGroup) {
            FocusedBgResource focusedBgRes = null;
            //使用焦点查找机制，找到下一个获取焦点的view
            View f = FocusFinder.getInstance().findNextFocus((ViewGroup) viewParent, view,
                    View.FOCUS_DOWN);
            // The target's background is told to ignore focus only while requestFocus runs and is
            // reset right after.
            if (f instanceof PalaemonScaleView) {
                //获取bg资源
                focusedBgRes = ((PalaemonScaleView) f).getOnFocusBgRes();
                if (focusedBgRes != null) {
                    //重新设置资源bg的状态
                    focusedBgRes.setIgnoreFocus(true);
                }
            }
            boolean succeeded = f != null && f.requestFocus();
            //判断container是否解绑父view，succeeded是否获取焦点
            boolean state = detachView(container) && succeeded;
            if (focusedBgRes != null) {
                focusedBgRes.setIgnoreFocus(false);
            }
            return state;
        }

        // 如果当前的焦点不在focusIndex位置，向上查找新的焦点
        boolean isFocusDetached = keyCode == KeyEvent.KEYCODE_DPAD_UP && container.getChildAt(focusIndex) != view;
        if (isFocusDetached) {
            // The search runs before detachView, while the button is still in the hierarchy it
            // searches.
            View f = FocusFinder.getInstance().findNextFocus((ViewGroup) viewParent, view,
                    View.FOCUS_UP);
            detachView(container);
            if (f != null) {
                f.requestFocus();
                return true;
            }
        }

        // The last-item flag lets onRowKeyEvent forward a right press only from the row's final
        // visible button.
        return listener != null && listener.onRowKeyEvent(view, event, view == container.getChildAt(container.getChildCount() - 1));
    }

    public interface TextKeyRowListener {
        void onKeyWordSelected(View view, String kw, int queryLen);

        boolean onRowKeyEvent(View view, KeyEvent event, boolean isLastItem);
    }
}
