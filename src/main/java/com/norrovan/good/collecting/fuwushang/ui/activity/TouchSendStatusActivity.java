/*
 * Drives one sticker screen in two modes picked from intent extras: applying for stickers with a
 * receiving address and a quantity, or showing an existing application record whose status decides
 * which views and buttons appear. initView reads "class_name" and "tag" once, and those two values
 * steer every later branch. In record mode, tag 1 lets the applicant revoke or see the result, and
 * tag 2 lets the other side start card making, enter logistics and deliver, or see the delivered
 * details. Shared state ties the handlers together: the picker sets selectedCompany, which the
 * delivery check reads; address comes from the intent or from the address picker's result; and the
 * quantity limits bound both the +/- buttons and the final apply check. Each successful network
 * call posts an event key through EventObserver and closes the screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.LogisticsCompany;
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress;
import com.norrovan.good.collecting.fuwushang.common.bean.StickerRuleQuery;
import com.norrovan.good.collecting.fuwushang.common.bean.TouchApplyRecord;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.BottomPicker2Dialog;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.TouchUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouchSendStatusActivity extends BaseActivity {
    @BindView(R.id.top_view)
    TopView topView; //标题
    @BindView(R.id.tv_receive_person)
    TextView tvReceivePerson; //收货人
    @BindView(R.id.receive_person)
    TextView receivePerson; //收货人手机号
    @BindView(R.id.area)
    TextView area; //地址
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_company)
    TextView tvCompany; //物流公司
    @BindView(R.id.company)
    TextView company; //物流公司
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect; //选择物流公司
        @BindView(R.id.tv_company_select)
        TextView tvCompanySelect; //物流公司
        @BindView(R.id.company_select)
        TextView companySelect; //物流公司
        @BindView(R.id.iv_default)
        ImageView ivDefault;
        @BindView(R.id.iv)
        ImageView iv;
    @BindView(R.id.ll_info1)
    LinearLayout llInfo1;
        @BindView(R.id.info1)
        TextView info1;
        @BindView(R.id.ll_area)
        LinearLayout llArea; //收货地址
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.ll_receive)
        LinearLayout llReceive;
        @BindView(R.id.d_num)
        ImageView dNum;
        @BindView(R.id.num)
        EditText num;
        @BindView(R.id.add_num)
        ImageView addNum;
        @BindView(R.id.apply_num)
        RelativeLayout applyNum;
        @BindView(R.id.info)
        TextView info;
        @BindView(R.id.num_unit)
        TextView numUnit;
        @BindView(R.id.ll_express)
        LinearLayout llExpress;
        @BindView(R.id.tv_odd_no)
        TextView tvOddNo;
    @BindView(R.id.odd_no)
    TextView oddNo; //物流单号
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany; //物流公司
    @BindView(R.id.show)
    ImageView show; //收货人手机号是否显示
    @BindView(R.id.send)
    Button send; //发货
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress; //收货地址
    @BindView(R.id.next)
    Button next;

    /**
     * Screen title from the "class_name" extra; the value "申请贴纸" selects apply mode, and an empty
     * value selects record mode.
     */
    private String className;
    /**
     * From the "tag" extra, defaulting to 0. Only 1 and 2 change anything in resolveStatus; any
     * other value gives an empty title and leaves the views as initView set them.
     */
    private int tag;
    /**
     * Null when nothing was picked from the list or "其他" was picked; validateAndDeliver then needs
     * typed company text instead.
     */
    private LogisticsCompany selectedCompany; //选择的物流公司
    /**
     * Starts from the "args" extra in apply mode and is replaced by onActivityResult; applySticker
     * sends its id.
     */
    private QkUserAddress address;
    /**
     * Smaller of the rule's applyMax and daySurplusQuantity; it stays 0 unless apply mode calls
     * initQuantityLimits.
     */
    private int maxQuantity;
    private int minQuantity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touch_send_status;
    }

    @Override
    protected void initView() {
        topView.init(this, true);
        className =  getIntent().getStringExtra("class_name");
        tag = getIntent().getIntExtra("tag", 0);
        if (!StringUtil.isEmpty(className)) {
            topView.setTitleText(className);
        }
        // Both logistics fields start read-only. Only the tag 2 shipping branch (odd number) and a
        // "其他" pick in the company picker (company) make them editable.
        setCompanyEnabled(false);
        setOddNoEnabled(false);
        // Apply mode. A missing address extra leaves the name, mobile and address texts empty
        // rather than failing here.
        if ("申请贴纸".equals(className)) {
            address = (QkUserAddress) getIntent().getSerializableExtra("args");
            StickerRuleQuery stickerRuleQuery = (StickerRuleQuery) getIntent().getSerializableExtra("second_args");
            tvReceivePerson.setText(address != null ? address.getRealName(): "");
            receivePerson.setText(StringUtil.formatMobile(address != null ? address.getMobile(): ""));
            area.setText(address != null ? address.getDetailAddress(): "");
            iv1.setVisibility(View.VISIBLE);
            numUnit.setVisibility(View.GONE);
            applyNum.setVisibility(View.VISIBLE);
            SpanUtil.setText(next, "立即申请", true);

            // Besides the limits, this also rebinds the next button to submit the application.
            initQuantityLimits(stickerRuleQuery);
            rlAddress.setOnClickListener(this::openReceiveAddress);
        } else if (StringUtil.isEmpty(className)) {
            TouchApplyRecord touchApplyRecord = (TouchApplyRecord) getIntent().getSerializableExtra("second_args");
            // resolveStatus runs first because, while choosing the title, it also sets texts,
            // visibility and click handlers. The raw receiver mobile is then written unmasked
            // below.
            topView.setTitleText(resolveStatus(touchApplyRecord));
            tvReceivePerson.setText(touchApplyRecord.getReceiveName());
            receivePerson.setText(touchApplyRecord.getReceiveMobile());
            area.setText(touchApplyRecord.getAddress());
            // Count with the unit appended, for example 20 becomes "20张".
            numUnit.setText(touchApplyRecord.getApplyNum() + "张");
        }
    }

    /**
     * 选择收获地址
     */
    private void openReceiveAddress(View v) {
        // Request code 111 is matched, together with result code 123, in onActivityResult.
        startActivityForResult(new Intent(this, RecyclerAutoActivity.class).putExtra("class_name","收货地址"),
                111);
    }

    private void setCompanyEnabled(boolean enabled) {
        company.setEnabled(enabled);
    }

    private void setOddNoEnabled(boolean enabled) {
        oddNo.setEnabled(enabled);
    }

    /**
     * Maps a record to a title text and, as a side effect, lays out the screen and wires buttons
     * for that state. With tag 1 it switches on applyStatus 1 to 5; with tag 2 it checks pairs of
     * applyStatus and deliveryStatus. Anything unmatched returns "". Example: tag 2 with
     * applyStatus 1 and deliveryStatus 0 shows the shipping form, enables the odd-number field and
     * returns "发货".
     */
    private String resolveStatus(TouchApplyRecord item) {
        if (tag == 1) {
            switch (item.getApplyStatus()) {
                case 1:
                    TouchUtil.setMargins(info, 0, 205, 0, 0);
                    SpanUtil.setText(info, "您的申请还在审核中，请耐心等待！", true);
                    SpanUtil.setText(next, "撤销", true);
                    // Both revoke handlers, here and for status 2, end in the same revokeApply
                    // call.
                    next.setOnClickListener(v -> onRevokeFromReview(item, v));
                    return "审核中";
                case 2:
                    TouchUtil.setMargins(info, 0, 90, 0, 0);
                    SpanUtil.setText(info, "碰一碰贴纸暂未发货，请耐心等待！", true);
                    SpanUtil.setText(next, "撤销", true);
                    next.setOnClickListener(v -> onRevokeFromPending(item, v));
                    return "未发货";
                case 3:
                    // Shows the stored company and tracking number; both fields stay read-only
                    // because initView disabled them.
                    llExpress.setVisibility(View.VISIBLE);
                    company.setText(item.getLogisticsCompany());
                    oddNo.setText(item.getLogisticsNum());
                    info1.setText("碰一碰贴纸已发货，请注意查收！");
                    return "已发货";
                case 4:
                    TouchUtil.setMargins(info, 0, 205, 0, 0);
                    SpanUtil.setText(info, item.getMessage(), true);
                    return "已驳回";
                case 5:
                    TouchUtil.setMargins(info, 0, 205, 0, 0);
                    SpanUtil.setText(info, "您已撤销此次申请！", true);
                    return "已撤销";
            }
        } else if (tag == 2){
            // Not yet approved and not delivered: only the card-making button is offered.
            if (item.getApplyStatus() == 0 && item.getDeliveryStatus() == 0) {
                TouchUtil.setMargins(next, 0, 193, 0, 0);
                SpanUtil.setText(next, "开始制卡", true);
                next.setOnClickListener(v -> openNfcActivity(item, v));
                return "制卡";
            } else if (item.getApplyStatus() == 1 && item.getDeliveryStatus() == 0) {
                llExpress.setVisibility(View.VISIBLE);
                rlSelect.setVisibility(View.VISIBLE);
                llInfo1.setVisibility(View.VISIBLE);
                info1.setVisibility(View.GONE);
                // The typed-company row stays hidden until "其他" is chosen in the picker.
                rlCompany.setVisibility(View.GONE);
                show.setVisibility(View.VISIBLE);
                // The receiver mobile starts unmasked, because initView writes it after this
                // method returns, so the first tap masks it.
                show.setOnClickListener(v -> toggleReceiveMobile(item, v));
                SpanUtil.setText(send, "发货", true);
                send.setOnClickListener(v -> validateAndDeliver(item, v));
                oddNo.setText(item.getLogisticsNum());
                info1.setText("碰一碰贴纸已发货，请注意查收！");
                rlSelect.setOnClickListener(this::showCompanyPicker);
                // Lets the tracking number be typed before delivering.
                setOddNoEnabled(true);
                return "发货";
            } else if (item.getApplyStatus() == 1 && item.getDeliveryStatus() == 1) {
                llExpress.setVisibility(View.VISIBLE);
                company.setText(item.getLogisticsCompany());
                oddNo.setText(item.getLogisticsNum());
                info1.setText("碰一碰贴纸已发货，请注意查收！");
                return "已发货";
            }
        }
        return "";
    }

    private void onRevokeFromReview(TouchApplyRecord item, View v) {
        revokeApply(item);
    }

    private void onRevokeFromPending(TouchApplyRecord item, View v) {
        revokeApply(item);
    }

    private void openNfcActivity(TouchApplyRecord item, View v) {
        // Passes the record's apply number, not its id, under "args".
        startActivity(new Intent(this, TouchNfcActivity.class).putExtra("args", item.getApplyNo()));
    }

    /**
     * Treats text containing "****" as masked and restores the raw number with the ic_yincang
     * icon; otherwise it masks through formatMobile and switches to ic_xianshi. Empty text leaves
     * everything unchanged.
     */
    private void toggleReceiveMobile(TouchApplyRecord item, View v) {
        if (!StringUtil.isEmpty(receivePerson.getText().toString())){
            if (receivePerson.getText().toString().contains("****")) {
                receivePerson.setText(item.getReceiveMobile());
                show.setImageResource(R.mipmap.ic_yincang);
            } else {
                receivePerson.setText(StringUtil.formatMobile(item.getReceiveMobile()));
                show.setImageResource(R.mipmap.ic_xianshi);
            }

        }
    }

    /**
     * Delivery proceeds when a list company was picked, or when "其他" was picked and the company
     * field holds non-blank text. Nothing picked (label not "其他") or "其他" with a blank field shows
     * the toast instead. The tracking number is not checked here.
     */
    private void validateAndDeliver(TouchApplyRecord item, View v) {
        if (selectedCompany == null && (!"其他".equals(companySelect.getText().toString().trim())
                || StringUtil.isEmpty(company.getText().toString().trim()))) {
            ToastUtil.show(this, "请输入物流公司的信息");
        } else {
            deliverSticker(item);
        }
    }

    private void showCompanyPicker(View v) {
        // The company list is fetched again every time the picker row is tapped.
        loadLogisticsCompanies();
    }

    /**
     * 发货
     * @param item
     */
    private void deliverSticker(TouchApplyRecord item) {
        Map<String, Object> params = new HashMap<>();
        // Sends the record's id, unlike the card-making screen, which receives the apply number.
        params.put("applyId", item.getId());
        // The name of the picked list entry wins when one is selected. Otherwise the typed
        // company text is sent.
        params.put("logisticsCompany", selectedCompany != null ?
                selectedCompany.getLogisticsCompany(): company.getText().toString().trim()); //快递公司是否为空
        params.put("logisticsNum", oddNo.getText().toString()); //物流单号
        NetWorks.stickerDelivery(params, new NorrovanObserver<Object>(this, true, true) {
            @Override
            public void onError(CommonData data) {
                AnalyticsTracker.trackCountWithError("appnfcSendCard", data.getMessage());
            }

            @Override
            public void onComplete() {
                AnalyticsTracker.trackCountWithError("appnfcSendCard", "SUCCESS");
                ToastUtil.show(TouchSendStatusActivity.this, "发货成功");
                // Posts "send_out" before closing so other listeners of EventObserver can react to
                // the delivery.
                EventObserver.getInstance().put("send_out");
                TouchSendStatusActivity.this.finish();
            }
        });
    }

    /**
     * 选择物流公司
     */
    private void loadLogisticsCompanies() {
        // Called with null parameters; the returned companies are shown by name in a bottom
        // picker.
        NetWorks.queryLogisticsCompany(null, new NorrovanObserver<LogisticsCompany>(this) {
            @Override
            public void onComplete(List<LogisticsCompany> result) {
                // Only names go to the dialog; the full result list is kept so a picked name can
                // be mapped back to its company object.
                List<String> companies = new ArrayList<>();
                for (LogisticsCompany company: result) {
                    companies.add(company.getLogisticsCompany());
                }
                BottomPicker2Dialog<String> pickerDialog = new BottomPicker2Dialog<>(companies,
                        this::onPickerChanged);
                pickerDialog.show(getSupportFragmentManager(), "");
                // A null value on dismiss means nothing was chosen, and onCompanySelected then
                // leaves every field unchanged.
                pickerDialog.setOnDismissListener(value -> onCompanySelected(result, value));
            }

            // Scrolling the picker does nothing; the choice is applied only when the dialog is
            // dismissed.
            private void onPickerChanged(String currentItemValue, int position) {
            }

            private void onCompanySelected(List<LogisticsCompany> result, String value) {
                if (value == null) {
                    return;
                }
                companySelect.setText(value);
                // "其他" clears any earlier pick and opens the editable company field with focus, so
                // validateAndDeliver falls back to the typed text.
                if ("其他".equals(companySelect.getText().toString())) {
                    selectedCompany = null;
                    rlCompany.setVisibility(View.VISIBLE);
                    setCompanyEnabled(true);
                    company.requestFocus();
                } else {
                    // The loop keeps the last entry whose name matches; if none matches,
                    // selectedCompany keeps its earlier value.
                    for (LogisticsCompany company: result) {
                        if (company.getLogisticsCompany().equals(value)) {
                            selectedCompany = company;
                        }
                    }
                    rlCompany.setVisibility(View.GONE);
                    setCompanyEnabled(false);
                }
            }
        });
    }

    private void revokeApply(TouchApplyRecord item) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", item.getId());
        NetWorks.stickerApplyRevoke(params, new NorrovanObserver<Object>(this, true, true) {
            @Override
            public void onError(CommonData data) {
                AnalyticsTracker.trackCountWithError("appnfcReturnApply", data.getMessage());
            }

            @Override
            public void onComplete() {
                AnalyticsTracker.trackCountWithError("appnfcReturnApply", "SUCCESS");
                // Posts the same "receive_address" key that a successful application posts.
                EventObserver.getInstance().put("receive_address");
                ToastUtil.show(TouchSendStatusActivity.this, "撤回成功");
                TouchSendStatusActivity.this.finish();
            }
        });
    }

    /**
     * Example: applyMax 100 and daySurplusQuantity 60 give maxQuantity 60. Both buttons move the
     * count in steps of 10.
     */
    private void initQuantityLimits(StickerRuleQuery stickerRuleQuery) {
        maxQuantity = stickerRuleQuery.getApplyMax() < stickerRuleQuery.getDaySurplusQuantity() ?
                stickerRuleQuery.getApplyMax(): stickerRuleQuery.getDaySurplusQuantity();
        minQuantity = stickerRuleQuery.getApplyMin();
        dNum.setOnClickListener(v -> decreaseQuantity(10, v));
        addNum.setOnClickListener(v -> increaseQuantity(10, v));
        next.setOnClickListener(this::onApplyClick);
    }

    /**
     * Parses the field through toNumberString and subtracts the step. Results below zero become
     * "0", for example 5 − 10 = −5 shows "0". minQuantity is not applied here; only checkQuantity
     * enforces it.
     */
    private void decreaseQuantity(int step, View v) {
        int size = Integer.valueOf(StringUtil.toNumberString(num.getText().toString())) - step;
        if (size < 0) {
            num.setText("0");
        } else {
            num.setText(String.valueOf(size));
        }
        // Moves the cursor to the end of the rewritten text.
        num.setSelection(StringUtil.isEmpty(num.getText().toString().trim()) ?
                0 : num.getText().toString().length());
    }

    /**
     * Going past maxQuantity shows a toast and writes back the value before the step. Example: max
     * 60 and text 55 give 65 > 60, so the field shows 55 again.
     */
    private void increaseQuantity(int step, View v) {
        int size = Integer.valueOf(StringUtil.toNumberString(num.getText().toString())) + step;
        if (size > maxQuantity) {
            ToastUtil.show(this, "不能超过可申请贴纸的最大数量");
            num.setText(String.valueOf(size - step));
        } else {
            num.setText(String.valueOf(size));
        }
        num.setSelection(StringUtil.isEmpty(num.getText().toString().trim()) ?
                0 : num.getText().toString().length());
    }

    private void onApplyClick(View v) {
        applySticker(address);
    }

    private void applySticker(QkUserAddress address) {
        if (checkQuantity()) {
            Map<String, Object> params = new HashMap<>();
            // Sends the field's raw text as the quantity, not the parsed number that checkQuantity
            // validated.
            params.put("quantity", num.getText().toString());
            params.put("addrId", address.getId());
            NetWorks.stickerApply(params, new NorrovanObserver<TouchApplyRecord>(this, true, true) {
                @Override
                public void onComplete(TouchApplyRecord r) {
                    AnalyticsTracker.trackCountWithError("appnfcApplyCard", "SUCCESS");
                    ToastUtil.show(TouchSendStatusActivity.this, "申请成功");
                    EventObserver.getInstance().put("receive_address");
                    TouchSendStatusActivity.this.finish();
                }

                @Override
                public void onError(CommonData data) {
                    AnalyticsTracker.trackCountWithError("appnfcApplyCard", data.getMessage());
                }
            });
        }
    }

    /**
     * Accepts counts from minQuantity to maxQuantity, both ends included, and checks the maximum
     * first. Example with min 10 and max 60: 60 passes, while 61 and 9 each show their toast and
     * return false.
     */
    private boolean checkQuantity() {
        int size = Integer.valueOf(StringUtil.toNumberString(num.getText().toString()));
        if (size > maxQuantity) {
            ToastUtil.show(this, "不能超过可申请贴纸的最大数量");
        } else if (size < minQuantity) {
            ToastUtil.show(this, "不能小于可申请贴纸的最小数量");
        } else {
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 123 for request 111 counts, and null data is ignored. Otherwise
        // the picked address replaces the one applySticker will send.
        if (resultCode == 123 && requestCode == 111) {
            if (data != null) {
                address = (QkUserAddress) data.getSerializableExtra("args");
                tvReceivePerson.setText(address.getRealName());
                receivePerson.setText(StringUtil.formatMobile(address.getMobile()));
                area.setText(address.getDetailAddress());
            }
        }
    }
}
