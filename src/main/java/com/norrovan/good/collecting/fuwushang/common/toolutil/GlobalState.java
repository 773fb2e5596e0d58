package com.norrovan.good.collecting.fuwushang.common.toolutil;

import com.norrovan.good.collecting.fuwushang.common.bean.HsyServerProviderBaseInfoSel;
import com.norrovan.good.collecting.fuwushang.common.bean.UserBaseInfoBean;

public class GlobalState
{
    public static String sessionToken;
    public static String deviceId = "";
    private static String deviceIdNew = "";
    public static UserBaseInfoBean userInfo;//用户信息
    public static HsyServerProviderBaseInfoSel providerInfo;//服务商信息
    public static boolean isLoggedIn;//APP登录状态

    public static String getDeviceId()
    {
        return getDeviceId(false);
    }

    private static String getDeviceId(boolean update)
    {
        if (StringUtil.isEmpty(deviceIdNew))
        {
            try
            {
                deviceIdNew = StringUtil.generateDeviceId();
            }
            catch (Exception e)
            {
                return getDeviceId(false);
            }
        }
        return deviceIdNew;
    }
    public static String getBaseUrl()
    {
        return "https://app.example";
    }

}
