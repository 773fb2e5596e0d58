/*
 * Shows the activity_gimage_s layout with its TopView initialised for this activity; initData is
 * empty, so the screen loads no data.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class GImageSActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gimage_s;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTopView();

    }

    private void initTopView() {
        // The top bar is looked up by id here because this activity declares no bound fields.
        TopView topView = (TopView) findViewById(R.id.topView);
        topView.init(this, true);

    }


}
