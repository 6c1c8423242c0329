/*
 * Wraps an AppFilter model and turns its list of filter item strings into lazily built, cached
 * lists. One list holds the strings cast to a requested type, and the other holds view models made
 * by a caller-supplied mapper. The two caches are separate, and each is filled on its first call
 * and reused afterwards, so the class or mapper given on later calls has no effect. A focus flag
 * is kept alongside for the UI.
 */
package com.dalsaria.leard.market.ui.secondary.app.filter.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.app.filter.AppFilter;
import com.dalsaria.xfunc.func.XFunction;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class AppFilterVM extends VM<AppFilter> {
    private static final String TAG = AppFilterVM.class.getSimpleName();
    private boolean focus;
    private List itemList;
    private List itemVMList;

    public AppFilterVM(@NonNull AppFilter filter) {
        super(filter);
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    /**
     * The list is built once. A null item list from the model yields an empty list, and any item
     * whose cast throws is logged and left out, so the result can be shorter than the source.
     */
    public <T> List<T> getItems(final Class<T> cls) {
        if (itemList == null) {
            List<String> filterItemList = getModel().getFilterItemList();
            itemList = new ArrayList<>();
            if (filterItemList != null) {
                for (String item : filterItemList) {
                    try {
                        itemList.add(cls.cast(item));
                    } catch (Throwable e) {
                        XLog.e(TAG, e);
                    }
                }
            }
        }
        return itemList;
    }

    /**
     * Same caching and skip-on-error rule as getItems, except that each cast item also passes
     * through mapper, and an exception thrown by the mapper just drops that item.
     */
    public <T, V> List<V> getItemVMs(final Class<T> cls, @NonNull XFunction<T, V> mapper) {
        if (itemVMList == null) {
            List<String> filterItemList = getModel().getFilterItemList();
            itemVMList = new ArrayList<>();
            if (filterItemList != null) {
                for (String item : filterItemList) {
                    try {
                        itemVMList.add(mapper.call(cls.cast(item)));
                    } catch (Throwable e) {
                        XLog.e(TAG, e);
                    }
                }
            }
        }
        return itemVMList;
    }

    /**
     * Returns null until getItemVMs has run once; after that it returns the same cached list.
     */
    public List<AppFilterItemVM> getItemVMList() {
        return itemVMList;
    }
}
