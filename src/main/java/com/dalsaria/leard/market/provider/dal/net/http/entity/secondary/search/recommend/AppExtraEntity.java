package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.recommend;

import com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search.IntelligentWord;

import java.io.Serializable;
import java.util.List;

/**
 * The "extra" of the search recommendation: the hint shown beside the key grid, in Chinese (cn)
 * and in pinyin (py), and the words the grid offers under each key.
 */
public class AppExtraEntity implements Serializable {
    private String cn;
    private String py;
    private List<IntelligentWord> words;

    public String getCn() {
        return cn;
    }

    public String getPy() {
        return py;
    }

    public List<IntelligentWord> getWords() {
        return words;
    }
}
