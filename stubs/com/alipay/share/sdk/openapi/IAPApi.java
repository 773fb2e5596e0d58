// Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi.IAPApi).
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {
    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);
}
