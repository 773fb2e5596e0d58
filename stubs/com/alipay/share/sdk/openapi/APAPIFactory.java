// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi.APAPIFactory, vendor jar, not a
// Maven artifact). Alipay reaches the share entry screen with an intent; one that carries an int
// extra "errCode" is a response, any other is a request.
package com.alipay.share.sdk.openapi;

import android.content.Context;

public class APAPIFactory {
    public static IAPApi createZFBApi(Context context, String appId, boolean useDynamicPublicKey) {
        return (intent, handler) -> {
            if (intent == null || handler == null) {
                return false;
            }
            if (intent.hasExtra("errCode")) {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("errCode", 0);
                handler.onResp(resp);
            } else {
                handler.onReq(new BaseReq());
            }
            return true;
        };
    }
}
