/*
 * Lets the user pick one provider from a paged, searchable list and submit a quantity for it. The
 * "count", "typeId" and "codeType" extras come from the intent. getSubSpByMobile fills the list in
 * pages of 20, and onItemClick keeps a single selected row. The give button opens a bottom dialog
 * whose quantity is held between 10-steps and maxCount. Confirming sends RebRefSend with the
 * selected provider's code, the quantity and typeId. Every resume and pull-to-refresh reloads from
 * page 1 and drops the selection.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.LowerServerProviderList;
import com.norrovan.good.collecting.fuwushang.common.bean.LowerServerProviderListL;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.GiveCodeAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiveCodeActivity extends BaseActivity implements View.OnClickListener, GiveCodeAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * Upper limit for the quantity, taken from the "count" extra with a default of 0; the add
     * button and the text watcher enforce it.
     */
    private int maxCount;

    @BindView(R.id.cb_give_list_box)
    ListView list;
    private GiveCodeAdapter adapter;
    /**
     * 1-based page to request next; reloads reset it to 1 and load-more increments it.
     */
    private int pageNo = 1;
    /**
     * Total page count reported by the latest response; load-more stops once pageNo goes past it.
     */
    private int pageCount = 0;
    /**
     * Holds every loaded page in order; the adapter is given this same list on each update.
     */
    private List<LowerServerProviderList> providers = new ArrayList<>();  //列表列表
    @BindView(R.id.topView)
    TopView topView;     //头标题
    private SmartRefreshLayout refreshLayout;//刷新
    /**
     * Row chosen in onItemClick; every reload clears it, so a row from an earlier list cannot be
     * submitted.
     */
    LowerServerProviderList selectedProvider;

    @BindView(R.id.cb_give_search_edit)
    EditText etSearch;
    private String typeId;


    /**
     * Step used by the add and reduce buttons in the quantity dialog, not by list paging.
     */
    private int pageStep=10;
    /**
     * Kept so showPayDialog can see whether a dialog is already visible.
     */
    protected Dialog payDialog = null;
    /**
     * Replaced each time buildQuantityView runs; the dialog cases in onClick read it, so they
     * assume the dialog has been built.
     */
    private EditText  quantityInput;//调拨数量
    private String codeType;
    /**
     * Text sent as searchCode; it carries over across load-more pages of the same search.
     */
    private String searchKeyword;


    @OnClick({R.id.cb_give_give})
    void click(){

        // With an empty list there is nothing to choose, so the tap is ignored without a message.
        if(providers.size()<=0){
            return;
        }

        if(selectedProvider==null){
            showMessage("请选择要调拨的商户！");
            return;
        }

        showPayDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_code;
    }

    @Override
    protected void initView() {
        setupViews();
    }


    private void setupViews(){
        maxCount =getIntent().getIntExtra("count",0);
        typeId = getIntent().getStringExtra("typeId");
        codeType = getIntent().getStringExtra("codeType");
        topView.setOkSubmitOnclick(this);
        topView.init(this,true);
        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener( this);
        RefreshUtil.initRefreshLayout(refreshLayout);
        adapter =new GiveCodeAdapter(this,providers);
        adapter.setOnMyItemClickListener(this);
        list.setAdapter(adapter);
        // The keyboard's search action reloads from page 1 using the typed keyword. Returning
        // false leaves the action unconsumed, so the editor still handles it.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ) {//搜索
                reloadProviders(true);
            }
            return false;
        });

    }


    @Override
    public void onClick(View view) {
        // A fast repeated tap on the same view id is ignored.
        if(ClickUtils.isFastClick(view.getId()))return;
        switch (view.getId()){
            case R.id.ok_pay://确认调拨
                String cont = quantityInput.getText().toString().trim();
                // Empty or non-positive entries are refused; the text must parse as an int.
                if(StringUtil.isEmpty(cont)|| Integer.valueOf(cont)<=0){
                    showMessage("请输入调拨数量！");
                    return;
                }
                submitAllocation(cont);
                break;
            case R.id.pay_cancel:
                if(payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                break;
            case R.id.cb_give_sub_reduce:
                // An empty field counts as 10. Reduce never goes below 10: 25 becomes 15, but at
                // 15 the result would be 5, so nothing changes.
                int quantityReduce= 10 ;
                if(!StringUtil.isEmpty(quantityInput.getText().toString().trim())){
                    quantityReduce = Integer.parseInt(quantityInput.getText().toString());
                }
                if(quantityReduce - pageStep <10){
                    return;
                }

                quantityReduce = quantityReduce-pageStep;
                quantityInput.setText(quantityReduce +"");
                break;
            case R.id.cb_give_sub_add:
                // An empty field counts as 10. With maxCount 35, 20 becomes 30, but from 30 the
                // result 40 exceeds 35, so a limit toast appears and the value stays 30.
                int quantityAdd= 10 ;
                if(!StringUtil.isEmpty(quantityInput.getText().toString().trim())){
                    quantityAdd = Integer.parseInt(quantityInput.getText().toString());
                }
                if(quantityAdd + pageStep > maxCount){
                    ToastUtil.show(this,"可用调拨数量最多" +maxCount+"个");
                    return;
                }
                quantityAdd = quantityAdd+pageStep;
                quantityInput.setText(quantityAdd+"");
                break;
            case R.id.ok_submit:
                // The top bar's submit action opens the record list instead of submitting.
                startActivity(new Intent(this, GiveRecordActivity.class));
                break;

        }
    }

    //提交调拨
    private void submitAllocation(String cont) {
        // The request carries the selected row's user code, the trimmed quantity text as typed,
        // and typeId from the intent.
        HashMap<String,String> maps=new HashMap<>();
        maps.put("receiveNo",selectedProvider.getSpUserCode());
        maps.put("quantity",cont);
        maps.put("typeId",typeId);

        NetWorks.RebRefSend(maps, new CommonObserver(this){
            @Override
            public void onNext(Object value) {
                handleAllocationResult((CommonData) value);
            }
            public void handleAllocationResult(CommonData data) {
                // Every response is logged with its message, whether it succeeded or not.
                AnalyticsTracker.trackCountWithError("appAllocateCode", data.getMessage());
                if ("00".equals(data.getCode())) {
                    showMessage(data.getMessage());
                    finish();
                }else{
                    showMessage(data.getMessage());
                    // Code 03000002 opens login and closes every activity tracked by AppManager;
                    // other failures only show the message and keep this screen open.
                    if(data.getCode().equals("03000002")){
                        Intent intent=new Intent(GiveCodeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }
        });
    }

    /**
     * 列表item被选中
     * @param position
     */

    @Override
    public void onItemClick(int position) {
        // Single selection: only the tapped row is marked and every other row is cleared before
        // the adapter is refreshed.
        for(int i=0;i<providers.size();i++){
            if(i==position){
                providers.get(i).setIs_select(true);
            }else {
                providers.get(i).setIs_select(false);
            }
        }
        selectedProvider =providers.get(position);
        adapter.setItems(providers);

    }


    /**
     * Limits typed quantities to maxCount by deleting the character just typed. onTextChanged
     * stores the new text, and afterTextChanged compares it as a BigDecimal so long digit strings
     * cannot overflow. With maxCount 50, typing 7 after "5" gives 57, which is over the limit, so
     * the 7 is removed, "5" remains and a toast shows.
     */
    private class AmountTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastQuantityText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int selectionStart = quantityInput.getSelectionStart();
            int selectionEnd = quantityInput.getSelectionEnd();

            // Empty text is treated as 0 so that the BigDecimal parse below always gets a number.
            if (lastQuantityText.length() == 0) {
                lastQuantityText = "0";
            } else if (lastQuantityText.toString().startsWith("0")) {
                lastQuantityText.subSequence(1, lastQuantityText.length());
            }
            if(!TextUtils.isEmpty(lastQuantityText) && new BigDecimal(lastQuantityText.toString()).compareTo(new BigDecimal(maxCount)) >0){
                // Removes the characters from the one before the cursor through the selection end.
                // setText runs this watcher again on the shorter text, which is then within the
                // limit. With the cursor at position 0 nothing is removed.
                if (selectionStart >= 1) {
                    s.delete(selectionStart - 1, selectionEnd);
                    quantityInput.setText(s);
                    quantityInput.setSelection(s.length());
                    ToastUtil.show(GiveCodeActivity.this,"可用调拨数量最多" + maxCount+"个");
                }
            }

        }
    }
    /**
     * 根据查询条件刷新
     * @param isReloadProvider true 查询关键词有效
     *                         false 查询关键词失效
     */
    private void reloadProviders(boolean isReloadProvider){//刷新
        // The page, selection, list and adapter are all reset before the fetch, so results from
        // the previous query never mix with the new ones.
        pageNo = 1;
        selectedProvider = null;
        providers.clear();
        adapter.setItems(providers);
        // Re-enables load-more after an earlier query had marked it finished.
        refreshLayout.setLoadmoreFinished(false);
        loadProviders(isReloadProvider);
    }

    /**
     * @param isReloadProvider true 查询关键词有效
     */
    private void loadProviders(boolean isReloadProvider){
        // Pull-refresh and onResume pass false on the first page, so they clear searchCode.
        // Load-more keeps the current searchCode.
        if(isReloadProvider)
            searchKeyword =etSearch.getText().toString().trim();
        else if(pageNo==1)
            searchKeyword ="";

        // The page size is fixed at 20, independent of pageStep.
        HashMap<String,String> param = new HashMap<>();
        param.put("pageNo",pageNo+"");
        param.put("pageSize","20");
        param.put("searchCode",searchKeyword);
        NetWorks.getSubSpByMobile(param, new NorrovanObserver<LowerServerProviderListL>( this, refreshLayout) {
            @Override
            public void onComplete(LowerServerProviderListL value) {
                handleProviderPage(value);
            }

            public void handleProviderPage(LowerServerProviderListL px){
                super.onComplete(px);
                pageCount=px.getPageCount();
                // Each page is appended to providers with its selection flag cleared. An empty
                // page only shows the no-data toast and keeps the pages already loaded.
                if(px.getLowerServerProviderList().size()>0){
                    List<LowerServerProviderList> providerList = px.getLowerServerProviderList();
                    for(int i=0;i<providerList.size();i++){
                        providerList.get(i).setIs_select(false);
                        providers.add(providerList.get(i));
                    }
                    adapter.setItems(providers);
                }else {
                    showMessage("暂无数据");
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the record screen also clears the
        // search text and the chosen provider.
        reloadProviders(false);
    }

    /**
     * Latest text seen by onTextChanged; the initial "1" is replaced on the first edit.
     */
    CharSequence lastQuantityText="1";

    private View buildQuantityView(){
        // Each call inflates a new view, a new quantityInput and a new watcher, so earlier
        // dialogs' inputs are no longer read.
        View view =  LayoutInflater.from(this).inflate(R.layout.dialog_give_code, null);
        quantityInput= (EditText) view.findViewById(R.id.order_m_num);
        // Starts at 10, matching the value the reduce and add buttons assume for an empty field,
        // or at maxCount when that is lower.
        quantityInput.setText(Math.min(10, maxCount) + "");
        quantityInput.addTextChangedListener(new AmountTextWatcher());
        view.findViewById(R.id.pay_cancel).setOnClickListener(this);
        view.findViewById(R.id.ok_pay).setOnClickListener(this);
        view.findViewById(R.id.cb_give_sub_reduce).setOnClickListener( this);
        view.findViewById(R.id.cb_give_sub_add).setOnClickListener(this);
        return view;
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {//加载更多
         // pageNo is incremented before the check. With pageCount 3, after page 3 pageNo becomes
         // 4, so load-more is marked finished and no request is sent.
         pageNo++;
        if(pageCount>=pageNo){
            loadProviders(false);
        }else {
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
        }
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {//刷新
            // Pull-to-refresh does the same full reload as onResume and clears the keyword.
            reloadProviders(false);
    }

    /**
     * Show pay dialog
     */
    private void showPayDialog() {
        // A new dialog is built only when none is showing, so the quantity goes back to its
        // starting value each time the dialog reopens.
        if (payDialog == null || !payDialog.isShowing()) {
            payDialog = new Dialog(this,R.style.CustomDialog1);
            payDialog.setContentView(buildQuantityView());
            Window dlgWindow = payDialog.getWindow();
            WindowManager.LayoutParams params = dlgWindow.getAttributes();
            dlgWindow.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dlgWindow.setAttributes(params);
            payDialog.show();
            // Taps outside no longer dismiss the dialog; pay_cancel closes it.
            payDialog.setCanceledOnTouchOutside(false);
        }
    }


}
