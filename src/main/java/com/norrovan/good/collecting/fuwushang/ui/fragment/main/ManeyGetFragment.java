/*
 * Lists the user's withdrawal records in pages of 10, covering the 180 days up to today. onResume
 * and pull-to-refresh both call clearData, which resets to page 1, empties the shared record list
 * and requests the first page again. Scrolling to the end calls onLoad, which requests the next
 * page while pages remain. Each response appends to queryWithdrawDepositRecords and hands that
 * same list back to the adapter. The refresh spinner or loading footer is cleared when a request
 * completes or fails.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryWithdrawDepositRecord;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryWithdrawDepositRecordBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ManeyGetFragmentAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.RefreshLayout;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView.TimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 提现记录列表
 */
public class ManeyGetFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{
    private View view;
    private ListView list;
    private ManeyGetFragmentAdapter maneyGetFragmentAdapter;
    private RefreshLayout swipeRefreshLayout;
    //当前页面
    private int page = 1;
    //总页数
    private int pageCount = 0;
    /**
     * A single list owned here and passed to the adapter; clearData empties it and each page
     * appends to it, so it holds every page loaded since the last reset.
     */
    private ArrayList<QueryWithdrawDepositRecord> queryWithdrawDepositRecords = new ArrayList<>();
    /**
     * Hides the loading footer one second after onLoad finds no more pages, leaving the finished
     * text visible in the meantime.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            swipeRefreshLayout.setLoading(false);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls reuse it after detaching it from
        // any previous parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_maney_get, container, false);
            initView();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initView() {
        swipeRefreshLayout = (RefreshLayout) view.findViewById(R.id.list_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.title_bg_c);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadListener(this);
        maneyGetFragmentAdapter = new ManeyGetFragmentAdapter(getActivity(), queryWithdrawDepositRecords);
        list = (ListView) view.findViewById(R.id.list);
        // Adding a footer before setAdapter makes the ListView wrap the adapter in one that
        // supports footers, so footers can still be added later on older Android versions; the
        // temporary footer is then removed.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer, null, false);
        list.addFooterView(v);
        list.setAdapter(maneyGetFragmentAdapter);
        list.removeFooterView(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so returning from another screen shows fresh records.
        // setRefreshing(true) only shows the spinner, because clearData has already sent the
        // request.
        clearData();
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Returns the date jian - 1 days before today by setting the day of the month to day - jian +
     * 1, and the lenient Calendar rolls values below 1 into earlier months. For example, on the
     * 10th, getEndDay(180) sets day -169, which lands 179 days back, so that day through today
     * spans 180 days.
     */
    private TimeHelper getEndDay(int jian){
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH,day-jian+1);

        TimeHelper calendarDay = TimeHelper.from(new Date(calendar.getTimeInMillis()));
        return calendarDay;
    }

    /**
     * Requests one page of records, using the page field and a page size of 10, between
     * getEndDay(180) and today. The dates come from TimeHelper.toString(), and the sign is
     * computed before it is added to the map.
     */
    private void HsyLowerMerchCountStat(){
        try{
            Map<String, String> par = new HashMap<String, String>();
            par.put("sessionId", GlobalState.userInfo.getSessionId());
            par.put("pageNum",page+"");
            par.put("pageSize","10");
            TimeHelper day = TimeHelper.today();
            String stop = day.toString();
            par.put("startTime",getEndDay(180).toString());
            par.put("endTime",stop);

            String sign = EncryptUtil.signByMap("YOUR_SIGN_KEY", par);
            par.put("sign", sign);
            NetWorks.QueryWithdrawDepositRecord(par, new Observer<QueryWithdrawDepositRecordBean>() {
                @Override
                public void onCompleted() {
                    // Completion and error both clear whichever indicator started this request,
                    // either the refresh spinner or the footer loading state.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (swipeRefreshLayout.isLoading()) {
                        swipeRefreshLayout.setLoading(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (swipeRefreshLayout.isLoading()) {
                        swipeRefreshLayout.setLoading(false);
                    }
                }

                @Override
                public void onNext(QueryWithdrawDepositRecordBean resultBean) {
                    if(resultBean.getCode().equals("00")){
                        // Each successful response updates pageCount, which bounds onLoad; an
                        // empty record list leaves the adapter untouched.
                        pageCount = resultBean.getData().getPages();
                        if (resultBean.getData().getWithdrawRecordList().size() > 0) {
                            List<QueryWithdrawDepositRecord> recordList = resultBean.getData().getWithdrawRecordList();
                            for(int i = 0 ;i < recordList.size() ; i++){
                                queryWithdrawDepositRecords.add(recordList.get(i));
                            }
                            maneyGetFragmentAdapter.setDatas(queryWithdrawDepositRecords);
                        }
                    }else if(resultBean.getCode().equals("03000002")){
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(getActivity(), StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        clearData();
    }

    /**
     * Resets paging before the request so the response becomes page 1 of a fresh list; the adapter
     * gets the emptied list at once, so old rows disappear while loading.
     */
    private void clearData(){
        page = 1;
        queryWithdrawDepositRecords.clear();
        maneyGetFragmentAdapter.setDatas(queryWithdrawDepositRecords);
        HsyLowerMerchCountStat();
    }

    @Override
    public void onLoad() {
        // page is incremented before the check. For example, with pageCount 3 and page 3, page
        // becomes 4, the test 3 >= 4 fails, and only the finished footer text shows; clearData
        // later resets page to 1.
        page++;
        if (pageCount >= page) {
            swipeRefreshLayout.setListViewFooterText("正在加载 ...");
            HsyLowerMerchCountStat();
        } else {
            swipeRefreshLayout.setListViewFooterText("加载完成");
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
