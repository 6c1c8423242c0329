/*
 * Wraps an AppDetailEvaluateLabel model with a checked flag that starts false and is changed by
 * setChecked or toggleChecked.
 */
package com.dalsaria.leard.market.ui.tertiary.app.dialog.evaluate.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;

public class EvaluateImpressionVM extends VM<AppDetailEvaluateLabel> {
    private boolean isChecked;

    public EvaluateImpressionVM(@NonNull AppDetailEvaluateLabel model) {
        super(model);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns the value after flipping: a false flag becomes true, and true is returned.
     */
    public boolean toggleChecked() {
        isChecked = !isChecked;
        return isChecked;
    }
}
