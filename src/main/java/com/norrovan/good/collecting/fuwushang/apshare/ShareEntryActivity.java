package com.norrovan.good.collecting.fuwushang.apshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.share.sdk.openapi.a_2;
import com.alipay.share.sdk.openapi.e;
import com.alipay.share.sdk.openapi.f;
import com.alipay.share.sdk.openapi.g;
import com.alipay.share.sdk.openapi.h;
import com.norrovan.good.collecting.fuwushang.R;

import me.a.a.a.c_2;

public class ShareEntryActivity extends Activity implements g {

    //------ 1.分享Api实例对象 ------
    private h shareApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String appId = "";
        boolean useDynamicPublicKey = false;
        //2.创建分享Api实例
        shareApi = a_2.a(this.getApplicationContext(), appId, useDynamicPublicKey);

        //3.响应分享 Response
        Intent intent = getIntent();
        shareApi.a(intent, this);

    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        shareApi.a(intent, this);
    }



    @Override
    public void a(e shareRequest) {
    }

    @Override
    public void a(f shareResponse) {
        int stringResId;
        int errorCode = shareResponse.a;
        switch (errorCode) {
            case 0:stringResId = R.string.errcode_success;break;
            case -2:stringResId = R.string.errcode_cancel;break;
            case -3:stringResId = R.string.errcode_send_fail;break;
            case -4:stringResId = R.string.errcode_deny;break;
            default:stringResId = R.string.errcode_unknown;
        }
        c_2.a(this, stringResId, Toast.LENGTH_LONG).show();

        finish();
    }
}
