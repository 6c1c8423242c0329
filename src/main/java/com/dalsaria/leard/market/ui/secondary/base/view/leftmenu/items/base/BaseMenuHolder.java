/*
 * Shows one plain menu row: it inflates the row layout and fills the name from the view model that
 * the shared adapter holds at dataInfo.d(). It also restyles the row on focus. Gaining focus turns
 * the text white and bold, shows the background and lump views, animates the row with factor 1.1
 * and sets the model's selected flag to 1. Losing focus reverses each of these. Both clicks and
 * focus changes are passed to the listener with g().d(); clicks always pass true.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.base;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.colorado.ui.control.clipview.ClipedCView;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.scale.FocusScaleHelper;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base.BaseSecondaryMenuItem;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.MenuItemSelectListener;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.SecondaryMenuBinder;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class BaseMenuHolder extends c_2 implements View.OnFocusChangeListener, View.OnClickListener {
    private final String categoryTag = "menu_category_tag";
    /**
     * Shared with every row; c(...) reads view models from it by index.
     */
    private SecondaryMenuBinder itemAdapter;
    private MenuItemSelectListener listener;
    private ClipedCView bgView;
    public TextView nameView;
    public ClipedCView lumpView;

    /**
     * Stays null until c(...) finds a view model, so focus changes before that leave no model to
     * update.
     */
    private BaseSecondaryMenuItem item;

    public BaseMenuHolder(ViewGroup parent, SecondaryMenuBinder adapter, MenuItemSelectListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_secondary_rv, parent, false));
        itemAdapter = adapter;
        this.listener = listener;
        bgView = (ClipedCView) itemView.findViewById(R.id.view_item_menu_base_secondary_bg);
        nameView = (TextView) itemView.findViewById(R.id.view_item_menu_base_secondary_name);
        lumpView = (ClipedCView) itemView.findViewById(R.id.view_item_menu_base_secondary_lump);
        // Listeners sit on the whole row, so focus and clicks are tracked for itemView.
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        RoundedCornerHelper.setRoundedCorner(bgView);
        RoundedCornerHelper.setRoundedCorner(lumpView);
        // Both views get identical clip arguments so their corners match.
        bgView.applyClip(ResourceUtils.scaleWidth(4), 1);
        lumpView.applyClip(ResourceUtils.scaleWidth(4), 1);
    }

    @Override
    public void c(c_2 holder, SeizePosition dataInfo) {
        BaseSecondaryMenuItemVM itemVM = itemAdapter.getItemAt(dataInfo.d());
        // With no view model at this index, the row keeps its previous text and item reference.
        if (itemVM == null) return;
        // Kept so onFocusChange can write the selected flag back into the model.
        item = itemVM.getModel();
        nameView.setText(item.getItemName());
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemSelected(this, true, g().d());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        nameView.setTextColor(ResourceUtils.getColor(hasFocus ? R.color.color_FFFFFF : R.color.color_808080));
        // The lump is GONE while unfocused, and its background is reset to color_FFFFFF on every
        // focus change.
        lumpView.setVisibility(hasFocus?View.VISIBLE:View.GONE);
        lumpView.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFFFF));
        if (hasFocus) ViewUtils.showView(bgView);
        else ViewUtils.invisibleView(bgView);
        // A new scale helper is built on each focus change, animating itemView with factor 1.1 and
        // the focus flag.
        FocusScaleHelper.SCALE_NORMAL.create().setScaleFactor(1.1f).animate(itemView, hasFocus);
        applyBoldText(nameView, hasFocus);
        // Selection is stored as an int: 1 while focused, 0 otherwise.
        if (item != null) item.setSelected(hasFocus ? 1 : 0);
        // Unlike onClick, the listener here hears both focus gain (true) and focus loss (false).
        if (listener != null)
            listener.onItemSelected(this, hasFocus, g().d());
    }

    /**
     * Fake bold thickens glyphs through the TextView's Paint without swapping typeface.
     * postInvalidate asks for a redraw so the change shows. Any Throwable is swallowed, so a
     * styling failure cannot interrupt focus handling.
     */
    private void applyBoldText(TextView tv, boolean bold) {
        if (tv != null) {
            try {
                final Paint tp = tv.getPaint();
                if (tp != null) {
                    tp.setFakeBoldText(bold);
                }
                tv.postInvalidate();
            } catch (Throwable e) { }
        }
    }
}
