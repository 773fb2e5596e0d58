/*
 * Final review and submit step of the merchant data entry flow: it shows the collected photos and
 * the personal and bank details, and it lets the user change the bank region or branch before
 * submitting. Photos come from the MAddInfoImage singleton's sparse array and text fields from the
 * MerchantAddInfo singleton, while region, branch and bank type arrive as intent extras.
 * Submitting runs two chained requests: getToken fetches a token, and on success it calls
 * doAppMerchantJoinAdd. That method builds a signed request and, on success, clears the shared
 * flow state, closes the earlier flow screens and opens the result screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderInfoSupplyBean;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;
import com.norrovan.good.collecting.fuwushang.common.bean.BankTypeListAll;
import com.norrovan.good.collecting.fuwushang.common.bean.MAddInfoImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantAddInfo;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantImage;
import com.norrovan.good.collecting.fuwushang.common.bean.SimpleBean;
import com.norrovan.good.collecting.fuwushang.common.bean.SubBank;
import com.norrovan.good.collecting.fuwushang.common.bean.TokenBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.GridViewAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.ScrollviewGridView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 服务商资料录入
 *
 */
public class MerchantAddNetActivity extends BaseActivity implements View.OnClickListener {

    TextView name,phone_nu,bank_name,sex,bank_num,card_num,province_bank_,bank_na;
    private ImageView people_check,card_check,bank_check,people_fc,card_fc;
    ScrollviewGridView gridview;
    TopView topView;
    LinearLayout topv, provinceBank, bankCs;
    TextView cardNum, bankNum, bankNa, phoneNu, provinceBankName, bankName;
    ImageView image0;
    /**
     * Grid items in display order: face and handhold photos when present, then ID card front, back
     * and bank card.
     */
    private List<SimpleBean> listImage;
    private SimpleBean FsimpleBean;
    /**
     * Selected sub-branch; it is set to null whenever the region changes, which blocks submitting
     * until a new branch is picked.
     */
    private SubBank merchantBank;
    private Area merchantCityBank,merchantProvinceBank;
    /**
     * Read only from the launching intent; region and branch picks do not change it, so the name
     * and code from the intent are what get submitted.
     */
    private BankTypeListAll bankType;//银行信息
    /**
     * Image payload rebuilt on each submit; it is cleared first so a repeated submit does not
     * append duplicates.
     */
    private List<MerchantImage> list = new ArrayList<>();
    protected Dialog dialog = null;//弹出窗
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_merchant_add_net);
        try {
            // Clears leftover files under the app's external storage folder before the screen is
            // built; any failure is ignored so the screen still opens.
            String disrpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/";
            FileUtils.deleteFile(disrpath);
        } catch (Exception e) {
        }
        initViews();
    }

    private void initViews() {
        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(this);

        findViewById(R.id.province_bank).setOnClickListener(this);
        findViewById(R.id.bank_cs).setOnClickListener(this);
        findViewById(R.id.btn_sum).setOnClickListener(this);

        gridview = (ScrollviewGridView) findViewById(R.id.gridview);
        name = (TextView) findViewById(R.id.name);//个人姓名
        phone_nu = (TextView) findViewById(R.id.phone_nu);//个人电话
        bank_name = (TextView) findViewById(R.id.bank_name);//银行
        sex = (TextView) findViewById(R.id.sex);//性别

        bank_num = (TextView) findViewById(R.id.bank_num);//银行号码
        card_num = (TextView) findViewById(R.id.card_num);//身份证号码
        province_bank_ = (TextView) findViewById(R.id.province_bank_name);//省市
        bank_na = (TextView) findViewById(R.id.bank_na);//结算银行

        people_check = (ImageView) findViewById(R.id.people_check);
        card_check = (ImageView) findViewById(R.id.card_check);
        bank_check = (ImageView) findViewById(R.id.bank_check);
        people_fc = (ImageView) findViewById(R.id.people_fc);
        card_fc = (ImageView) findViewById(R.id.card_fc);

        listImage = new ArrayList<>();
        // Slots 5 and 6 are optional and checked independently; slot 6 supplies a ready Bitmap,
        // while the other slots hold Base64 text that is decoded.
        if (MAddInfoImage.getAddInfo().getImgSparse().get(6) != null) {
            FsimpleBean = new SimpleBean();
            FsimpleBean.setImageview(MAddInfoImage.getAddInfo().getImgSparse().get(6).getBitmap());
            FsimpleBean.setText(getString(R.string.camera_pic_face));
            listImage.add(FsimpleBean);
        }
        if (MAddInfoImage.getAddInfo().getImgSparse().get(5) != null) {
            FsimpleBean = new SimpleBean();
            FsimpleBean.setImageview(ImageUtils.decodeBase64Bitmap(MAddInfoImage.getAddInfo().getImgSparse().get(5).getImg()));
            FsimpleBean.setText(getString(R.string.camera_pic_handhold));
            listImage.add(FsimpleBean);
        }
        // Slots 0, 1 and 3 are read without a null check, so they must be filled before this
        // screen opens.
        FsimpleBean = new SimpleBean();
        FsimpleBean.setImageview(ImageUtils.decodeBase64Bitmap(MAddInfoImage.getAddInfo().getImgSparse().get(0).getImg()));
        FsimpleBean.setText(getString(R.string.camera_pic_idcard_z));
        listImage.add(FsimpleBean);
        FsimpleBean = new SimpleBean();
        FsimpleBean.setImageview(ImageUtils.decodeBase64Bitmap(MAddInfoImage.getAddInfo().getImgSparse().get(1).getImg()));
        FsimpleBean.setText(getString(R.string.camera_pic_idcard_f));
        listImage.add(FsimpleBean);
        FsimpleBean = new SimpleBean();
        FsimpleBean.setImageview(ImageUtils.decodeBase64Bitmap(MAddInfoImage.getAddInfo().getImgSparse().get(3).getImg()));
        FsimpleBean.setText(getString(R.string.camera_pic_bankcard));
        listImage.add(FsimpleBean);
        GridViewAdapter gridViewAdapter = new GridViewAdapter(this, listImage);
        gridview.setAdapter(gridViewAdapter);

        Intent intent = getIntent();
        name.setText(MerchantAddInfo.getAddInfo().getIdCardName());
        phone_nu.setText(MerchantAddInfo.getAddInfo().getMobile());
        bank_na.setText(MerchantAddInfo.getAddInfo().getBankName());
        bank_num.setText(MerchantAddInfo.getAddInfo().getBankAccountNo());
        card_num.setText(MerchantAddInfo.getAddInfo().getIdCardNo());
        sex.setText(MerchantAddInfo.getAddInfo().getGender());

        // The intent must carry these four extras; the city name and the branch name fill the two
        // editable rows.
        Bundle bundle = intent.getExtras();
        merchantProvinceBank = (Area) bundle.get("merchantProvinceBank");
        merchantCityBank = (Area) bundle.get("merchantCity");
        merchantBank = (SubBank) bundle.get("subBank");
        bankType = (BankTypeListAll) bundle.get("bankType");
        province_bank_.setText(merchantCityBank.getAreaName());
        bank_name.setText(merchantBank.getBankName());
    }



    @Override
    public void onClick(View v) {
        // Back, region selection, branch selection and submit share this handler; both selections
        // use request code 101 and are told apart in onActivityResult by the returned type extra.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
//修改银行
            case R.id.bank_cs:
                // The branch list depends on the region, so picking a branch needs both province
                // and city first.
                if (merchantProvinceBank == null || merchantCityBank == null) {
                    ToastUtil.showShortToast(this,"请先选择省市区");
                } else {
                    startActivitys(SelectedBankActivity.class, 1);
                }
                break;
//修改省
            case R.id.province_bank:
                startActivitys(SelectedAreaActivity.class, 2);
                break;
            case R.id.btn_sum:
                // Only the branch is checked here; it is null after a region change, which forces
                // a new branch pick.
                if (merchantBank == null) {
                    ToastUtil.showShortToast(this,"请先选择开户支行");
                } else {
                    getToken();
                }
                break;
        }
    }
    /**
     * Forwards to onClick with the given view.
     */
    void onBtnSmsClick(View v) {
        onClick(v);
    }

    /**
     * type 1 opens bank selection and passes the current province and city; other types start
     * without extras. Every launch uses request code 101.
     */
    private void startActivitys(Class aClass, int type) {
        Intent intent = new Intent(this, aClass);
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("merchantProvince", merchantProvinceBank);
            bundle.putSerializable("selectedCity", merchantCityBank);
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a back press on a picker, leave the current selections
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bundle bundle = data.getExtras();
        // type "1" is a region result: province and city are replaced and the branch is cleared
        // because it belongs to the old region. type "2" replaces only the branch.
        if (data.getStringExtra("type").equals("1")) {
            merchantProvinceBank = (Area) bundle.get("selectedProvince");
            merchantCityBank = (Area) bundle.get("selectedCity");
            province_bank_.setText(merchantCityBank.getAreaName());
            merchantBank = null;
            bank_name.setText("");
        } else if (data.getStringExtra("type").equals("2")) {
            merchantBank = (SubBank) bundle.get("selectedSubBank");
            bank_name.setText(merchantBank.getBankName());
        }
    }



    /**
     * 获取token
     * */
    private void getToken() {
        // On a successful token the dialog stays up; doAppMerchantJoinAdd shows it again and its
        // onCompleted dismisses it. The error branches dismiss it here.
        showLoadingDialog();
        final Map<String, String> map = new HashMap<>();
        String sessionId = GlobalState.userInfo.getSessionId();
        map.put("sessionId", sessionId);
        map.put("tokenType", "39");
        // The signature is the MD5 of the key string, the session id and the token type, joined in
        // that order; changing either map value requires changing this input too.
        map.put("sign", EncryptUtil.md5Encrypt("APP_KEY_PLACEHOLDER" + sessionId + "39"));
        NetWorks.GetAgentToken(map, new Observer<TokenBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                bNetWorkError(e);
            }

            @Override
            public void onNext(TokenBean tokenBean) {
                if ("00".equals(tokenBean.getCode())) {
                    final String token = tokenBean.getData().getToken();
                    doAppMerchantJoinAdd(token);
                } else if(tokenBean.getCode().equals("03000002")) {
                    dismissLoadingDialog();
                    StartActivity.EXIT_USER = 1;
                    Intent intent = new Intent(MerchantAddNetActivity.this, StartActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    dismissLoadingDialog();
                    bNetWorkError(tokenBean.getMessage());
                }
            }
        });
    }

    /**
     * 商户入驻
     *
     * @param token token
     */
    private void doAppMerchantJoinAdd(String token) {
        showLoadingDialog();
        // A new MerchantAddInfo is filled for the request instead of the shared singleton; map
        // mirrors its fields only to compute the signature.
        final MerchantAddInfo info = new MerchantAddInfo();
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", GlobalState.userInfo.getSessionId());
        info.setSessionId(GlobalState.userInfo.getSessionId());
        map.put("token", token);
        info.setToken(token);
        map.put("email", "");
        info.setEmail("");//邮箱
        map.put("companyName", name.getText().toString());
        info.setCompanyName(name.getText().toString());//名称
        // info receives the DES-encrypted ID number, mobile and account number, while map keeps
        // the blank-stripped plain values, so the signature covers plain text. If any encryption
        // throws, the puts below are skipped and those keys are absent from the signed map.
        try {
            info.setIdCardNo(EncryptUtil.desEncrypt(StringUtil.replaceBlank(card_num.getText().toString()), "APP_KEY_PLACEHOLDER"));//个人身份证
            info.setMobile(EncryptUtil.desEncrypt(StringUtil.replaceBlank(phone_nu.getText().toString()), "APP_KEY_PLACEHOLDER"));//个人电话
            info.setBankAccountNo(EncryptUtil.desEncrypt(StringUtil.replaceBlank(bank_num.getText().toString()), "APP_KEY_PLACEHOLDER"));//银行账号
            map.put("idCardNo", StringUtil.replaceBlank(card_num.getText().toString()));//个人身份证
            map.put("mobile", StringUtil.replaceBlank(phone_nu.getText().toString()));//个人电话
            map.put("bankAccountNo", StringUtil.replaceBlank(bank_num.getText().toString()));//银行账号
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("bankAccountName", name.getText().toString());
        info.setBankAccountName(name.getText().toString());//开户名
        map.put("bankAccountType", "2");
        info.setBankAccountType("2");
        map.put("bankProvince", merchantProvinceBank.getAreaName());
        info.setBankProvince(merchantProvinceBank.getAreaName());//开户省
        map.put("bankCity", merchantCityBank.getAreaName());
        info.setBankCity(merchantCityBank.getAreaName());//开户城市
        map.put("bankName", bankType.getTypeName());
        info.setBankName(bankType.getTypeName());//开户行名称
        map.put("bankSubName", merchantBank.getBankName());
        info.setBankSubName(merchantBank.getBankName());//开户支行名称
        map.put("bankChannelNo", merchantBank.getBankChannelNo());
        info.setBankChannelNo(merchantBank.getBankChannelNo());
        // Without a handhold photo in slot 5, the request carries the face check's requestId
        // instead; it is read here, before the success handler resets it.
        if (MAddInfoImage.getAddInfo().getImgSparse().get(5) == null) {
            map.put("requestId", FaceActivity.requestId);
            info.setRequestId(FaceActivity.requestId);
        }
        map.put("provinceCode", merchantProvinceBank.getAreaCode());
        info.setProvinceCode(merchantProvinceBank.getAreaCode());
        map.put("cityCode", merchantCityBank.getAreaCode());
        info.setCityCode(merchantCityBank.getAreaCode());
        map.put("bankCode", bankType.getTypeCode());
        info.setBankCode(bankType.getTypeCode());
        // Signed over every map entry put above; the image list is never put in the map.
        info.setSign(EncryptUtil.signByMap("APP_KEY_PLACEHOLDER", map));
        list.clear();
        // There are always five entries, tagged with their slot keys: 0, 1 and 3, then 5 and 6,
        // either with data or as empty strings. For example, with no handhold photo the list ends
        // with ("", "5") and ("", "6").
        list.add(new MerchantImage(MAddInfoImage.getAddInfo().getImgSparse().get(0).getImg(), "0"));
        list.add(new MerchantImage(MAddInfoImage.getAddInfo().getImgSparse().get(1).getImg(), "1"));
        list.add(new MerchantImage(MAddInfoImage.getAddInfo().getImgSparse().get(3).getImg(), "3"));
        if (MAddInfoImage.getAddInfo().getImgSparse().get(5) != null) {//手持身份证
            list.add(new MerchantImage(MAddInfoImage.getAddInfo().getImgSparse().get(5).getImg(), "5"));
            list.add(new MerchantImage(MAddInfoImage.getAddInfo().getImgSparse().get(6).getImg(), "6"));
        } else {
            list.add(new MerchantImage("", "5"));
            list.add(new MerchantImage("", "6"));
        }
        info.setImgList(list);
        NetWorks.AppHsyServerProviderInfoSupply(info, new Observer<AppHsyServerProviderInfoSupplyBean>() {
            @Override
            public void onCompleted() {
                // Dismisses the dialog that stayed up through both requests.
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                bNetWorkError(e);
            }

            @Override
            public void onNext(AppHsyServerProviderInfoSupplyBean info) {
                if ("00".equals(info.getCode())) {
                    // The handhold screen is finished only when that photo exists, matching the
                    // branch chosen when the request was built.
                    if (MAddInfoImage.getAddInfo().getImgSparse().get(5) != null) {
                        AppManager.getAppManager().finishActivity(CardInfoHandActivity.class);
                    }

                    // Static flow state is reset so a new entry starts empty; the earlier flow
                    // screens are then closed.
                    FaceActivity.requestId = null;
                    MerchantAddInfo.getAddInfo().clearAddinfoData();

                    BankInfoActivity.bankType = null;
                    BankInfoActivity.subBank = null;

                    AppManager.getAppManager().finishActivity(FaceActivity.class);
                    AppManager.getAppManager().finishActivity(CardInfoActivity.class);
                    AppManager.getAppManager().finishActivity(BankInfoActivity.class);

                    // Each status from 0 to 3 opens the result screen with its own message; any
                    // other value opens nothing, and this screen finishes either way.
                    int authStatus = info.getData().getAuthStatus();
                    switch (authStatus) {
                        case 0:
                            stA("待鉴权！");
                            break;
                        case 1:
                            stA("补全成功！");
                            break;
                        case 2:
                            stA("鉴权失败！");
                            break;
                        case 3:
                            stA("鉴权中！");
                            break;
                    }
                    AppManager.getAppManager().finishActivity(MerchantAddNetActivity.this);
                } else if(info.getCode().equals("03000002")) {
                    ToastUtil.showShortToast(MerchantAddNetActivity.this, info.getMessage());
                    StartActivity.EXIT_USER = 1;
                    Intent intent = new Intent(MerchantAddNetActivity.this, StartActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    bNetWorkError(info.getMessage());
                }
            }
        });
    }

    /**
     * Opens the result screen with msg as its text, using request code 101 like the pickers.
     */
    private void stA(String msg) {
        Intent intent = new Intent(MerchantAddNetActivity.this, MerchantAddNetResultActivity.class);
        intent.putExtra("msg", msg);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both temporary image folders when the screen is destroyed, including after a
        // successful submit.
        String disrpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/";
        FileUtils.deleteFile(disrpath);
        disrpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YCCamera/";
        FileUtils.deleteFile(disrpath);
    }

    @Override
    public void onBackPressed() {
        // Result 102 lets the caller tell a back press apart from other outcomes; finishing goes
        // through AppManager so its activity list stays in step.
        setResult(102);
        AppManager.getAppManager().finishActivity(this);
    }

}
