/*
 * Shows one rank filter header with a title, a divider and a background, fills the title from the
 * bound filter's name, and recolors the title as focus and selection change. bind stores the
 * AppRankFilterVM and sets the text. updateTextColor and onFocusChange use the same priority:
 * white when focused, blue when selected, grey otherwise. The view is its own focus listener, and
 * losing focus reads the stored filter, so bind has to run before the view can lose focus.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.ui.secondary.app.rank.vm.AppRankFilterVM;

public class AppRankHeadView extends XRelativeLayout implements View.OnFocusChangeListener {

    private CFrameLayout shadowLayout;
    public XTextView title;
    public XView divider;
    private XView background;
    private AppRankFilterVM filter;

    public AppRankHeadView(Context context) {
        super(context);
        initDispatcher();
    }

    public AppRankHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    /**
     * Both constructors run this, so the child views are found before bind or any focus change
     * uses them.
     */
    public void initDispatcher() {
        inflate(getContext(), R.layout.item_app_rank_head, this);
        shadowLayout = findViewById(R.id.item_app_rank_head_shadow_layout);
        title = findViewById(R.id.app_rank_head_item_tv);
        divider = findViewById(R.id.item_app_rank_head_div_line_view);
        background = findViewById(R.id.app_rank_head_item_bg_view);
        RoundedCornerHelper.setRoundedCorner(background);

        // Registering itself sends this view's focus changes to onFocusChange, and setFocusable
        // lets it take focus at all.
        setOnFocusChangeListener(this);
        setFocusable(true);

    }


    public void bind(AppRankFilterVM filter) {
        this.filter = filter;
        title.setText(filter.getModel().getName());

        updateTextColor(filter.isSelected());
    }

    /**
     * Focus wins over selection: selected but unfocused gives blue, and focused gives white
     * whatever isSelect says.
     */
    public void updateTextColor(boolean isSelect) {
        int id = R.color.color_808080;
        if (isFocused()) {
            id = R.color.color_FFFFFF;
        } else if (isSelect) {
            id = R.color.color_2FA0E3;
        }
        title.setTextColor(ResourceUtils.getColor(id));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        title.setTextColor(hasFocus ? ResourceUtils.getColor(R.color.color_FFFFFF) : filter.isSelected() ? ResourceUtils.getColor(R.color.color_2FA0E3) : ResourceUtils.getColor(R.color.color_808080));

        // Only the focused header shows the highlight drawable; losing focus sets the background
        // to transparent.
        if (hasFocus) {
            background.setBackground(ResourceUtils.getDrawable(R.drawable.rect_fade_bg_2fa0e3));
        } else {
            background.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        }
    }
}
