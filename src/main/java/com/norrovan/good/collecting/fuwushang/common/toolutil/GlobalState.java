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
                return deviceIdNew;
            }
        }
        return deviceIdNew;
    }
    public static String clientValue;//客户端密钥 (GetClientPrivateKey)

    /**
     * Server settings: the system properties app.baseUrl, app.localKey and app.serverKey
     * override the defaults.
     */
    public static String getBaseUrl()
    {
        return System.getProperty("app.baseUrl", "https://app.example");
    }

    /**
     * 3DES key (hex) shared with the server.
     */
    public static String getLocalKey()
    {
        return System.getProperty("app.localKey", "5DB01E8B319B9B370D958C725F020876997679C9A6793C33");
    }

    /**
     * Public key (Base64 X.509) that the server's replies are verified with.
     */
    public static String getServerKey(String defaultKey)
    {
        return System.getProperty("app.serverKey", defaultKey);
    }

}
