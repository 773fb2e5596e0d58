// Stand-in for the maker's private library (com.chanpay.library.util.DateTimeUtil), not served by any registry.
package com.chanpay.library.util;

public class DateTimeUtil {
    /** Re-formats a date text from one pattern to another. */
    public static String convertFormat(String date, String fromPattern, String toPattern) {
        return DateUtil.formatDate(date, fromPattern, toPattern);
    }
}
