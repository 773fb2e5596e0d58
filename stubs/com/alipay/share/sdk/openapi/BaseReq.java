// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi.BaseReq, vendor jar): a request
// that Alipay sends to the app.
package com.alipay.share.sdk.openapi;

public class BaseReq {
}
