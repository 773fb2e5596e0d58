// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi.BaseResp): Alipay's answer to a
// share; errCode 0 ok, -2 cancelled, -3 send failed, -4 denied.
package com.alipay.share.sdk.openapi;

public class BaseResp {
    public int errCode;
}
