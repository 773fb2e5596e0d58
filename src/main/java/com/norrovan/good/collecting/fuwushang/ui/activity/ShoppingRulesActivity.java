/*
 * Shows the rules screen from activity_shopping_rules, whose only setup is initializing the top
 * bar in initData; initListener registers nothing.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class ShoppingRulesActivity extends BaseActivity {


    @Override
    protected void initData() {
        initTopView();
    }

    private void initTopView() {
        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.init(this,true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_rules;
    }
}
