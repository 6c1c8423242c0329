/*
 * Wraps one keyword string as a view model and records where it sits in a grid. Row and column
 * stay at 0 until a caller sets them. An IntelligentWord can also be attached later and stays null
 * until set.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.vm;

import android.support.annotation.NonNull;

import com.dalsaria.leard.market.provider.bll.vm.VM;
import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.IntelligentWord;

public class KeyWordsVM extends VM<String> {
    private int row, column;
    private IntelligentWord intelligentWord;

    public KeyWordsVM(@NonNull String model) {
        super(model);
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public IntelligentWord getIntelligentWord() {
        return intelligentWord;
    }

    public void setIntelligentWord(IntelligentWord intelligentWord) {
        this.intelligentWord = intelligentWord;
    }
}
