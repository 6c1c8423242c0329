/*
 * Formats a millisecond duration as hours, minutes and seconds, each padded to at least two
 * digits.
 */
package com.dalsaria.colorado.util;

import java.text.DecimalFormat;

/**
 * 播放时间转换工具
 */
public class DurationFormatter {

    /**
     * 格式化时间为 00:00:00 格式
     */
    public static String formatDuration(long duration) {

        // Milliseconds are cut to whole seconds and split by integer division. 3,725,000 ms gives
        // 3725 s, 62 min and 1 hour, then 2 min and 5 s after the remainders, so "01:02:05". Hours
        // are not wrapped, so 100 hours prints "100".
        long second = duration / 1000;
        long min = second / 60;
        long hour = min / 60;

        min = min % 60;
        second = second % 60;

        //小于10前面补零
        DecimalFormat dft = new DecimalFormat();
        dft.applyPattern("00");

        return dft.format(hour) + ":" +
                dft.format(min) + ":" +
                dft.format(second);
    }

}
