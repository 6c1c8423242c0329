/*
 * Shows the filter entry of the menu. The name comes from the view model that the shared adapter
 * holds at dataInfo.d(). Unlike the other rows, focus and clicks are handled on an inner shadow
 * frame rather than the whole row. Gaining focus makes the text white and bold, swaps the lump
 * drawable to its focused icon, shows the background, animates the shadow frame with factor 1.1
 * and sets the model's selected flag to 1. Losing focus reverses these. The listener receives
 * g().d() on clicks, always with true, and on every focus change with the focus flag.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.filter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.colorado.ui.control.clipview.ClipedCView;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.scale.FocusScaleHelper;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.base.BaseSecondaryMenuItem;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.MenuItemSelectListener;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.items.SecondaryMenuBinder;
import com.dalsaria.leard.market.ui.secondary.base.view.leftmenu.vm.BaseSecondaryMenuItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;

public class FilterMenuHolder extends c_2 implements View.OnFocusChangeListener, View.OnClickListener {
    private final String categoryTag = "menu_category_tag";
    private SecondaryMenuBinder itemAdapter;
    private MenuItemSelectListener listener;
    /**
     * Holds the click and focus listeners, and its tag points back to this holder.
     */
    private CFrameLayout shadowView;
    private ClipedCView bgView;
    public TextView nameView;
    /**
     * A plain View here; its look is set by a drawable background, not by a color and visibility.
     */
    public View lumpView;

    /**
     * Null until c(...) finds a view model.
     */
    private BaseSecondaryMenuItem item;

    public FilterMenuHolder(ViewGroup parent, SecondaryMenuBinder adapter, MenuItemSelectListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondary_menu_filter, parent, false));
        itemAdapter = adapter;
        this.listener = listener;
        shadowView = (CFrameLayout) itemView.findViewById(R.id.view_item_secondary_menu_filter_shadow_view);
        // Lets code holding only the shadow view reach its holder through getTag().
        shadowView.setTag(this);
        bgView = (ClipedCView) itemView.findViewById(R.id.view_item_secondary_menu_filter_bg);
        nameView = (TextView) itemView.findViewById(R.id.view_item_secondary_menu_filter_name);
        lumpView = itemView.findViewById(R.id.view_item_secondary_menu_filter_lump);
        // Because the listeners are on shadowView, only that frame receives focus and clicks for
        // this row.
        shadowView.setOnClickListener(this);
        shadowView.setOnFocusChangeListener(this);
        // Only bgView is rounded and clipped; the lump uses drawables instead.
        RoundedCornerHelper.setRoundedCorner(bgView);
        bgView.applyClip(ResourceUtils.scaleWidth(4), 1);
    }

    @Override
    public void c(c_2 holder, SeizePosition dataInfo) {
        BaseSecondaryMenuItemVM itemVM = itemAdapter.getItemAt(dataInfo.d());
        // A missing view model leaves the previous text and item in place.
        if (itemVM == null) return;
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
        // Swaps between the focused and normal icon drawables; the lump stays visible in both
        // states.
        lumpView.setBackgroundResource(hasFocus?R.drawable.icon_menu_filter_foc:R.drawable.icon_menu_filter_nor);
        if (hasFocus) ViewUtils.showView(bgView);
        else ViewUtils.invisibleView(bgView);
        // The scale animation targets shadowView, the view that owns focus, rather than itemView.
        FocusScaleHelper.SCALE_NORMAL.create().setScaleFactor(1.1f).animate(shadowView, hasFocus);
        applyBoldText(nameView, hasFocus);
        // Writes 1 while focused and 0 otherwise; skipped if no model was bound.
        if (item != null) item.setSelected(hasFocus ? 1 : 0);
        // Focus loss is reported as well, with false.
        if (listener != null)
            listener.onItemSelected(this, hasFocus, g().d());
    }

    /**
     * Thickens the text through its Paint and requests a redraw. Any Throwable is dropped, so
     * focus styling continues even if this fails.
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
