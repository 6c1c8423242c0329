/*
 * Holds one integer index, set in the constructor and read back through getIndex.
 */
package com.dalsaria.leard.market.ui.secondary.app.rank.model;

public class RankIndex {

    private int index;

    public RankIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
