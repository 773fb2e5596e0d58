package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.provider.Settings;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * String checks, amount/date formats and masking of personal data.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Empty, only blanks, or the text "null". */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    public static boolean isAnyEmpty(String... values) {
        for (String v : values) {
            if (isEmpty(v)) return true;
        }
        return false;
    }

    public static boolean isOneOf(String s, String... values) {
        for (String v : values) {
            if (v.equals(s)) return true;
        }
        return false;
    }

    /** Removes spaces, tabs and line breaks. */
    public static String replaceBlank(String s) {
        return s == null ? "" : s.replaceAll("\\s*", "");
    }

    /** Keeps the digits only; "0" when there are none. */
    public static String toNumberString(String s) {
        String digits = s == null ? "" : s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "0" : digits;
    }

    /** Two decimals with grouping, e.g. "12345.6" gives "12,345.60"; empty or non-numeric gives "0.00". */
    public static String formatAmount(String amount) {
        try {
            return formatMoney(new BigDecimal(amount.trim()));
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatMoney(String amount) {
        return formatAmount(amount);
    }

    public static String formatMoney(BigDecimal amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    public static String formatCount(long count) {
        return String.valueOf(count);
    }

    public static String formatDate(Long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** Hides the middle four digits: 13812345678 gives 138****5678. */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) return mobile == null ? "" : mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** Keeps the last character: 张三丰 gives **丰. */
    public static String formatName(String name) {
        if (isEmpty(name)) return "";
        return name.substring(0, name.length() - 1).replaceAll(".", "*") + name.substring(name.length() - 1);
    }

    /** Keeps the first four and last four characters. */
    public static String formatIdCard(String idCard) {
        if (idCard == null || idCard.length() <= 8) return idCard == null ? "" : idCard;
        return idCard.substring(0, 4) + idCard.substring(4, idCard.length() - 4).replaceAll(".", "*")
                + idCard.substring(idCard.length() - 4);
    }

    /** A stable id for this install, made from Settings.Secure.ANDROID_ID. */
    public static String generateDeviceId() {
        String androidId = Settings.Secure.getString(ShangFuTongApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString().replace("-", "");
    }
}
