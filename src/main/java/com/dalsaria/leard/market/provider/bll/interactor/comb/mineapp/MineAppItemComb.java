/*
 * Wraps one installed-app record and its optional download data as a typed list row, and makes
 * rows sortable through Comparable. compareTo dispatches on the receiver's sortType: update time
 * ascending with zero keys last, launch count descending, or launch count ascending. Only the
 * receiver's sortType is read, so every item in one sort should carry the same sortType or
 * comparisons can disagree with each other. A null app counts as update time 0 and launch count 0.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.leard.market.provider.dal.db.model.MineApp;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 我的 - item
 *
 */

public class MineAppItemComb implements TypedItem, Serializable, Comparable {
    /**
     * Defaults to time order until setSortType changes it.
     */
    private int sortType = SortType.SORT_BY_TIME;// 排序方式
    MineApp app;// 已安装应用信息
    AppDownloadComb appDownloadComb;
    private boolean unInstallDisable;// 是否禁止卸载
    private int type;
    private int position;

    /**
     * The raw Object is cast, so comparing against anything other than a MineAppItemComb throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return compareBySortType((MineAppItemComb) o);
    }

    /**
     * A missing app gives key 0, which compareBySortKey places after every item with a nonzero
     * key.
     */
    private long getSortKey() {
        return app == null ? 0 : app.getUpdateTime();
    }

    private int getSortRank() {
        return app == null ? 0 : app.getLaunchCount();
    }

    public AppDownloadComb getAppDownloadComb() {
        return appDownloadComb;
    }

    public void setAppDownloadComb(AppDownloadComb appDownloadComb) {
        this.appDownloadComb = appDownloadComb;
    }

    public MineApp getApp() {
        return app;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setApp(MineApp app) {
        this.app = app;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isUnInstallDisable() {
        return unInstallDisable;
    }

    public void setUnInstallDisable(boolean unInstallDisable) {
        this.unInstallDisable = unInstallDisable;
    }

    @Override
    public String toString() {
        return "MineAppItemComb{" +
                "appDownloadComb=" + appDownloadComb +
                ", app=" + app +
                '}';
    }

    /**
     * Any value outside the three SortType constants falls back to time order.
     */
    public int compareBySortType(@NonNull MineAppItemComb o) {
        switch (this.sortType) {
            case SortType.SORT_BY_TIME:
                return compareBySortKey(o);
            case SortType.SORT_BY_RANK_DESC:
                return compareByRankDesc(o);
            case SortType.SORT_BY_RANK:
                return compareByRank(o);
        }
        return compareBySortKey(o);
    }

    private int compareByRank(@NonNull MineAppItemComb o) {
        int rank = getSortRank();
        int oRank = o.getSortRank();
        // For example, ranks 2 and 5 give -3, so lower launch counts sort first.
        return rank - oRank;
    }

    /**
     * 根据存储的索引大小排序。默认按照索引小到大排序，索引为0的排在后面。
     *
     * @param o 要比较的Item
     * @return index的默认排序结果，看返回的value的正负可以看出。正为index大，负为index小
     */
    private int compareBySortKey(@NonNull MineAppItemComb o) {
        // Items with index 0 sort after indexed ones and equal to each other. For example, keys
        // 4 and 9 give -1.
        long key = getSortKey();
        long oKey = o.getSortKey();
        // For example, key 0 against 7 gives 1 and 7 against 0 gives -1, which puts the zero-key
        // item last. The longs are compared rather than subtracted, so the result stays within
        // int.
        return 0 == key ? (0 == oKey ? 0 : 1) : 0 == oKey ? -1 : (key < oKey ? -1 : (key == oKey ? 0 : 1));
    }

    /**
     * 根据存储的索引大小排序。默认按照索引大到小排序。
     *
     * @param o 要比较的Item
     * @return index的默认排序结果，看返回的value的正负可以看出。正为index小，负为index大
     */
    private int compareByRankDesc(@NonNull MineAppItemComb o) {
        int rank = getSortRank();
        int oRank = o.getSortRank();
        // For example, ranks 2 and 5 give 3, so the item with more launches sorts first.
        return oRank - rank;
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time; the constants stay plain
     * ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
        int SORT_BY_TIME = 1;
        int SORT_BY_RANK_DESC = 2;
        int SORT_BY_RANK = 3;
    }


}
