/*
 * Lets the user pick a bank type and then a branch of that type within the city passed in under
 * the "selectedCity" extra, and returns both picks to the caller. onCreate wires two list views
 * and requests the type list. A successful type reply selects the first type and at once requests
 * branches for it; tapping a type or pressing search requests branches again. Item clicks and
 * replies update the picked type and branch fields, and confirm puts them in the result intent
 * only when both are set. Either request answering "03000002" sends the user to StartActivity and
 * closes every activity.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;
import com.norrovan.good.collecting.fuwushang.common.bean.BankTypeListAll;
import com.norrovan.good.collecting.fuwushang.common.bean.BankTypeListAllBean;
import com.norrovan.good.collecting.fuwushang.common.bean.SubBank;
import com.norrovan.good.collecting.fuwushang.common.bean.SubBankListBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.BankFatherAdapter;
import com.norrovan.good.collecting.fuwushang.ui.adapter.BankSonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SelectedBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private BankFatherAdapter bankFatherAdapter;
    private BankSonAdapter bankSonAdapter;
    /**
     * These lists start empty so the adapters built in initViews have data before the first reply.
     * Each successful reply replaces the field with the server's list and hands it to the adapter.
     */
    private List<BankTypeListAll> bankTypeListAlls = new ArrayList<>();
    private List<SubBank> subBanks = new ArrayList<>();
    /**
     * Current picks. selectedSubBank is cleared when a new type is tapped, so confirm returns
     * nothing until a branch list arrives or a branch is tapped.
     */
    private SubBank selectedSubBank;
    private Area cityListAll;//传递过来的省市信息
    private BankTypeListAll selectedBankType;
    EditText etSearch;//搜索
    private TextView click_Search;//搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_bank);
        initViews();
        // Must run after initViews, because the reply handler writes to the adapters and reaches
        // cityListAll through BankSon.
        BankFather();//获取一级列表
    }

    private void initViews() {
        etSearch = (EditText) findViewById(R.id.et_search);
        click_Search = (TextView) findViewById(R.id.click_search);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok_submit).setOnClickListener(this);
        ListView father_list = (ListView) findViewById(R.id.father_list);
        ListView son_list = (ListView) findViewById(R.id.son_list);
        father_list.setOnItemClickListener(this);
        son_list.setOnItemClickListener(this);
        // A selection index of -1 means no row is highlighted until data arrives.
        bankFatherAdapter = new BankFatherAdapter(this, bankTypeListAlls, -1);
        bankSonAdapter = new BankSonAdapter(this, subBanks, -1);
        father_list.setAdapter(bankFatherAdapter);
        son_list.setAdapter(bankSonAdapter);
        // Every branch request sends this area's code as cityCode.
        cityListAll = (Area) getIntent().getExtras().get("selectedCity");
        click_Search.setOnClickListener(this);
    }


    /**
     * 第一列表
     */
    private void BankFather() {
        Map<String, String> params = new HashMap<String, String>();
        String sessionId = GlobalState.userInfo.getSessionId();
        params.put("sessionId", sessionId);
        // The type-list sign is the MD5 of the sign key followed by the session id. BankSon
        // instead signs its whole parameter map.
        String sign = "YOUR_SIGN_KEY" + sessionId;
        sign = EncryptUtil.md5Encrypt(sign);
        params.put("sign", sign);
        NetWorks.BankTypeListAll(params, new Observer<BankTypeListAllBean>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                bNetWorkError(e);
            }

            @Override
            public void onNext(BankTypeListAllBean bankTypeListAllBean) {
                if (bankTypeListAllBean.getCode().equals("00")) {
                    bankTypeListAlls = bankTypeListAllBean.getData();
                    // A non-empty list highlights and selects entry 0 and chains straight into an
                    // unfiltered branch request, so the second list fills without a tap. A null or
                    // empty list leaves the selection unchanged and only shows a toast.
                    if (bankTypeListAlls != null && bankTypeListAlls.size() != 0) {
                        bankFatherAdapter.setList_data(bankTypeListAlls, 0);
                        selectedBankType = bankTypeListAlls.get(0);
                        BankSon("");
                    }else {
                        ToastUtil.showShortToast(SelectedBankActivity.this,"无此信息");
                    }
                } else if(bankTypeListAllBean.getCode().equals("03000002")){
                    // On the session-expired code, the flag tells StartActivity the user was
                    // logged out, and then the whole activity stack is closed.
                    StartActivity.EXIT_USER = 1;
                    Intent intent = new Intent(SelectedBankActivity.this,StartActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    bNetWorkError(bankTypeListAllBean.getMessage());
                }
            }
        });

    }

    /**
     * 第二个列表的获取
     *
     * @param bankNameString
     */
    private void BankSon(String bankNameString) {
        // With no selected type code there is nothing to query, so the call is dropped silently.
        // This also covers search pressed before the type list has loaded.
        if (selectedBankType == null || StringUtil.isEmpty(selectedBankType.getTypeCode())) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", GlobalState.userInfo.getSessionId());
        params.put("bankCode", selectedBankType.getTypeCode());
        params.put("cityCode", cityListAll.getAreaCode());
        // An empty bankName asks for all branches of the type in the city. Search passes the
        // trimmed query text.
        params.put("bankName", bankNameString);
        // The sign is computed after the other four parameters are in the map, so the signature
        // covers all of them. A parameter added after this line would not be signed.
        params.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", params));
        NetWorks.SubBankList(params, new Observer<SubBankListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                bNetWorkError(e);

            }

            @Override
            public void onNext(SubBankListBean subBankListBean) {
                if (subBankListBean.getCode().equals("00")) {
                    subBanks = subBankListBean.getData();
                    if (subBanks != null && subBanks.size() != 0) {
                        bankSonAdapter.setList_data(subBanks, 0);
                        // A non-empty reply highlights and selects the first branch, so confirm
                        // works without a tap.
                        selectedSubBank = subBanks.get(0);
                    }else {
                        // An empty or null reply swaps in a fresh empty list so later taps index a
                        // real list, and it clears the highlight. selectedSubBank is not reset
                        // here.
                        subBanks = new ArrayList<>();
                        bankSonAdapter.setList_data(subBanks, -1);
                        ToastUtil.showShortToast(SelectedBankActivity.this,"无此信息");
                    }
                } else if(subBankListBean.getCode().equals("03000002")){
                    StartActivity.EXIT_USER = 1;
                    Intent intent = new Intent(SelectedBankActivity.this,StartActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    bNetWorkError(subBankListBean.getMessage());
                }
            }
        });
    }

    /**
     * 设置点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_search:
                // A blank query sends an empty string. Otherwise the text is trimmed, so "  abc "
                // is sent as "abc".
                if(StringUtil.isEmpty(etSearch.getText().toString())){
                    BankSon("");
                }else {
                    BankSon(etSearch.getText().toString().trim());
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ok_submit:
                // If either pick is missing, the activity still closes but without setResult, so
                // the caller gets the default RESULT_CANCELED.
                if (selectedSubBank != null && selectedBankType != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedBankType", selectedBankType);
                    bundle.putSerializable("selectedSubBank", selectedSubBank);
                    intent.putExtra("type", "2");
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Both lists share this listener, so the parent view's id decides which list was tapped.
        if (adapterView.getId() == R.id.father_list) {
            selectedBankType = bankTypeListAlls.get(i);
            bankFatherAdapter.setSelect_positon(i);
            selectedSubBank = null;
            // Empties the current branch list in place and clears its highlight, so stale branches
            // disappear while the new request runs. The reply then replaces the list.
            subBanks.removeAll(subBanks);
            bankSonAdapter.setList_data(subBanks, -1);
            BankSon("");
        } else if (adapterView.getId() == R.id.son_list) {
            selectedSubBank = subBanks.get(i);
            bankSonAdapter.setSelect_positon(i);
        }
    }

}
