package com.dalsaria.leard.market.provider.dal.channel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsaria.leard.market.provider.support.usage.XPair;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CollectionUtilsTest {

    private final List<String> packages = Arrays.asList("com.a", "com.b", "com.b", "com.c");

    /** The first match wins and its index comes with it, as My Apps sorts by it. */
    @Test
    public void pairGivesTheFirstMatchWithItsIndex() {
        XPair<Integer, String> pair = PairUtils.find("com.b", packages, (key, item) -> key.equals(item));

        assertEquals(Integer.valueOf(1), pair.key);
        assertEquals("com.b", pair.value);
        assertNull(PairUtils.find("com.x", packages, (key, item) -> key.equals(item)));
        assertNull(CollectionUtils.find("com.b", null, (key, item) -> true));
    }

    @Test
    public void validIndexIsInsideTheList() {
        assertTrue(ListUtils.isValidIndex(packages, 0));
        assertTrue(ListUtils.isValidIndex(packages, 3));
        assertFalse(ListUtils.isValidIndex(packages, 4));
        assertFalse(ListUtils.isValidIndex(packages, -1));
        assertFalse(ListUtils.isValidIndex(null, 0));
    }
}
