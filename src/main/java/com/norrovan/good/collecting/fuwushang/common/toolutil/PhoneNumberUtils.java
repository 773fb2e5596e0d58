/*
 * Returns true only for exactly 11 digits that start with 1 followed by a digit from 2 to 9,
 * because the anchors make find match the whole string. Each call recompiles the pattern into
 * static fields.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtils
{
    private static Pattern phonePattern;
    private static Matcher phoneMatcher;

    /**
     * 验证手机号码
     *
     * @param phone
     * @return 是否为手机号码
     */
    public static boolean isValidPhone(String phone)
    {
        phonePattern = Pattern.compile("^[1][2-9]\\d{9}$");
        phoneMatcher = phonePattern.matcher(phone);
        return phoneMatcher.find();
    }
}
