/*
 * Popup, anchored to a view, that lists OptionItem rows in a vertical RecyclerView sized to fit
 * all rows exactly. Next to it is an arrow pointer whose icon depends on whether the first row is
 * selected. onCreate finds the list, and initList sets the adapter, size, selection listener and
 * rounded clipping; the selection listener is handed to LocationOptionAdapter at that point.
 * getContentSize reports the same unscaled size to the base class. A null or empty list is never
 * shown.
 */
package com.dalsaria.colorado.ui.base.location;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.colorado.R;
import com.dalsaria.colorado.ui.base.BaseAutoLocationOptionDialog;
import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.util.AnimationHelper;
import com.dalsaria.gonzalez.ScreenScaler;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.wangjie.seizerecyclerview.c.c;

import java.util.List;

/**
 * 选项列表
 */
public class OptionListDialog extends BaseAutoLocationOptionDialog {
    /**
     * May be null; null and empty are treated alike everywhere in this class.
     */
    protected final List<OptionItem> options;
    private OptionSelectListener listener;

    private DBVerticalRecyclerView optionList;
    private c<OptionItem> adapter;

    /**
     * Width and row height are in unscaled units; ScreenScaler converts them in initList.
     */
    private int optionWidth = 420;
    private int itemHeight = 80;

    public OptionListDialog(Context context, List<OptionItem> options, int optionWidth, OptionSelectListener listener) {
        super(context);
        this.options = options;
        this.optionWidth = optionWidth;
        this.listener = listener;
    }

    public OptionListDialog(Context context, List<OptionItem> options, OptionSelectListener listener) {
        this(context, options, 420, listener);
    }

    public OptionListDialog(Context context, List<OptionItem> options) {
        this(context, options, 420, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionList = (DBVerticalRecyclerView) contentView.findViewById(R.id.dialog_auto_location_list_option_rv);
        initList();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.c_dialog_auto_location_list_option;
    }

    private void initList() {
        // The listener field is read only here, so a listener must be set before onCreate for
        // LocationOptionAdapter to receive it.
        adapter = new c<>();
        adapter.a(tOption -> 0);
        adapter.a(0, new LocationOptionAdapter(getContext(), adapter, listener));
        adapter.b(options);
        optionList.setAdapter(com.wangjie.seizerecyclerview.e.a_2.a(adapter));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) optionList.getLayoutParams();
        layoutParams.width = ScreenScaler.getInstance().scaleWidth(optionWidth);
        // The height fits every row with no scrolling room. For example, 3 options give 3 × 80 =
        // 240 units, then scaled; an empty list gives 0.
        layoutParams.height = ScreenScaler.getInstance().scaleHeight(isEmptyList(options) ? 0 : options.size() * itemHeight);
        optionList.setLayoutParams(layoutParams);

        optionList.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Position 0 gets a colored arrow, green when the popup is shown on the left and
                // blue otherwise; any other position gets the white arrow.
                if (position == 0) {
                    OptionListDialog.this.updatePointerIcon(true);
                } else {
                    OptionListDialog.this.updatePointerIcon(false);
                }
            }
        });
        RoundedOutlines.clipToDefaultRadius(optionList);
    }


    @Override
    public void showAt(@NonNull View anchorView) {
        // Skips showing entirely so that a zero-height popup never appears.
        if (isEmptyList(options)) {
            return;
        }
        super.showAt(anchorView);
    }

    @Override
    protected int getArrowLayoutRes() {
        return R.layout.c_dialog_auto_location_pointer;
    }

    /**
     * Left empty because the content is set up in onCreate and initList.
     */
    @Override
    protected void initContentView(View contentView) {
    }

    // 根据第一项是否选中切换指示箭头图标
    private void updatePointerIcon(boolean focused) {
        if (arrowView instanceof ImageView) {
            if (focused) {
                if (getShowType() == EmAutoLocationOptionDialogShowType.SHOW_TYPE_LEFT) {
                    ((ImageView) arrowView).setImageResource(R.mipmap.icon_option_triangle_green);
                } else {
                    ((ImageView) arrowView).setImageResource(R.mipmap.icon_option_triangle_blue);
                }
            } else {
                ((ImageView) arrowView).setImageResource(R.mipmap.icon_option_triangle_white);
            }
        }
    }


    @Override
    protected int[] getContentSize() {
        // Must match the unscaled size used in initList; with the default width and three items
        // this is {420, 240}.
        return new int[]{optionWidth, isEmptyList(options) ? 0 : itemHeight * options.size()};
    }


    public void computeShowType() {
        // Does nothing while contentView is null.
        if (contentView != null) {
            // Blocks focus from reaching the rows while the content shrinks.
            if (contentView instanceof ViewGroup) {
                ((ViewGroup) contentView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            // 选项动画
            contentView.setPivotX(Axis.scaleX(54));
            // The pivot is the top edge at scaled x 54, so the content shrinks from 1.0 to 0.0
            // toward that point.
            contentView.setPivotY(0);
            AnimationHelper.scaleViewFromTo(contentView, 1.0F, 0.0F);
        }
    }

    /**
     * Only changes the field; an adapter already built in initList keeps the listener it was
     * given.
     */
    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Treats null the same as a list with no elements.
     */
    private boolean isEmptyList(List list) {
        return list == null || list.size() <= 0;
    }

    //选项item点击时间回调
    public interface OptionSelectListener {
        void onOptionSelected(int index);
    }

    //Item 实例。可自行指定
    public static class OptionItem {
        /**
         * Defaults to 0; the constructor does not set it, only setIndex does.
         */
        private int index;
        private int iconResourceFocused;
        private int iconResourceUnFocused;
        private String name;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public OptionItem(int iconResourceFocused, int iconResourceUnFocused, String name) {
            this.iconResourceFocused = iconResourceFocused;
            this.iconResourceUnFocused = iconResourceUnFocused;
            this.name = name;
        }

        public int getIconResourceFocused() {
            return iconResourceFocused;
        }

        public void setIconResourceFocused(int iconResourceFocused) {
            this.iconResourceFocused = iconResourceFocused;
        }

        public int getIconResourceUnFocused() {
            return iconResourceUnFocused;
        }

        public void setIconResourceUnFocused(int iconResourceUnFocused) {
            this.iconResourceUnFocused = iconResourceUnFocused;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "OptionItem{" +
                    "iconResourceFocused=" + iconResourceFocused +
                    ", iconResourceUnFocused=" + iconResourceUnFocused +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
