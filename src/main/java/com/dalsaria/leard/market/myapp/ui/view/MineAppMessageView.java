/*
 * Shows a translucent, rounded banner with the number of apps that have updates, plus a focusable
 * ignore button. initViews inflates the layout, sets up the shadow and clipping, and wires clicks
 * and focus on the ignore view to this class. showUpdateCount either hides the whole banner or
 * builds the title from the item count. onClick forwards the clicked view's id to one registered
 * listener, and onFocusChange swaps the button's background and text colours.
 */
package com.dalsaria.leard.market.myapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.colorado.view.shdow.ShadowLayout;
import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineAppItemComb;
import com.dalsaria.leard.market.provider.dal.channel.util.ListUtils;

import java.util.List;

public class MineAppMessageView extends CRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener{

    private ShadowLayout shadowLayout;
    private CTextView titleView;
    private CImageView defaultIcon;
    private CTextView ignoreView;

    /**
     * Only the ignore view has this class as its click listener, so only its id reaches this
     * callback. While the field is null, clicks are dropped.
     */
    private MineAppMessageView.OnViewClickListener clickListener3;

    public interface OnViewClickListener{
        void onViewClick(int id);
    }

    public MineAppMessageView(Context context) {
        super(context);
        initViews();
    }

    public MineAppMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MineAppMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating into this view must come before the findViewById calls below, because they
        // search the children it attaches.
        inflate(getContext(), R.layout.myapp_view_mine_app_message, this);
        shadowLayout = findViewById(R.id.view_mine_app_update_shadow_view);
        titleView = findViewById(R.id.view_mine_app_update_title_tv);
        defaultIcon = findViewById(R.id.view_mine_app_message_default_iv);
        ignoreView = findViewById(R.id.view_mine_app_ignore_update_tv);
        // ARGB literal: white with alpha 0x66, about 40% opacity. MineAppTitleView uses the same
        // colour for its unfocused entries.
        setBackgroundColor(0x66FFFFFF);
        ignoreView.setOnClickListener(this);

        shadowLayout.setShadowVisible(true);
        shadowLayout.setShadowColor(ResourceUtils.getColor(getContext(), R.color.color_2FA0E3));
        shadowLayout.setShadowAlpha(0.5f);

        // Both the banner and the ignore button are clipped to the library's default corner
        // radius.
        RoundedOutlines.clipToDefaultRadius(this);
        RoundedOutlines.clipToDefaultRadius(ignoreView);
        ignoreView.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if(clickListener3!=null){
            clickListener3.onViewClick(view.getId());
        }
    }

    public void setClickListener(MineAppMessageView.OnViewClickListener listener3){
        clickListener3 = listener3;
    }

    public void showUpdateCount(List<MineAppItemComb> items){
        // An empty list sets the banner to GONE, so it also gives up its space in the parent
        // layout.
        if(ListUtils.isEmpty(items)) {
            setVisibility(View.GONE);
        }else{
            // The title is a prefix string, then the count, then a suffix string. For example,
            // three items put "3" between the two resource strings.
            titleView.setText(new StringBuilder().append(getContext().getString(R.string.myapp_update_app_number)).append(items.size()).append(getContext().getString(R.string.myapp_update_number_last)));
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only CTextView children are restyled. On focus a view gets the accent drawable and white
        // text; on losing focus it gets a white background and dark grey text.
        if (view instanceof CTextView) {
            view.setBackground(ResourceUtils.getDrawable(getContext(), hasFocus ? R.drawable.rect_fade_bg_2fa0e3 : R.color.color_FFFFFF));
            ((TextView) view).setTextColor(ResourceUtils.getColor(getContext(), hasFocus ? R.color.color_FFFFFF : R.color.color_4D4D4D));
        }
    }


    /**
     * Exposed so MineAppTitleView can attach its own key listener to the button.
     */
    public CTextView getIgnoreView() {
        return ignoreView;
    }
}
