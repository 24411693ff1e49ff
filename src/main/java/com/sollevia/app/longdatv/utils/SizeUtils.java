/*
 * Formats a byte count with binary (1024) steps and two decimals.
 */
package com.sollevia.app.longdatv.utils;

import java.util.Locale;

public class SizeUtils {

    /**
     * Bytes to a readable size: 512B, 1.50KB, 2.25MB, 1.00GB.
     */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            // Below 1024 the size prints as a whole number of bytes, with no decimals.
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // For example, 1536 bytes gives 1536/1024 = 1.5, which prints as "1.50KB".
        double value = size / 1024.0;
        int i = 0;
        // Stops at TB, so larger sizes print as more than 1024TB rather than running past the
        // units array.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
