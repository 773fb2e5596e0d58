/*
 * Shows one full-screen image under a title, both chosen by the "tag" string extra. The tag is
 * used verbatim as the title, or an empty title when it is missing. It is also compared with four
 * fixed strings to pick a mipmap drawable.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class GImageActivity extends BaseActivity {

    @BindView(R.id.image_bg)
    ImageView mImageView;
    @BindView(R.id.topView)
    TopView topView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gimage;
    }

    @Override
    protected void initView() {
        setupImageByTag();
    }

    private void setupImageByTag(){
        topView.init(this,true);
        String tag = getIntent().getStringExtra("tag");
        // An empty or missing tag gives an empty title instead of passing null to the title view.
        topView.setTitleText(StringUtil.isEmpty(tag)?"":tag);

        // Only an exact match sets an image; any other tag leaves the image view with whatever the
        // layout gave it.
        switch (tag){
            case "如何成为创客":
                mImageView.setImageResource(R.mipmap.xczn);
                break;
            case "展业规划":
                mImageView.setImageResource(R.mipmap.icon_shop_banner_rules);
                break;
            case "如何成为商户":
                mImageView.setImageResource(R.mipmap.xsszn);
                break;
            case "合规调整通知":
                mImageView.setImageResource(R.mipmap.hgzytz);
                break;
        }


    }
}
