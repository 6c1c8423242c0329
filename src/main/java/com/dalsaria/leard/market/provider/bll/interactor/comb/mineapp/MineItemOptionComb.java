/*
 * Describes one option row by icon, name, text and option type, and reports that type through
 * TypedItem.getType so it can share a list with MineAppItemComb rows. Unlike MineAppItemComb, it
 * does not implement Serializable.
 */
package com.dalsaria.leard.market.provider.bll.interactor.comb.mineapp;

/**
 * 我的 - 选项信息
 *
 */
public class MineItemOptionComb implements TypedItem {

    private int optionIcon;
    private String optionName;
    private String optionText;
    private int optionType;

    /**
     * Leaves the ints at 0 and the strings null until the setters run.
     */
    public MineItemOptionComb() {

    }

    public MineItemOptionComb(int optionIcon, String optionName, String optionText, int optionType) {
        this.optionIcon = optionIcon;
        this.optionName = optionName;
        this.optionText = optionText;
        this.optionType = optionType;
    }

    public int getOptionIcon() {
        return optionIcon;
    }

    public void setOptionIcon(int optionIcon) {
        this.optionIcon = optionIcon;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    /**
     * The option type doubles as the row type, so setOptionType also changes what getType returns.
     */
    @Override
    public int getType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    /**
     * optionText is not included in the output.
     */
    @Override
    public String toString() {
        return "MineItemOptionComb{" +
                "optionIcon=" + optionIcon +
                ", optionName='" + optionName + '\'' +
                ", type=" + optionType +
                '}';
    }
}
