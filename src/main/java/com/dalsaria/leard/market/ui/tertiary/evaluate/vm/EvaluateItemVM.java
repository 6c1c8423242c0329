/*
 * View model for one evaluation entry, wrapping an EvaluateComb handed to the VM base, annotated
 * as never null.
 */
package com.dalsaria.leard.market.ui.tertiary.evaluate.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.interactor.comb.evaluate.EvaluateComb;
import com.dalsaria.leard.market.provider.bll.vm.VM;

public class EvaluateItemVM extends VM<EvaluateComb> {
    public EvaluateItemVM(@NonNull EvaluateComb evaluateComb) {
        super(evaluateComb);
    }
}
