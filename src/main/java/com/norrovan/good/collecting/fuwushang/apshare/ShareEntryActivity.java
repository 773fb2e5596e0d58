/*
 * Receives the results of the Alipay share SDK. onCreate builds the share API object and passes
 * the launching intent to handleIntent, which calls back onReq or onResp on this activity.
 * onNewIntent does the same for an intent delivered to an existing instance, so it relies on
 * onCreate having already created shareApi. onResp turns the result code into a long toast and
 * closes the activity.
 */
package com.norrovan.good.collecting.fuwushang.apshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.norrovan.good.collecting.fuwushang.R;

import me.drakeet.support.toast.ToastCompat;

public class ShareEntryActivity extends Activity implements IAPAPIEventHandler {

    //------ 1.分享Api实例对象 ------
    private IAPApi shareApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String appId = "";
        boolean useDynamicPublicKey = false;
        //2.创建分享Api实例
        shareApi = APAPIFactory.createZFBApi(this.getApplicationContext(), appId, useDynamicPublicKey);

        //3.响应分享 Response
        Intent intent = getIntent();
        // Dispatches the intent to this handler. Without this call no result would be shown, and
        // the activity would stay open because only onResp finishes it.
        shareApi.handleIntent(intent, this);

    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the one that
        // first launched the activity.
        setIntent(intent);
        shareApi.handleIntent(intent, this);
    }



    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq shareRequest) {
    }

    @Override
    public void onResp(BaseResp shareResponse) {
        int stringResId;
        int errorCode = shareResponse.errCode;
        // For example, -2 shows the cancel string, and any code not listed, such as -1, shows the
        // unknown-error string.
        switch (errorCode) {
            case 0:stringResId = R.string.errcode_success;break;
            case -2:stringResId = R.string.errcode_cancel;break;
            case -3:stringResId = R.string.errcode_send_fail;break;
            case -4:stringResId = R.string.errcode_deny;break;
            default:stringResId = R.string.errcode_unknown;
        }
        ToastCompat.makeText(this, stringResId, Toast.LENGTH_LONG).show();

        // Finishing right after the toast closes this screen, whose only job is to show the
        // result.
        finish();
    }
}
