/*
 * Builds the keyboard's keys in a fixed order: the letters A to Z from character codes 65 to 90,
 * then the digits 0 to 9, 36 entries in all, each wrapped in a KeyWordsVM.
 */
package com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.rows;

import com.dalsaria.leard.market.ui.secondary.search.view.keysearchview.keyboardview.vm.KeyWordsVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据提供
 */
public class KeyWordsProvider {
    private List<KeyWordsVM> keyWords = new ArrayList<>();

    public KeyWordsProvider() {
        //A-Z循环添加数据
        for (int i = 65; i <= 90; i++) {
            KeyWordsVM vm = new KeyWordsVM(String.valueOf((char) i));
            keyWords.add(vm);
        }
        // 0-9 循环添加数据
        for (int i = 0; i <= 9; i++) {
            KeyWordsVM vm = new KeyWordsVM(String.valueOf(i));
            keyWords.add(vm);
        }
    }

    public List<KeyWordsVM> getKeyWords() {
        return keyWords;
    }

    /**
     * Only replaces the reference; a list already returned by getKeyWords stays in use by its
     * caller.
     */
    public void setKeyWords(ArrayList<KeyWordsVM> keyWords) {
        this.keyWords = keyWords;
    }
}
