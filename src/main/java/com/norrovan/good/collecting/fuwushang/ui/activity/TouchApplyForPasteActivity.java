/*
 * Lets a user add a new delivery address, or edit and delete an existing one, and submits it
 * through NetWorks. initData picks the mode from the "args" extra: with no address the button
 * adds, and with one the form is pre-filled and the button saves. The province/city/county picker
 * replies through onActivityResult, which stores three Area values that buildParams prefers over
 * the edited address's own fields. After a successful add with tag 0, the address list is fetched,
 * and when it holds exactly one entry a sticker rule query decides whether to open
 * TouchSendStatusActivity.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress;
import com.norrovan.good.collecting.fuwushang.common.bean.StickerRuleQuery;
import com.norrovan.good.collecting.fuwushang.common.toolutil.PhoneNumberUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.TouchUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：地址添加页面
 */
public class TouchApplyForPasteActivity extends BaseActivity {

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.receive)
    EditText receive;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.address_detail)
    EditText addressDetail;
    @BindView(R.id.default_check)
    CheckBox defaultCheck;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(com.allhopes.amc.R.id.line1)
    View line1;
    @BindView(R.id.wide_line)
    View wideLine;
    @BindView(R.id.wide_line1)
    View wideLine1;

    /**
     * Set only by the picker result in onActivityResult; while null, buildParams falls back to the
     * matching fields of editingAddress. The same holds for cityArea and countyArea.
     */
    private Area provinceArea;
    private Area cityArea;
    private Area countyArea;
    private QkUserAddress editingAddress;//正在编辑的地址
    /**
     * Read from the "tag" extra only in add mode and defaults to 0; 2 changes the title, and 0
     * makes a successful add continue into loadSingleAddress instead of finishing.
     */
    private int sourceTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touch_apply_for_paste;
    }

    @Override
    protected void initData() {
        topView.init(this, true);
        // A null extra means add mode; a present one switches the whole screen to edit mode below.
        editingAddress = (QkUserAddress) getIntent().getSerializableExtra("args");
        if (editingAddress == null) {
            sourceTag = getIntent().getIntExtra("tag", 0);
            if(2 == sourceTag)
                topView.setTitleText("添加收货地址");
            else
                topView.setTitleText("添加地址");
            next.setOnClickListener(this::onAddClick);
        } else {
            topView.setTitleText("编辑收货地址");
            // Edit mode swaps the thin divider for the wide ones and reveals the delete row, then
            // fills the fields before the save and delete listeners are attached.
            line1.setVisibility(View.GONE);
            TouchUtil.setVisible(true, wideLine, wideLine1, rlDelete);
            fillForm();
            llEdit.setVisibility(View.VISIBLE);
            next.setText("保存");
            rlDelete.setOnClickListener(this::onDeleteClick);
            next.setOnClickListener(this::onSaveClick);
        }
        rlArea.setOnClickListener(this::onAreaClick);
    }

    /**
     * 点击添加按钮
     */
    private void onAddClick(View view) {
        saveAddress(false);
    }

    /**
     * 点击删除按钮
     */
    private void onDeleteClick(View view) {
        deleteAddress();
    }

    /**
     * 点击保存按钮
     */
    private void onSaveClick(View view) {
        saveAddress(true);
    }


    /**
     * 点击选择“省市区”
     */
    private void onAreaClick(View view) {
        // Starts the picker with request code 11; onActivityResult recognises the reply by result
        // code 11.
        startActivityForResult(new Intent(this, RecyclerAutoActivity.class).putExtra("class_name", "省市区选择"), 11);
    }

    /**
     * 创建参数集合
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("realName", receive.getText().toString());
        params.put("mobile", mobile.getText().toString());
        // Each area name and code comes from the freshly picked Area when one exists, otherwise
        // from editingAddress, so an edit that leaves the region untouched resends the stored
        // values. In add mode the region must already have been picked, since validateForm rejects
        // an empty area text and only onActivityResult fills it.
        params.put("province", provinceArea != null ? provinceArea.getAreaName() : editingAddress.getProvince());
        params.put("provinceCode", provinceArea != null ? provinceArea.getAreaCode() : editingAddress.getProvinceCode());
        params.put("city", cityArea != null ? cityArea.getAreaName() : editingAddress.getCity());
        params.put("cityCode", cityArea != null ? cityArea.getAreaCode() : editingAddress.getCityCode());
        params.put("county", countyArea != null ? countyArea.getAreaName() : editingAddress.getCounty());
        params.put("countyCode", countyArea != null ? countyArea.getAreaCode() : editingAddress.getCountyCode());
        params.put("address", addressDetail.getText().toString());
        params.put("zipCode", "");
        // The checkbox becomes an integer flag, 1 when checked and 0 otherwise.
        params.put("isDefault", defaultCheck.isChecked() ? 1 : 0);
        // In add mode there is no address number, so an empty string is sent.
        params.put("addressNo", editingAddress != null ? editingAddress.getAddressNo() : "");
        return params;
    }


    /**
     * 编辑地址时，填充表单
     */
    @SuppressLint("SetTextI18n")
    private void fillForm() {
        receive.setText(editingAddress.getRealName());
        mobile.setText(editingAddress.getMobile());
        // The three stored region names are joined with no separator, e.g. A, B and C show as ABC;
        // this also lets validateForm's area check pass without a new pick.
        area.setText(editingAddress.getProvince() + editingAddress.getCity() + editingAddress.getCounty());
        addressDetail.setText(editingAddress.getAddress());
        // The stored default flag is compared as the string "1"; any other value, including null,
        // leaves the box unchecked.
        defaultCheck.setChecked("1".equals(editingAddress.getIsDefault()));
    }


    /**
     * 保存地址
     */
    private void saveAddress(boolean edit) {
        // Validation runs first, so no request is sent for an incomplete form; validateForm has
        // already shown the failing field's message.
        if (!validateForm()) {
            return;
        }

        if (!edit) {
            NetWorks.addQkUserAddress(buildParams(), new NorrovanObserver<Object>(this, true, true) {
                @Override
                public void onError(CommonData data) {
                    ToastUtil.show(data.getMessage());
                }

                @Override
                public void onComplete() {
                    ToastUtil.show(TouchApplyForPasteActivity.this, "地址添加成功");
                    // Tag 0 continues to the single-address check, which may open the sticker
                    // application; every other tag just closes the page.
                    if(0 == sourceTag)
                        loadSingleAddress();
                    else
                        finish();
                }
            });
        } else {
            NetWorks.editQkUserAddress(buildParams(), new NorrovanObserver<Object>(this, true, true) {
                @Override
                public void onError(CommonData data) {
                    // The edit path records its outcome in analytics under appnfcAddressEdit, with
                    // either the error message or SUCCESS.
                    AnalyticsTracker.trackCountWithError("appnfcAddressEdit", data.getMessage());
                    ToastUtil.show(data.getMessage());
                }

                @Override
                public void onComplete() {
                    AnalyticsTracker.trackCountWithError("appnfcAddressEdit", "SUCCESS");
                    ToastUtil.show(TouchApplyForPasteActivity.this, "地址保存成功");
                    finish();
                }
            });
        }
    }

    /**
     * 若当前只有一个地址,则验证后跳转到“申请贴纸”页,否则关闭当前页面
     */
    public void loadSingleAddress() {
        // Fetches all addresses with no parameters. Exactly one means the address just added is
        // the only one, so it goes straight to the sticker rule check; zero or several close the
        // page.
        NetWorks.listQkUserAddress(null, new NorrovanObserver<QkUserAddress>(this) {
            @Override
            public void onComplete(List<QkUserAddress> data) {
                if (data.size() == 1)
                    checkStickerRule(data.get(0));
                else
                    finish();
            }
        });
    }

    /**
     * 申请前验证
     */
    private void checkStickerRule(QkUserAddress userAddress) {
        NetWorks.querySticker(null, new NorrovanObserver<StickerRuleQuery>(this) {
            @Override
            public void onComplete(StickerRuleQuery data) {
                showStickerResult(data);
            }

            public void showStickerResult(StickerRuleQuery data) {
                // canApply 0 shows the server message and keeps the page open; 1 passes the
                // address and the rule result as "args" and "second_args" to
                // TouchSendStatusActivity and finishes; any other value does nothing.
                if (data.getCanApply() == 0) {//申请不通过
                    ToastUtil.show(context, data.getMessage());
                } else if (data.getCanApply() == 1) {//申请通过
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("args", userAddress);
                    bundle.putSerializable("second_args", data);
                    context.startActivity(new Intent(context, TouchSendStatusActivity.class).putExtra("class_name", "申请贴纸").putExtras(bundle));
                    finish();
                }
            }
        });
    }

    /**
     * 表单验证
     */
    private boolean validateForm() {
        // Checks run in display order and stop at the first failure, which shows its message and
        // returns false. The mobile number is trimmed, must be exactly 11 characters and must also
        // pass PhoneNumberUtils.isValidPhone, so " 13800138000 " passes the length test while the
        // 10-digit "1380013800" fails it.
        if (StringUtil.isEmpty(receive.getText().toString())) {
            showMessage("请填写收货人姓名！");
            return false;
        } else if (StringUtil.isEmpty(mobile.getText().toString())) {
            showMessage("请填写手机号！");
            return false;
        } else if (mobile.getText().toString().trim().length() != 11 || !PhoneNumberUtils.isValidPhone(mobile.getText().toString().trim())) {
            showMessage("请填写正确的手机号！");
            return false;
        } else if (StringUtil.isEmpty(area.getText().toString())) {
            showMessage("请选择所在地区！");
            return false;
        } else if (StringUtil.isEmpty(addressDetail.getText().toString())) {
            showMessage("请填写详细地址！");
            return false;
        }
        return true;
    }


    /**
     * 删除地址
     */
    private void deleteAddress() {
        // Only the stored addressNo is sent. This is reached only from the delete row, which is
        // shown and wired only in edit mode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("addressNo", editingAddress.getAddressNo());
        NetWorks.deleteQkUserAddress(params, new NorrovanObserver<Object>(this) {
            @Override
            public void onComplete() {
                ToastUtil.show(TouchApplyForPasteActivity.this, "地址删除成功");
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's reply is recognised by result code 11, not by the request code, and a null
        // Intent is ignored. All three Area extras are read and their names joined into the area
        // text; from then on the stored objects take precedence in buildParams.
        if (resultCode == 11 && data != null) {
            provinceArea = (Area) data.getSerializableExtra("province");
            cityArea = (Area) data.getSerializableExtra("city");
            countyArea = (Area) data.getSerializableExtra("county");
            area.setText(provinceArea.getAreaName() + cityArea.getAreaName() + countyArea.getAreaName());
        }
    }
}
