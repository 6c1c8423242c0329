/*
 * Compares two non-null objects by content, as ObjectHelper.deepEquals does after its own null
 * checks. Arrays with the same primitive component type go to the matching Arrays.equals overload,
 * reference-type arrays go to Arrays.deepEquals, and anything else goes to o1.equals(o2).
 */
package com.dalsaria.leard.market.provider.support.usage.objects;

import java.util.Arrays;

/**
 * util方法类，禁止构造
 */
public final class ArrayEquals {

    private ArrayEquals() {
    }

    static boolean arrayEquals(Object o1, Object o2) {
        Class c1 = o1.getClass().getComponentType();
        Class c2 = o2.getClass().getComponentType();
        // Different component types are unequal even with equal contents, e.g. int[]{1} vs
        // long[]{1}, or String[] vs Object[]; an array vs a non-array also differs, since only the
        // array has a component type.
        if (c1 != c2) {
            return false;
        } else {
            if (o1 instanceof Object[]) {
                return Arrays.deepEquals((Object[]) o1, (Object[]) o2);
            } else {
                if (c1 == byte.class) {
                    return Arrays.equals((byte[]) o1, (byte[]) o2);
                }
                if (c1 == short.class) {
                    return Arrays.equals((short[]) o1, (short[]) o2);
                }
                if (c1 == int.class) {
                    return Arrays.equals((int[]) o1, (int[]) o2);
                }
                if (c1 == long.class) {
                    return Arrays.equals((long[]) o1, (long[]) o2);
                }
                if (c1 == char.class) {
                    return Arrays.equals((char[]) o1, (char[]) o2);
                }
                if (c1 == float.class) {
                    return Arrays.equals((float[]) o1, (float[]) o2);
                }
                if (c1 == double.class) {
                    return Arrays.equals((double[]) o1, (double[]) o2);
                }
                if (c1 == boolean.class) {
                    return Arrays.equals((boolean[]) o1, (boolean[]) o2);
                }
                // Reached when neither argument is an array, as both component types are then
                // null.
                return o1.equals(o2);
            }
        }
    }
}
