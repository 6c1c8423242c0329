/*
 * Provides null-tolerant string checks and count formatting for display. formatCount and
 * formatCountPair share one scheme. Counts under 10000 stay as they are, and larger ones are
 * divided by 10000 or by 100000000 using integer division, then formatted with grouping commas
 * removed. calcPercent scales a ratio by ten.
 */
package com.dalsaria.leard.market.provider.dal.channel;

import com.dalsaria.leard.market.provider.support.usage.XPair;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class StringUtils {

    /**
     * Compares two Objects, via equals(), handling null values correctly.
     */
    public static boolean equalsSafe(Object str1, Object str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 判断字符串是否是空
     */
    public static boolean isEmpty(CharSequence str) {
        return null == str || 0 == str.length();
    }

    /**
     * 判断字符串是否是空文本
     */
    public static boolean isBlank(CharSequence str) {
        // trim removes every character up to U+0020, so strings of control characters also count
        // as blank.
        return null == str || str.toString().trim().length() == 0;
    }

    /**
     * 以万或亿为单位格式化数量，小于一万时原样返回
     */
    public static String formatCount(int count) {
        // Negative counts also take this path and are returned unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // 设置返回的小数部分所允许的最大位数
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setRoundingMode(RoundingMode.UP);

        // Integer division truncates before formatting, so rounding mode UP never sees a fraction:
        // 123456 gives 12 and 250000000 gives 2. Below 100000000 the quotient can reach 9999,
        // which the number format may group as 9,999; replace strips that comma.
        if (count < 1_0000_0000) {
            if (count % 10000 == 0) {
                return numberFormat.format(count / 10000).replace(",", "") + "";
            } else {
                return numberFormat.format(count / 10000).replace(",", "") + "";
            }
        } else {
            return numberFormat.format(count / 1_0000_0000).replace(",", "") + "";
        }
    }


    public static XPair<String, String> formatCountPair(int count) {
        // The first element follows the same scaling as formatCount, e.g. 56789 gives 5.
        if (count < 10000) {
            return new XPair<>(String.valueOf(count), "");
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        // 设置返回的小数部分所允许的最大位数
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setRoundingMode(RoundingMode.UP);

        if (count < 1_0000_0000) {
            if (count % 10000 == 0) {
                return new XPair<>(numberFormat.format(count / 10000).replace(",", ""), "");
            } else {
                return new XPair<>(numberFormat.format(count / 10000).replace(",", ""), "");
            }
        } else {
            return new XPair<>(numberFormat.format(count / 1_0000_0000).replace(",", ""), "");
        }
    }

    /**
     * 计算占比（乘以10）
     */
    public static String calcPercent(Float count, Float sum) {
        // Null, zero, and count not below sum all return early. Otherwise count 3 and sum 4 give 3
        // * 10 / 4 = 7.5, which is passed as a Double to String.format.
        if (count == null || sum == null || count == 0 || sum == 0) {
            return "";
        }
        if (count >= sum) {
            return "";
        }
        return String.format("", Double.valueOf(count * 10 / sum));
    }
}
