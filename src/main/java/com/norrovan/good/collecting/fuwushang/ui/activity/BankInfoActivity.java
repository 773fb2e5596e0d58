/*
 * Collects the settlement bank card for a merchant application, or replaces the card of an
 * existing account when the launching intent carries a non-empty "actionType". The card photo
 * comes from a scanner through CardScanManager. A request 103 result is handed to that helper, and
 * its callback decodes the image, stores it in image slot 3 and sends it to server OCR, which
 * fills the bank name and card number. Province/city and branch are picked in SelectedAreaActivity
 * and SelectedBankActivity, both returning under request code 101. Submitting either saves the
 * fields into the shared MerchantAddInfo draft and moves on, or fetches a token and posts the card
 * change.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;
import com.norrovan.good.collecting.fuwushang.common.bean.BankTypeListAll;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.MAddInfoImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantAddInfo;
import com.norrovan.good.collecting.fuwushang.common.bean.OcrBankCardForServerProvider;
import com.norrovan.good.collecting.fuwushang.common.bean.SubBank;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.CardScanManager;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.StepLineView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.listener.OnViewClickListener;
import com.linkface.ocr.bankcard.LFBankCardScan;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class BankInfoActivity extends BaseActivity {
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.bank_im)
    ImageView bankIm;
    @BindView(R.id.ll_edit_account)
    LinearLayout llEditAccount;// 修改账户
    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.edit_idcard)
    TextView editIdcard;
    @BindView(R.id.jiesuanka)
    EditText etBankcardno;
    @BindView(R.id.jiesuanyinhang)
    EditText etBankName;// 开户银行
    @BindView(R.id.phone_nu)
    EditText etBankPhonenum;
    @BindView(R.id.province_nam)
    TextView tvProvince_name;
    @BindView(R.id.bank_name)
    TextView tvBank_name;// 支行名称
    @BindView(R.id.btn_sum)
    Button btnSms;
    @BindView(R.id.step_line_view)
    StepLineView stepLineView;
    @BindView(R.id.bank_s)
    RelativeLayout bank_s;// 支行
    @BindView(R.id.province_s)
    RelativeLayout province_s;// 省市

    /**
     * Shared application draft: setupViews reads it to prefill the form, and OCR results and the
     * new-application submit write back into it.
     */
    private MerchantAddInfo merchantAddInfo = MerchantAddInfo.getAddInfo();

    /**
     * Set only from a type "1" result of the area picker; submit refuses to continue while either
     * province or city is null.
     */
    private Area province;
    private Area city;
    /**
     * Static, so the picked branch and bank type outlive this activity instance and can prefill
     * tvBank_name on a later visit. A new province/city choice resets both to null, and so does
     * onBackPressed in change mode.
     */
    static SubBank subBank;
    static BankTypeListAll bankType;
    private Bitmap bankBitmap;
    private String bankName, bankAccountNo, mobile;// 开户银行、结算卡卡号、手机号码
    /**
     * Base64 text of the card photo that is sent to OCR; in the new-application flow, submit stops
     * while it is empty.
     */
    private String bankImageData;// 银行卡图片数据
    /**
     * Read once in setupViews; it also decides which page name onDestroy closes.
     */
    private String actionType;// 非空时为变更结算卡

    /**
     * Passed to stepLineView in initListener; the step line itself is hidden in change mode.
     */
    private final int stepNumber = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    protected void initData() {

        AnalyticsTracker.trackCount("appRealnameBank");

        // The scanner instance is obtained here and released in onDestroy with releaseIDCardScan.
        LFBankCardScan.getInstance();

        photoHelper = CardScanManager.getInstance();
        // loadCapturedPhoto is reached only through this callback, so it must be registered before
        // a scan is started from bank_im.
        photoCallback = new PhotoResultListener();
        photoHelper.setCallback(photoCallback);

        setupViews();
    }

    @Override
    protected void initListener() {
        stepLineView.setStep(stepNumber);
    }

    private void setupViews() {
        actionType = getIntent().getStringExtra("actionType");
        // 关闭,返回按钮点击
        topView.setOnclick(clickListener);
        bankName = merchantAddInfo.getBankName();
        bankAccountNo = merchantAddInfo.getBankAccountNo();
        mobile = merchantAddInfo.getMobile();
        // Restores an earlier captured photo from key 3 of the shared image store, the same key
        // loadCapturedPhoto writes, so a return to this step shows the old card and passes the
        // photo check on submit.
        if (MAddInfoImage.getAddInfo().getImgSparse().size() > 0) {
            if (MAddInfoImage.getAddInfo().getImgSparse().get(3) != null) {
                bankBitmap = MAddInfoImage.getAddInfo().getImgSparse().get(3).getBitmap();
                bankImageData = MAddInfoImage.getAddInfo().getImgSparse().get(3).getImg();
            }
        }
        //变更结算卡
        if (!StringUtil.isEmpty(actionType)) {
            // Change mode shows the formatted account name and ID number of the logged-in
            // provider, relabels the button and hides the step line. It does not prefill the bank
            // fields from the draft.
            if (null != GlobalState.providerInfo) {
                editName.setText(StringUtil.formatName(GlobalState.providerInfo.getBankAccountName()));
                editIdcard.setText(StringUtil.formatIdCard(GlobalState.providerInfo.getIdCardNo()));
            }
            llEditAccount.setVisibility(View.VISIBLE);
            btnSms.setText("确定更换");
            stepLineView.setVisibility(View.GONE);

            PageTracker.onPageStart("变更结算卡");
        }

        // New-application mode prefills each field only when the draft holds a non-empty value;
        // otherwise the layout's own text stays.
        if (StringUtil.isEmpty(actionType)) {
            PageTracker.onPageStart("拍摄银行卡");
            if (!StringUtil.isEmpty(bankName)) {
                etBankName.setText(bankName);
            }
            if (!StringUtil.isEmpty(bankAccountNo)) {
                etBankcardno.setText(bankAccountNo);
            }
            if (!StringUtil.isEmpty(mobile)) {
                etBankPhonenum.setText(mobile);
            }
            if (bankBitmap != null) {
                bankIm.setImageBitmap(bankBitmap);
            }
            if (city != null) {
                tvProvince_name.setText(city.getAreaName());
            }
            if (subBank != null) {
                tvBank_name.setText(subBank.getBankName());
            }
        }
        btnSms.setOnClickListener(clickListener);
        bankIm.setOnClickListener(clickListener);
        bank_s.setOnClickListener(clickListener);
        province_s.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        // Closes the same page name that setupViews opened, choosing it again from actionType.
        if(!StringUtil.isEmpty(actionType)) {
            PageTracker.onPageEnd("变更结算卡");
        }else {
            PageTracker.onPageEnd("拍摄银行卡");
        }
        LFBankCardScan.releaseIDCardScan();
        // Removing the callback stops the singleton scan helper from calling back into a destroyed
        // activity.
        if (photoHelper != null) {
            photoHelper.clearCallback(photoCallback);
        }
        super.onDestroy();
    }

    private OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.btn_sum:
                    // Checks run in order and stop at the first failure: the photo (new mode
                    // only), then the three text fields, then province and city, then branch and
                    // bank type.
                    if (StringUtil.isEmpty(actionType) && StringUtil.isEmpty(bankImageData)) {
                        showToast("请拍摄银行卡照片！");
                        return;
                    }
                    if (StringUtil.isEmpty(etBankName.getText().toString())
                            || StringUtil.isEmpty(etBankcardno.getText().toString())
                            || StringUtil.isEmpty(etBankPhonenum.getText().toString())) {
                        showToast("信息未填写完毕！");
                        return;
                    }
                    if (null == province || null == city) {
                        showToast("请先选择省市区");
                        return;
                    }
                    if (null == subBank || null == bankType) {
                        showToast("请先选择银行");
                        return;
                    }
                    if (!StringUtil.isEmpty(actionType)) {//变更结算卡
                        showProgress();
                        // Change mode first asks for a token with the argument "42". On success,
                        // submitCardEdit posts the change. On failure, a forced logout goes to
                        // login, any other cause is shown as a toast, and the loading dialog is
                        // closed.
                        ShangFuTongApplication.globalNetCall.requestAgentToken("42", new ServerRequester.ResultCallback() {
                            @Override
                            public void onData(Object data) {
                                submitCardEdit((String) data);
                            }

                            @Override
                            public void onFailure(boolean isForceOut, String cause) {
                                if (isForceOut)
                                    backToLogin();
                                else
                                    showToast(cause);
                                dismissLoadingDialog();
                            }
                        });
                        return;
                    }
                    // New mode copies the fields into the draft and opens MerchantAddNetActivity
                    // with flag 0.
                    navigateTo(MerchantAddNetActivity.class, 0);
                    break;
                case R.id.bank_s:
                    // Choosing a branch needs the bank name and card number to be typed and a city
                    // to be chosen; the picker receives that city as "selectedCity".
                    if (StringUtil.isEmpty(etBankName.getText().toString())
                            || StringUtil.isEmpty(etBankcardno.getText().toString())) {
                        return;
                    }
                    if (null != city && null != city) {
                        navigateTo(SelectedBankActivity.class, 1);
                    } else {
                        showToast("请先选择省市区");
                    }
                    break;
                case R.id.province_s:
                    // The area picker returns through request 101 with type "1", which also clears
                    // any branch already chosen.
                    if (StringUtil.isEmpty(etBankName.getText().toString())
                            || StringUtil.isEmpty(etBankcardno.getText().toString())) {
                        showToast("请填写银行卡号和名称");
                        return;
                    }
                    navigateTo(SelectedAreaActivity.class, 2);
                    break;
                case R.id.bank_im:
                    // 扫描银行卡
                    openPhotoPicker();
                    break;
            }
        }
    };

    /**
     * Builds the request from the form text plus the codes and names of the picked bank type,
     * branch, province and city. All four must be non-null, which the submit checks ensure before
     * the token call.
     */
    private void submitCardEdit(String token) {
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("bankCardNo", etBankcardno.getText().toString());
        map.put("bankCode", bankType.getTypeCode());
        map.put("bankProvince", province.getAreaName());
        map.put("bankCity", city.getAreaName());
        map.put("bankName", bankType.getTypeName()); //结算银行
        map.put("bankSubName", subBank.getBankName());
        map.put("bankChannelNo", subBank.getBankChannelNo());
        map.put("cityCode", city.getAreaCode());
        map.put("provinceCode", province.getAreaCode());
        map.put("bankReserveMobile", etBankPhonenum.getText().toString());
        map.put("token", token);

        // The response is cast to CommonData and its message is sent to analytics. Only code "00"
        // shows the message and leaves through onBackPressed; any other code keeps the page open
        // with nothing shown here.
        NetWorks.HsyServerProviderSettlementCardEdit(map, new CommonObserver(this) {
            @Override
            public void onNext(Object response) {
                CommonData cardEdit = (CommonData) response;
                handleResult(cardEdit);
            }

            public void handleResult(CommonData cardEdit) {
                AnalyticsTracker.trackCountWithError("appAddcardJS", cardEdit.getMessage());
                if ("00".equals(cardEdit.getCode())) {
                    showToast(cardEdit.getMessage());
                    onBackPressed();
                }

            }
        });
    }

    /**
     * flag 1 opens the branch picker with the city and waits for a 101 result, flag 2 waits for
     * 101 with no extras, and flag 0 saves the draft and starts the next step without waiting for
     * a result. Any other value starts nothing.
     */
    private void navigateTo(Class activityClass, int flag) {
        Intent intent = new Intent(this, activityClass);
        if (flag == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedCity", city);
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        } else if (flag == 2) {
            startActivityForResult(intent, 101);
        } else if (flag == 0) {
            merchantAddInfo.setBankName(etBankName.getText().toString());
            merchantAddInfo.setBankAccountNo(etBankcardno.getText().toString());
            merchantAddInfo.setMobile(etBankPhonenum.getText().toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("merchantProvinceBank", province);
            bundle.putSerializable("merchantCity", city);
            bundle.putSerializable("bankType", bankType);
            bundle.putSerializable("subBank", subBank);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private CardScanManager photoHelper;
    private PhotoResultListener photoCallback;

    /**
     * Sends bankImageData as a jpg to OCR. If either the bank name or the card number comes back
     * empty, the user is asked to type them; otherwise both go into the draft and into the two
     * edit fields.
     */
    private void recognizeBankCard() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("accessName", "qk");
        map.put("extension", "jpg");
        map.put("image", bankImageData);
        NetWorks.OcrBankCardForServerProvider(map, new NorrovanObserver<OcrBankCardForServerProvider>(this) {

            @Override
            public void onComplete(OcrBankCardForServerProvider response) {
                OcrBankCardForServerProvider info = response;
                if (StringUtil.isEmpty(info.getBankName()) || StringUtil.isEmpty(info.getCardNumber())) {
                    showToast("请手动输入");
                } else {
                    merchantAddInfo.setBankName(info.getBankName());
                    merchantAddInfo.setBankAccountNo(info.getCardNumber());
                    handleOcrResult(info);
                }

            }

            public void handleOcrResult(OcrBankCardForServerProvider info) {
                etBankName.setText(info.getBankName());
                etBankcardno.setText(info.getCardNumber());
            }
        });
    }

    /**
     * Opens login, then finishes every activity tracked by AppManager.
     */
    void backToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    private void openPhotoPicker() {
        // 103 is the request code that onActivityResult hands back to the helper.
        photoHelper.startBankCardScan(this, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 103 is the scanner and 2 carries a file path to decode. Request 101 is a picker
        // result, used only with RESULT_OK (-1).
        if (requestCode == 103) {
            photoHelper.handleScanResult(this, requestCode, resultCode, data);
        } else if (requestCode == 2) {
            // 按返回的文件路径加载图片
            String path = data.getStringExtra("data");
            FileInputStream ims;
            try {
                ims = new FileInputStream(path);
                // These options cut memory. RGB_565 takes 2 bytes per pixel instead of 4, and
                // inSampleSize 4 divides each side by 4, so a 4000x3000 file decodes to 1000x750,
                // a sixteenth of the pixels.
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // 100 * 1024 = 102400 bytes of temporary decode buffer.
                opt.inTempStorage = new byte[100 * 1024];
                opt.inPreferredConfig = Bitmap.Config.RGB_565; // 降低图片从ARGB888到RGB565

                opt.inPurgeable = true;

                // 按1/4采样缩小图片
                opt.inSampleSize = 4;
                opt.inInputShareable = true;

                bankBitmap = BitmapFactory.decodeStream(ims, null, opt);
                if (null != bankBitmap) {
                    // The view gets the bitmap returned by rotateBitmap, while the decoded bitmap
                    // itself is what gets encoded and sent to OCR.
                    bankIm.setImageBitmap(ImageUtils.rotateBitmap(-1, bankBitmap));
                    bankImageData = ImageUtils.compressBitmapToBase64(bankBitmap);

                    // 识别图片
                    recognizeBankCard();
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 101 && resultCode == -1) {
            Bundle bundle = data.getExtras();
            // Type "1" comes from the area picker, and the new city clears the branch and bank
            // type because the branch list was picked for the old city. Type "2" comes from the
            // bank picker and sets both.
            if (bundle.getString("type").equals("1")) {
                province = (Area) bundle.get("selectedProvince");
                city = (Area) bundle.get("selectedCity");
                tvProvince_name.setText(city.getAreaName());
                subBank = null;
                bankType = null;
                tvBank_name.setText("");
            } else if (bundle.getString("type").equals("2")) {
                subBank = (SubBank) bundle.get("selectedSubBank");
                bankType = (BankTypeListAll) bundle.get("selectedBankType");
                tvBank_name.setText(subBank.getBankName());
            }
        }
    }

    private void loadCapturedPhoto() {
        try {
            // Decodes the scanner's raw bytes at full size, then stores the bitmap and its Base64
            // text under key 3 with tag "3" before running OCR. A null image or a failed decode
            // leaves the previous photo in place.
            byte[] imgData = (byte[]) photoHelper.getCapturedImage();
            if (null != imgData) {
                bankBitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);

                if (null != bankBitmap) {
                    bankIm.setImageBitmap(bankBitmap);
                    bankImageData = ImageUtils.compressBitmapToBase64(bankBitmap);
                    MAddInfoImage.getAddInfo().getImgSparse().put(3, new MImage(bankBitmap, bankImageData, "3"));
                    // 识别图片
                    recognizeBankCard();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Bridges the scan helper's callback to loadCapturedPhoto; the which argument is not used.
     */
    private class PhotoResultListener implements CardScanManager.ScanCallback {

        @Override
        public void onScanResult(int which) {
            loadCapturedPhoto();
        }

    }

    @Override
    public void onBackPressed() {
        // New mode keeps the typed values in fields. Change mode clears the photo, area and bank
        // choices, including the static branch and bank type, so none of them carries into a later
        // visit. In both modes the page is then removed through AppManager.
        if (StringUtil.isEmpty(actionType)) {
            mobile = etBankPhonenum.getText().toString();
            bankAccountNo = etBankcardno.getText().toString();
            bankName = etBankName.getText().toString();
        } else {
            bankBitmap = null;
            bankImageData = "";
            city = null;
            province = null;
            subBank = null;
            bankType = null;
        }

        AppManager.getAppManager().removeActivity(this);
    }
}
