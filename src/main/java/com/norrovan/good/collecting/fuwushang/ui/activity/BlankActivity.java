/*
 * Shows a placeholder page driven by the "title" intent extra. With a title, it shows the top bar
 * titled with it and an empty-state icon with the "开发中..." text. Without one, it only turns off
 * the inherited showEmptyLayout flag.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;

/**
 * 空页面，有标题时显示"开发中..."
 */
public class BlankActivity extends BaseActivity {
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.empty_layout)
    FrameEmptyLayout emptyLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blank;
    }

    @Override
    protected void initData() {
        // An empty or missing title leaves topView and emptyLayout as the layout defines them.
        title = getIntent().getStringExtra("title");
        if (StringUtil.isEmpty(title)) {
            this.showEmptyLayout = false;
        } else {
            this.topView.setVisibility(View.VISIBLE);
            // The top bar must be made visible and initialised before its title is set.
            this.topView.init(this, true);
            this.topView.setTitleText(title);
            this.emptyLayout.showEmpty(R.mipmap.ic_developing, "开发中...");
        }
    }
}
