/*
 * Stands in for SeizeRecyclerView's SeizePosition (com.wangjie.seizerecyclerview, no registry
 * serves it): where an item of the composed adapter lies.
 */
package com.wangjie.seizerecyclerview;

/**
 * An item's place: its position in the whole composed adapter, the index of the sub-adapter that
 * holds it, and its position inside that sub-adapter (d()).
 */
public class SeizePosition {

    private final int position;
    private final int sourceIndex;
    private final int subPosition;

    public SeizePosition(int position, int sourceIndex, int subPosition) {
        this.position = position;
        this.sourceIndex = sourceIndex;
        this.subPosition = subPosition;
    }

    /** Position inside the sub-adapter that holds the item. */
    public int d() {
        return subPosition;
    }

    int a() {
        return position;
    }

    int b() {
        return sourceIndex;
    }

    @Override
    public String toString() {
        return "SeizePosition{" + position + ", source " + sourceIndex + ", " + subPosition + "}";
    }
}
