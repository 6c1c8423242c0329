/*
 * Wraps one evaluation entity as a list item, picks its view type from the model's runtime class,
 * and lazily builds label lists from it. An AppDetailEvaluate model gives TYPE_EVALUATE and
 * exposes its labels. Any other model gives TYPE_DETAILS and never builds label lists.
 */
package com.dalsaria.leard.market.ui.tertiary.app.adapter.comment.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluate;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateBase;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateDetails;
import com.dalsaria.leard.market.provider.dal.net.http.entity.tertiary.app.AppDetailEvaluateLabel;
import com.dalsaria.leard.market.provider.support.usage.ValueFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 评语ViewModel
 */
public class AppDetailCommentVM extends VM<AppDetailEvaluateBase> {

    public final String TAG = AppDetailCommentVM.class.getSimpleName();

    // 0：评分及推荐描述和标签数据
    // 1：每个评语数据
    public static final int TYPE_EVALUATE = 0;
    public static final int TYPE_DETAILS = 1;

    private List labelItemList;

    private List labelItemVMList;

    public AppDetailCommentVM(@NonNull AppDetailEvaluateBase model) {
        super(model);
    }

    @Override
    public int getViewType() {
        // An AppDetailEvaluateDetails model and a model of any other subclass both map to
        // TYPE_DETAILS.
        if (getModel() instanceof AppDetailEvaluate) {
            return TYPE_EVALUATE;
        } else if (getModel() instanceof AppDetailEvaluateDetails) {
            return TYPE_DETAILS;
        } else {
            return TYPE_DETAILS;
        }
    }

    /**
     * Returns null when the model is not an AppDetailEvaluate or its label list is null. A null
     * result is not cached, so the next call tries again. Otherwise each label goes through
     * Class.cast, which throws ClassCastException if clazz does not fit. The list is cached, so
     * later calls return it whatever class they pass.
     */
    public <T> List<T> getLabelItems(Class<T> clazz) {
        if (getModel() instanceof AppDetailEvaluate) {
            if (labelItemList == null) {
                List<AppDetailEvaluateLabel> labelList = ((AppDetailEvaluate) getModel()).getLabelList();
                if (labelList != null) {
                    labelItemList = new ArrayList();
                    for (AppDetailEvaluateLabel entity : labelList) {
                        labelItemList.add(clazz.cast(entity));
                    }
                }
            }
        }
        return labelItemList;
    }

    /**
     * Builds a second cached list, separate from the one in getLabelItems. The list holds func
     * applied to each cast label, in label order. Once built, the list is returned unchanged, even
     * if a later call passes a different func.
     */
    public <T, V> List<V> getLabelItemVMs(Class<T> clazz, ValueFunction<T, V> func) {
        if (getModel() instanceof AppDetailEvaluate) {
            if (labelItemVMList == null) {
                List<AppDetailEvaluateLabel> labelList = ((AppDetailEvaluate) getModel()).getLabelList();
                if (labelList != null) {
                    labelItemVMList = new ArrayList();
                    for (AppDetailEvaluateLabel entity : labelList) {
                        T model = clazz.cast(entity);
                        V vm = func.apply(model);
                        labelItemVMList.add(vm);
                    }
                }
            }
        }
        return labelItemVMList;
    }
}
