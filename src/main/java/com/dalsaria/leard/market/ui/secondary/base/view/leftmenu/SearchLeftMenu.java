/*
 * Left menu whose top view is a search box. It inflates its layout into itself, hands the top view
 * and list to the base class, and animates the box and its icon when the top view's focus changes.
 */
package com.dalsaria.leard.market.ui.secondary.base.view.leftmenu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.view.base.CFrameLayout;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.scale.FocusScaleHelper;
import com.dalsaria.leard.market.control.view.XRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class SearchLeftMenu extends BaseSecondaryLeftMenu {
    @Override
    public void initDispatcher() {
        // Called by the base constructor before this class's constructor body. The base throws if
        // topView or contentRecyclerView is left null here.
        View view = inflate(getContext(), R.layout.view_secondary_menu_search, this);

        backgroundView = view.findViewById(R.id.view_secondary_menu_search_bg_view);
        topView = (XRelativeLayout) view.findViewById(R.id.view_secondary_menu_search_rl);
        searchLayout = (CFrameLayout) view.findViewById(R.id.view_secondary_menu_search_sl);
        topView.setFocusedChild(searchLayout);

        contentRecyclerView = (DBVerticalRecyclerView) view.findViewById(R.id.view_secondary_menu_search_rv);
        iconView = view.findViewById(R.id.view_secondary_menu_search_icon_view);
    }

    @Override
    public void applyFocusStyle(View v, boolean hasFocus) {
        // On focus the search box scales to 1.25 times and scales back on loss; the background and
        // icon drawables switch between focused and normal along with it.
        FocusScaleHelper.SCALE_NORMAL.create().setScaleFactor(1.25f).animate(searchLayout, hasFocus);
        backgroundView.setBackground(ResourceUtils.getDrawable(hasFocus ? R.drawable.circle_fade_bg_2fa0e3 : R.drawable.circle_stroke_bg_4d4d4d));
        iconView.setBackground(ResourceUtils.getDrawable(hasFocus ? R.drawable.icon_search_foc : R.drawable.icon_search_nor));
    }

    public SearchLeftMenu(Context context) {
        super(context);
    }

    public SearchLeftMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchLeftMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Assigned inside initDispatcher during the base constructor; an initializer here would run
     * afterwards and reset them.
     */
    private CFrameLayout searchLayout;
    private View backgroundView, iconView;

}
