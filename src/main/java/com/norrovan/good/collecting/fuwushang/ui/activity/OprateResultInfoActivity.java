/*
 * Shows the result of a purchase, passed in the "message" and "issuccess" extras, and on some
 * successes offers to apply for stickers. initData finds the top bar, text and image views, which
 * showResult then fills, so showResult depends on initData running first. A success whose message
 * does not contain "支付已受理" starts a chain. queryIsAllowNfc reveals the sticker panel,
 * listQkUserAddress chooses an address and stores it in skipBean, and a tap on now calls
 * querySticker before opening TouchSendStatusActivity. skipBean is the state shared along that
 * chain.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress;
import com.norrovan.good.collecting.fuwushang.common.bean.RecyclerSkipBean;
import com.norrovan.good.collecting.fuwushang.common.bean.SingleField;
import com.norrovan.good.collecting.fuwushang.common.bean.StickerRuleQuery;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.util.List;

public class OprateResultInfoActivity extends BaseActivity {
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.latter)
    ImageButton latter;
    @BindView(R.id.now)
    ImageButton now;

    private TopView topView;
    private TextView infoText;
    private ImageView resultImage;
    private boolean isSuccess = false;
    private String message;

    //用户碰一碰条件判断条件实体
    private RecyclerSkipBean skipBean = new RecyclerSkipBean<>("申请贴纸", TouchSendStatusActivity.class);

    @Override
    protected void initData() {
        initViews();
    }

    @Override
    protected void showResult() {
        topView.init(this, true);
        message = getIntent().getStringExtra("message");
        // When the extra is missing, isSuccess defaults to false and the failure path runs.
        isSuccess = getIntent().getBooleanExtra("issuccess", false);

        if (isSuccess) {
            resultImage.setImageResource(R.mipmap.ic_pay_success);
            infoText.setText(message);
            topView.setTitleText("购买成功");
            // A payment that was only accepted, whose message contains "支付已受理", skips the sticker
            // offer.
            if (!message.contains("支付已受理")) {
                //调用碰一碰条件判断
                checkNfcPermission();
            }
        } else {
            topView.setTitleText("购买失败");
            resultImage.setImageResource(R.mipmap.ic_pay_error);
            // An empty or missing message on failure is replaced by a generic retry prompt.
            if (StringUtil.isEmpty(message)) {
                infoText.setText("购买失败，请重试");
            } else {
                infoText.setText(message);
            }
        }
    }

    private void checkNfcPermission() {
        // Replaces the "购买成功" title set just before with "支付成功", before the request is sent.
        topView.setTitleText("支付成功");
        NetWorks.queryIsAllowNfc(null, new NorrovanObserver<SingleField>(this, false) {

            @Override
            public void onComplete(SingleField o) {
                handleNfcResult(o);
            }

            // Only isAllowNfc equal to 1 opens the panel. Any other value leaves the panel as the
            // layout sets it, and the addresses are never loaded.
            public void handleNfcResult(SingleField singleField) {
                // 1 表示用户可以进入碰一碰页面
                if (singleField.getIsAllowNfc() == 1) {
                    //显示碰一碰入口布局
                    constraint.setVisibility(View.VISIBLE);
                    // Choosing later simply closes this screen.
                    latter.setOnClickListener(this::onLaterClick);
                    //调用用户地址列表查询
                    loadUserAddresses();
                }
            }

            private void onLaterClick(View view) {
                OprateResultInfoActivity.this.finish();
            }
        });
    }

    /**
     * 用户地址信息列表
     */
    public void loadUserAddresses() {


        NetWorks.listQkUserAddress(null, new NorrovanObserver<QkUserAddress>(this, false) {
            @Override
            public void onComplete(List<QkUserAddress> qkUserAddresses) {
                // With no saved addresses, the next tap must go to the address entry screen, so
                // the target changes and param is cleared.
                if (qkUserAddresses.size() == 0) {
                    //跳到地址填写界面
                    skipBean.setTargetCls(TouchApplyForPasteActivity.class);
                    skipBean.setParam(null);
                } else if (qkUserAddresses.size() > 0) {
                    //找到默认地址
                    for (QkUserAddress qkUserAddress : qkUserAddresses) {
                        // The loop does not stop at the first match, so the last address flagged
                        // "1" wins. For example, flags "0", "1", "1" select the third address.
                        if ("1".equals(qkUserAddress.getIsDefault())) {
                            skipBean.setParam(qkUserAddress);
                        }
                    }
                }

                //当地址列表有地址但是无默认地址时，默认第一个地址为当前地址
                if (qkUserAddresses.size() > 0 && skipBean.getParam() == null) {
                    // When there are addresses but none is flagged as default, the first one is
                    // used.
                    skipBean.setParam(qkUserAddresses.get(0));
                }
                //点击跳到下一页
                now.setOnClickListener(this::onNowClick);
            }

            // This listener is attached only after the address list arrives, so tapping now before
            // that does nothing. A stored address leads to the sticker check; otherwise the target
            // screen opens with the title, or with the content when the title is empty.
            private void onNowClick(View view) {
                //当有地址时，跳转到申请贴纸页面
                if (skipBean.getParam() != null) {
                    //查询当前界面是否可申请贴纸
                    jumpToSticker((QkUserAddress) skipBean.getParam());
                } else {
                    //跳转到填写地址界面
                    context.startActivity(new Intent(context, (Class) skipBean.getTargetCls())
                            .putExtra("class_name", StringUtil.isEmpty(skipBean.getTitle()) ? skipBean.getContent() : skipBean.getTitle()));
                }
            }


        });
    }

    private void jumpToSticker(QkUserAddress param) {

        NetWorks.querySticker(null, new NorrovanObserver<StickerRuleQuery>(this) {
            @Override
            public void onComplete(StickerRuleQuery o) {
                handleStickerResult(o);
            }

            public void handleStickerResult(StickerRuleQuery bean) {
                // A canApply of 0 shows the server's reason. A canApply of 1 opens
                // TouchSendStatusActivity with the address as "args" and the rule bean as
                // "second_args". Any other value does nothing.
                if (bean.getCanApply() == 0) {
                    ToastUtil.showToast(context, bean.getMessage());
                } else if (bean.getCanApply() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("args", param);
                    bundle.putSerializable("second_args", bean);
                    context.startActivity(new Intent(context, TouchSendStatusActivity.class)
                            .putExtra("class_name", "申请贴纸")
                            .putExtras(bundle));
                }
            }
        });
    }

    private void initViews() {
        topView = (TopView) findViewById(R.id.topview);
        // showResult calls topView.init again on the same view.
        topView.init(this, true);

        infoText = (TextView) findViewById(R.id.tv_info);
        resultImage = (ImageView) findViewById(R.id.iv_imageview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oprate_result;
    }

}
