/*
 * Binds one option tile from a MineItemOptionComb and routes its click by the option text. Text
 * containing "://" is treated as a deeplink: exactly "://agreement" opens the AgreementManager
 * page, and anything else goes to SchemeRouter. Text without that marker calls the
 * OptionClickListener. The item is read from the shared controller at bind and again at click, so
 * a click acts on whatever the controller holds then. Focus changes swap the background and scale
 * the tile, and left and right keys use the same every-sixth-position rules as MineAppItemHolder.
 */
package com.dalsaria.leard.market.myapp.ui.mineapp.option;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.agreement.ui.AgreementManager;
import com.dalsaria.colorado.router.scheme.SchemeRouter;
import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.colorado.ui.control.RoundedOutlines;
import com.dalsaria.colorado.ui.control.animation.ScalePresets;
import com.dalsaria.colorado.ui.control.keyhandler.KeyCondition;
import com.dalsaria.colorado.view.base.CImageView;
import com.dalsaria.colorado.view.base.CRelativeLayout;
import com.dalsaria.colorado.view.base.CTextView;
import com.dalsaria.leard.market.myapp.R;
import com.dalsaria.leard.market.myapp.ui.mineapp.MineAppController;
import com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp.MineItemOptionComb;
import com.dalsaria.palaemon.interfaces.PalaemonFocusListener;
import com.dalsaria.palaemon.interfaces.PalaemonKeyListener;
import com.dalsaria.xfunc.util.XFuncUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.e.b;

public class MineOptionHolder extends b implements View.OnClickListener, PalaemonFocusListener, PalaemonKeyListener {
    private MineAppController controller;
    private MineOptionAdapter.OptionClickListener optionListener;
    private CImageView iconView;
    private CTextView nameView;
    private KeyCondition  focusListener;

    MineOptionHolder(ViewGroup parent, MineAppController controller, MineOptionAdapter.OptionClickListener optionListener,KeyCondition focusListener) {
        // The inflated layout's root must be a CRelativeLayout, because it is cast right after.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.myapp_view_mine_option_item, parent, false));
        this.controller = controller;
        this.focusListener = focusListener;
        this.optionListener = optionListener;
        CRelativeLayout parentView = (CRelativeLayout) itemView;

        // 初始化view
        iconView = (CImageView) parentView.findViewById(R.id.myapp_view_mine_option_item_icon_iv);
        nameView = (CTextView) parentView.findViewById(R.id.myapp_view_mine_option_item_name_iv);


        // The root is clipped to the default corner radius once per holder, not on each bind.
        RoundedOutlines.clipToDefaultRadius(parentView);

        // 添加事件
        parentView.setPalaemonKeyListener(this);
        parentView.setOnClickListener(this);
        parentView.setOnPalaemonFocusListener(this);
    }

    /**
     * Left empty; all binding is done in a(...).
     */
    @Override
    public void b(c_2 holder, SeizePosition positions) {

    }

    @Override
    public void a(c_2 holder, SeizePosition positions) {
        // A null item leaves the previous icon and name in place.
        MineItemOptionComb mineItemOptionComb = (MineItemOptionComb) controller.getItemSafely(positions.d());
        if (mineItemOptionComb == null) {
            return;
        }

        // 绑定数据
        iconView.setImageResource(mineItemOptionComb.getOptionIcon());
        // The name shown here comes from getOptionName, while onClick dispatches on getOptionText,
        // so the two values can differ.
        nameView.setText(mineItemOptionComb.getOptionName());
    }

    @Override
    public void onClick(View v) {
        // The item is looked up again at click time from the value of g(), rather than cached at
        // bind.
        XFuncUtils.whenNotNull(g(), optionPosition -> {
            MineItemOptionComb mineItemOptionComb = (MineItemOptionComb) controller.getItemSafely(optionPosition.d());
            if (mineItemOptionComb == null) {
                return;
            }
            if (mineItemOptionComb.getOptionText().contains("://")) {
                // Deeplink
                if(mineItemOptionComb.getOptionText().equals("://agreement")){
                    AgreementManager.getInstance().showAgreementPage();
                }else{
                    SchemeRouter.open(v.getContext(), mineItemOptionComb.getOptionText());
                }
            } else {
                if (optionListener != null) {
                    optionListener.onFlagshipClick();
                }

            }
        });
    }

    @Override
    public boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event) {
        // Left at a g().d() value divisible by 6 calls focusListener.matches() without consuming
        // the press. Right is consumed at values with remainder 5, or at controller.d_() - 1. With
        // controller.d_() at 8, right is consumed at values 5 and 7, and left at 6 runs matches().
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (g().d() % 6 == 0 && focusListener!=null){
                focusListener.matches();
            }
        }
        return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (g().d() % 6 == 5 || g().d() == (controller.d_() - 1));

    }

    @Override
    public void onPalaemonFocusListener(View v, boolean hasFocus) {
        // Focused tiles use the white color resource; unfocused tiles get 0x66FFFFFF, which is
        // white at 0x66 alpha.
        v.setBackgroundColor(hasFocus ? ResourceUtils.getColor(v.getContext(), R.color.color_white): 0x66FFFFFF);
        // The same animator call scales the tile up to 1.25 on focus gain and back on focus loss.
        ScalePresets.SCALE_UNIT.create().setScaleFactor(1.25f).animate(v,hasFocus);
    }
}
