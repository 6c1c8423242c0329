/*
 * Shows one search filter as a focusable tile with a title, a bracketed result count and a
 * divider, and restyles the tile by focus and checked state. bind stores the view model and fills
 * in the texts. updateStyle and onFocusChange pick the text colour with focus taking priority over
 * the checked flag, and onFocusChange also swaps the group background. onFocusChange reads the
 * bound item, so bind has to run before the tile can gain or lose focus.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.content.results;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.util.RoundDrawableUtils;
import com.dalsaria.colorado.util.ViewUtils;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.corner.RoundedCornerHelper;
import com.dalsaria.leard.market.control.view.XLinearLayout;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.SearchFilterItem;
import com.dalsaria.leard.market.ui.secondary.search.vm.SearchFilterItemVM;

public class FilterItemView extends XRelativeLayout implements View.OnFocusChangeListener {

    private XTextView titleView;
    private XLinearLayout groupView;
    private XTextView numberView;

    public XView divider;
    private CFrameLayout shadowView;

    private SearchFilterItemVM item;

    public FilterItemView(Context context) {
        super(context);
        initDispatcher();
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    /**
     * Inflates the layout into this view and caches its children. The tile is focusable in touch
     * mode as well, so both touch and key focus reach onFocusChange.
     */
    private void initDispatcher() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.view_search_filter, this);

        titleView = (XTextView) findViewById(R.id.view_search_filter_title_tv);
        numberView = (XTextView) findViewById(R.id.view_search_number_tv);
        groupView = (XLinearLayout) findViewById(R.id.view_search_group_ll);
        divider = (XView) findViewById(R.id.view_line);
        shadowView = (CFrameLayout) findViewById(R.id.view_search_filter_shadow_view);

        RoundedCornerHelper.setRoundedCorner(groupView);

        setOnFocusChangeListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        numberView.setTypeface(Typeface.DEFAULT);

    }

    public void bind(SearchFilterItemVM item) {
        // Kept so that later focus changes can read the checked flag.
        this.item = item;
        SearchFilterItem model = item.getModel();
        titleView.setText(model.getName());

        StringBuilder builder = new StringBuilder();
        builder.append("(");

        // Counts of 999 or more are capped and a null count shows as zero: 1500 and 999 both give
        // "(999+)", 42 gives "(42)" and null gives "(0)".
        if (model.getNum() != null && model.getNum() >= 999) {
            builder.append("999+");
        } else if (model.getNum() == null) {
            builder.append("0");
        } else {
            builder.append(model.getNum());
        }

        builder.append(")");

        numberView.setText(builder);
    }

    public void updateStyle(boolean check) {
        // Focus wins over check: a focused tile is white whatever check is, an unfocused checked
        // tile is blue and an unchecked one grey.
        int color = isFocused() ? R.color.color_FFFFFF : check ? R.color.color_2FA0E3 : R.color.color_808080;
        titleView.setTextColor(ResourceUtils.getColor(color));
        numberView.setTextColor(ResourceUtils.getColor(color));
        // Bold follows check alone, even while the tile is focused.
        titleView.setTypeface(check ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * The last tile hides its divider and every other tile shows it.
     */
    public void setLineVisible(boolean isLastIndex) {
        if (isLastIndex) {
            ViewUtils.invisibleView(divider);
        } else {
            ViewUtils.showView(divider);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Focused tiles get the highlight drawable; unfocused ones get a rounded drawable built
        // from a colour and a width scaled from 4.
        groupView.setBackground(hasFocus ? ResourceUtils.getDrawable(R.drawable.rect_fade_bg_2fa0e3) : RoundDrawableUtils.createRoundDrawable(ResourceUtils.getColor(R.color.color_00000), ResourceUtils.scaleWidth(4)));
        // Uses the same colour rule as updateStyle but reads the bound item's check flag, while
        // bold here follows focus instead of check.
        int color = hasFocus ? R.color.color_FFFFFF : item.isCheck() ? R.color.color_2FA0E3 : R.color.color_808080;
        titleView.setTextColor(ResourceUtils.getColor(color));
        numberView.setTextColor(ResourceUtils.getColor(color));
        titleView.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
