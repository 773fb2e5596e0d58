/*
 * Shared values: the success response code and a mutable slot for the phone number just
 * registered.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

public class Config
{
    public static final String RESPONSE_SUCCESSED_CODE = "00";//请求成功
    public static String register_us;//刚注册的手机号
}
