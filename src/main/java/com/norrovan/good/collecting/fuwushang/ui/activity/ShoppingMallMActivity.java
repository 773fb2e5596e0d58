/*
 * Shows the shop screen and loads its product list. On creation it registers with AppManager,
 * binds its views and sends a list request through NetWorks. A successful reply fills the grid
 * adapter and keeps the first entry in actCodeInfoList, whose price, minimum and rebate fill the
 * three text views. The buy button passes that entry to ShoppingOrderActivity in a Bundle, or
 * repeats the request while none is held. The banner opens ShoppingRulesActivity.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoList;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoListBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ShoppingMAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import rx.Observer;

/**
 * 描述: 服务商商城
 */

public class ShoppingMallMActivity extends AutoLayoutActivity implements View.OnClickListener {

    private TextView shoping_dan,shopping_low,shopping_fan;
    /**
     * Holds the first entry of the last successful reply. It is null before any reply arrives or
     * when the list is empty, and the buy button checks it before opening the order screen.
     */
    private ActCodeInfoList actCodeInfoList;
    TopView topView;
    GridView listView;
    TextView open, wuliao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so that onBackPressed and finishAllActivity can close this
        // screen through the manager.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_shopping_mall_m);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(this);

        findViewById(R.id.banner_shoping).setOnClickListener(this);
        shoping_dan = (TextView) findViewById(R.id.shoping_dan);
        shopping_low = (TextView) findViewById(R.id.shopping_low);
        shopping_fan = (TextView) findViewById(R.id.shopping_fan);

        findViewById(R.id.btn_get).setOnClickListener(this);
        
        // The request starts right after the views are found, so the text views it writes to must
        // already be assigned by this point.
        ActCodeInfoList();
    }


    public void ActCodeInfoList(){
        
        Map<String,String> params = new HashMap<>();
        params.put("sessionId", GlobalState.userInfo.getSessionId());
        // The sign is computed from the map as it stands, so it is added after every other
        // parameter and is not itself part of what is signed.
        params.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", params));
        NetWorks.ActCodeInfoList(params, new Observer<ActCodeInfoListBean>() {
            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ActCodeInfoListBean actCodeInfoList) {
                if (Config.RESPONSE_SUCCESSED_CODE.equals(actCodeInfoList.getCode())){
                    // The grid lists every product; each row opens ShoppingOrderActivityNew.
                    ShoppingMAdapter adapter = new ShoppingMAdapter(ShoppingMallMActivity.this);
                    adapter.setData(actCodeInfoList.getData());
                    listView.setAdapter(adapter);
                    // Only the first entry feeds the header texts and the order screen. For
                    // example, a reply with data [A, B] keeps A, while an empty list leaves null
                    // so the next buy tap repeats the request.
                    ShoppingMallMActivity.this.actCodeInfoList = actCodeInfoList.getData().isEmpty() ? null : actCodeInfoList.getData().get(0);
                    if (ShoppingMallMActivity.this.actCodeInfoList != null){
                        shoping_dan.setText(ShoppingMallMActivity.this.actCodeInfoList.getSinglePrice()+"元/个");
                        shopping_fan.setText("返利："+ShoppingMallMActivity.this.actCodeInfoList.getRewardAmount()+"元/个");
                        shopping_low.setText(ShoppingMallMActivity.this.actCodeInfoList.getSingleMin()+"个起购");
                    }
                }
                else {
                    ToastUtil.showShortToast(ShoppingMallMActivity.this,actCodeInfoList.getMessage());
                    // Besides showing the toast, code 03000002 sets StartActivity.EXIT_USER to 1,
                    // opens StartActivity and asks AppManager to finish all activities.
                    if (actCodeInfoList.getCode().equals("03000002")){
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(ShoppingMallMActivity.this,StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.banner_shoping:
                // Type -1 adds no extras, since only type 0 attaches the entry.
                startView(-1, ShoppingRulesActivity.class);
                break;
            case R.id.btn_get:
                // With no entry held yet, the tap repeats the list request instead of opening an
                // order that has no product data.
                if (actCodeInfoList !=null){
                    startView(0,ShoppingOrderActivity.class);
                }else {
                    ActCodeInfoList();
                }
                break;
        }
    }

    void onBtnClick() {
        startView(-1, ShoppingRulesActivity.class);
    }

    /**
     * Type 0 wraps actCodeInfoList in a Bundle stored under the extra "bundle", which uses the
     * same keys ShoppingOrderActivity reads back. Any other type starts the target with no extras.
     */
    private void startView(int type, Class clas){

        Intent intent = new Intent(this,clas);
        if (type == 0){
            Bundle bundle = new Bundle();
            bundle.putSerializable("actCodeInfoList",actCodeInfoList);
            intent.putExtra("bundle",bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Closes through AppManager instead of calling the superclass handler.
        AppManager.getAppManager().finishActivity(this);
    }
}
