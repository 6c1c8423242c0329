/*
 * Groups three lists (update items, main items and option rows) and a stored update number. The
 * setters store each list by reference, as passed.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp;

import java.io.Serializable;
import java.util.List;

public class MineAppRootComb implements Serializable {
    /**
     * Only setUpdateNum writes it and only toString prints it; getUpdateCount does not read it.
     */
    private Integer updateNum;// 更新数
    private List<MineAppItemComb> updateList;//更新信息
    private List<MineAppItemComb> itemList;// 列表信息
    private List<MineItemOptionComb> optionList;

    /**
     * Derives the count from updateList's size, so a null list gives 0 and the result can differ
     * from updateNum.
     */
    public int getUpdateCount() {
        return updateList == null ? 0 : updateList.size();
    }

    public void setUpdateNum(Integer updateNum) {
        this.updateNum = updateNum;
    }

    public List<MineAppItemComb> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<MineAppItemComb> updateList) {
        this.updateList = updateList;
    }

    public List<MineAppItemComb> getItemList() {
        return itemList;
    }

    public void setItemList(List<MineAppItemComb> itemList) {
        this.itemList = itemList;
    }

    public List<MineItemOptionComb> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<MineItemOptionComb> optionList) {
        this.optionList = optionList;
    }

    /**
     * Leaves optionList out of the printed text.
     */
    @Override
    public String toString() {
        return "MineAppRootComb{" +
                "updateNum=" + updateNum +
                ", updateList=" + updateList +
                ", itemList=" + itemList +
                '}';
    }
}
