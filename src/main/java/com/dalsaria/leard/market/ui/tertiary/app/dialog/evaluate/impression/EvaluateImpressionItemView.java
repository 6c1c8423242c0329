/*
 * Shows one impression tag as a focusable, shadowed option and flips its checked state when
 * clicked. The constructors inflate the item layout and register the view as its own click and
 * focus listener. Focus changes mark the text and background selected, so selector resources can
 * restyle them. bind must run before clicks do anything: onClick does nothing while vm is null,
 * and otherwise toggles the VM and redraws the icon from the new state.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.impression;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.colorado.util.ResourceUtils;
import com.dalsaria.leard.dorlato.R;
import com.dalsaria.leard.market.control.view.ShadowLayout;
import com.dalsaria.leard.market.control.view.XImageView;
import com.dalsaria.leard.market.control.view.XTextView;
import com.dalsaria.leard.market.control.view.XView;
import com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.vm.EvaluateImpressionVM;
import com.dalsaria.xfunc.util.XFuncUtil;

/**
 * 评价印象选项
 */
public class EvaluateImpressionItemView extends ShadowLayout implements
        View.OnClickListener,
        View.OnFocusChangeListener {

    XTextView contentText;
    XImageView icon;
    private XView contentBg;

    /**
     * Null until bind is called, and clicks are ignored until then.
     */
    EvaluateImpressionVM vm;

    public EvaluateImpressionItemView(Context context) {
        super(context);
        initView();
    }

    public EvaluateImpressionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EvaluateImpressionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_app_evaluate_impression_item, this);
        contentText = findViewById(R.id.view_app_evaluate_impression_item_content_tv);
        icon = findViewById(R.id.view_app_evaluate_impression_item_icon_iv);
        contentBg = findViewById(R.id.view_app_evaluate_impression_item_content_bg);
        setShadowOnFocus(true);
        setShadowEnabled(true);
        setShadowColor(ResourceUtils.getColor(R.color.color_2FA0E3_a50));
        // Without being focusable the view never receives focus, so onFocusChange and the focus
        // shadow would never take effect.
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        contentText.setSelected(hasFocus);
        contentBg.setSelected(hasFocus);
    }

    public void bind(EvaluateImpressionVM vm) {
        this.vm = vm;
        contentText.setText(vm.getModel().getTagName());
        // Uses the same state-to-drawable choice as onClick, so a bound view and a clicked view
        // draw the icon the same way.
        icon.setBackground(ResourceUtils.getDrawable(vm.isChecked() ? R.drawable.selector_icon_evaluate_slect : R.drawable.icon_evaluate_unslect));
    }

    @Override
    public void onClick(View v) {
        XFuncUtil.ifNotNull(vm, item -> {
            // The checked state lives on the VM, not the view, so binding the same VM again later
            // shows the toggled icon.
            vm.toggleChecked();
            icon.setBackground(ResourceUtils.getDrawable(vm.isChecked() ? R.drawable.selector_icon_evaluate_slect : R.drawable.icon_evaluate_unslect));
        });
    }
}
