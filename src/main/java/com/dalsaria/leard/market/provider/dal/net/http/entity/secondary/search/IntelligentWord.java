package com.dalsaria.leard.market.provider.dal.net.http.entity.secondary.search;

import java.io.Serializable;
import java.util.List;

/**
 * Keyboard hint: for a pressed key, the letters worth offering next; {"key", "value": [...]}.
 */
public class IntelligentWord implements Serializable {
    private String key;
    private List<String> value;

    public String getKey() {
        return key;
    }

    public List<String> getValue() {
        return value;
    }
}
