/*
 * Shows a paged, sortable list of team merchant-count statistics with a total count above it,
 * loaded ten rows at a time through NetWorks.HsyLowerMerchCountStat. Resume, pull-to-refresh and
 * each sort choice call clearData, which resets to page 1, raises requestSeq and empties
 * hsyLowerMerchCountStats before fetching. onLoad advances page and fetches only while it stays
 * within pageCount. Successful replies append to the list the adapter displays, replies from an
 * earlier requestSeq are ignored, and a failed request lowers page only when page still equals the
 * page that request asked for.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerMerchCountStat;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerMerchCountStatBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.HsyLowerMerchCountStatAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 团队商户数
 */

public class TeamMerchantNumFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, View.OnClickListener {
    private View view;
    private ListView list;
    private RefreshLayout swipeRefreshLayout;
    /**
     * 1-based page number of the latest request; onLoad raises it and onError may lower it.
     */
    private int page = 1;
    /**
     * Page total from the last successful reply; at its initial 0, onLoad finds no next page since
     * page 2 exceeds 0.
     */
    private int pageCount = 0;
    private ImageButton select_t;
    private TextView t_maney;
    private View team_dia;
    /**
     * Backing list handed to the adapter; replies append here and clearData empties it.
     */
    private ArrayList<HsyLowerMerchCountStat> hsyLowerMerchCountStats = new ArrayList<>();
    private HsyLowerMerchCountStatAdapter hsyLowerMerchCountStatAdapter;
    /**
     * Sort key for every request: nums_u sets "1" (the default), nums_d "2", time_u "3", time_d
     * "4".
     */
    private String orderBy = "1";
    /**
     * Raised by each clearData; callbacks compare their captured copy with it to discard replies
     * from an earlier reload.
     */
    private int requestSeq = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so initView never runs twice for one instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_team_merchant_num, container, false);
            initView();
        }
        // A view can belong to only one parent, so the kept view is detached from its former
        // container before being handed back.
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
        hsyLowerMerchCountStatAdapter = new HsyLowerMerchCountStatAdapter(getActivity(), hsyLowerMerchCountStats);
        list = (ListView) view.findViewById(R.id.list);
        // Local variable shadowing the view field; the later lookups therefore use this.view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer, null, false);
        // Adding the footer before setAdapter and removing it right after sets the list up for
        // footers while keeping the load-more row hidden while it is empty.
        list.addFooterView(view);
        list.setAdapter(hsyLowerMerchCountStatAdapter);
        list.removeFooterView(view);        //去除空数据加载更多
        t_maney = (TextView) this.view.findViewById(R.id.t_maney);            //商户总数
        select_t = (ImageButton) this.view.findViewById(R.id.select_t);            //条件筛选
        select_t.setOnClickListener(this);
        team_dia = this.view.findViewById(R.id.team_dia);            //筛选对话框
        this.view.findViewById(R.id.nums_u).setOnClickListener(this);
        this.view.findViewById(R.id.nums_d).setOnClickListener(this);
        this.view.findViewById(R.id.time_u).setOnClickListener(this);
        this.view.findViewById(R.id.time_d).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a fresh load from page 1 with the spinner shown.
        swipeRefreshLayout.setRefreshing(true);
        clearData();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Fires one second after onLoad reports no more pages, hiding the footer that shows
            // the finished text.
            swipeRefreshLayout.setLoading(false);
        }
    };

    /*
     * 团队商户数
     * */
    private void HsyLowerMerchCountStat() {
        try {
            // Fixed page size of 10; both date bounds are sent as empty strings.
            Map<String, String> map = new HashMap<>();
            map.put("sessionId", GlobalState.userInfo.getSessionId());
            map.put("pageNo", "" + page);
            map.put("pageSize", ("10"));
            map.put("transDateStart", "");
            map.put("transDateEnd", "");
            map.put("orderBy", orderBy);
            // The signature is added after all other parameters so it is computed over the whole
            // map.
            map.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", map));
            // Generation of this request, checked in onError and onNext.
            final int seq = requestSeq;
            // The page this request asked for, kept so onError can tell whether page has moved on
            // since.
            final int requestedPage = page;
            NetWorks.HsyLowerMerchCountStat(map, new Observer<HsyLowerMerchCountStatBean>() {
                @Override
                public void onCompleted() {
                    // Indicators stop on completion even for a stale reply.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (swipeRefreshLayout.isLoading()) {
                        swipeRefreshLayout.setLoading(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Rolls back only if page has not moved since: a request for page 2 fails
                    // while page is still 2, so page returns to 1 and the next onLoad asks for 2
                    // again; had onLoad already moved page to 3, nothing changes. Page 1 is never
                    // lowered.
                    if (seq == requestSeq && page == requestedPage && requestedPage > 1) {
                        page--;
                    }
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (swipeRefreshLayout.isLoading()) {
                        swipeRefreshLayout.setLoading(false);
                    }
                }

                @Override
                public void onNext(HsyLowerMerchCountStatBean hsyLowerMerchCountStatBean) {
                    // Replies from before the latest clearData are dropped so they cannot add rows
                    // to the refreshed list.
                    if (seq != requestSeq) {
                        return;
                    }
                    // Only code "00" changes the list; other codes leave page as it is, so the
                    // next onLoad moves on to the following page.
                    if (hsyLowerMerchCountStatBean.getCode().equals("00")) {
                        pageCount = Integer.parseInt(hsyLowerMerchCountStatBean.getData().getPageCount());
                        // t_maney here shows getTotalCount from the reply; rows are appended after
                        // those already loaded, and an empty row list leaves the adapter as it
                        // was.
                        t_maney.setText(hsyLowerMerchCountStatBean.getData().getTotalCount());
                        if (hsyLowerMerchCountStatBean.getData().getHsyLowerMerchCountStatList().size() > 0) {
                            List<HsyLowerMerchCountStat> hsyLowerMerchCountStatList = hsyLowerMerchCountStatBean.getData().getHsyLowerMerchCountStatList();
                            for (int i = 0; i < hsyLowerMerchCountStatList.size(); i++) {
                                hsyLowerMerchCountStats.add(hsyLowerMerchCountStatList.get(i));
                            }
                            hsyLowerMerchCountStatAdapter.setDatas(hsyLowerMerchCountStats);
                        }
                    } else if (hsyLowerMerchCountStatBean.getCode().equals("03000002")) {
                        // For this code the fragment sets StartActivity.EXIT_USER, starts
                        // StartActivity and finishes every activity AppManager tracks.
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(getActivity(), StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }

                }
            });
        } catch (Exception e) {
            // Reached when preparing or sending the request throws, such as a missing user info
            // object; both indicators are stopped here.
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setLoading(false);
        }
    }

    /*
     * 下拉刷新
     * */
    public void onRefresh() {
        clearData();
    }

    /*
     * 清空数据从刷新
     * */
    private void clearData() {
        // page and requestSeq are reset before fetching, so a reply still in flight is discarded
        // and the first new reply fills an empty list.
        page = 1;
        requestSeq++;
        hsyLowerMerchCountStats.clear();
        hsyLowerMerchCountStatAdapter.setDatas(hsyLowerMerchCountStats);
        HsyLowerMerchCountStat();
    }
    /*
     * 加载更多
     * */

    public void onLoad() {
        // Incremented before comparing: with pageCount 2 and page 2, page becomes 3, which exceeds
        // 2, so no request is made and the finished text shows for 1000 ms.
        page++;
        if (pageCount >= page) {
            swipeRefreshLayout.setListViewFooterText("正在加载 ...");
            HsyLowerMerchCountStat();
        } else {
            swipeRefreshLayout.setListViewFooterText("加载完成");
            handler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_t:
                // Toggles the sort panel, with icon p_s while it is open and p_d while it is
                // closed.
                if (team_dia.getVisibility() == View.VISIBLE) {
                    select_t.setImageDrawable(getResources().getDrawable(R.mipmap.p_d));
                    team_dia.setVisibility(View.GONE);
                } else {
                    select_t.setImageDrawable(getResources().getDrawable(R.mipmap.p_s));
                    team_dia.setVisibility(View.VISIBLE);
                }
                break;
            // Each sort choice stores its orderBy value and reloads from page 1 via dateData.
            case R.id.time_u:
                orderBy = "3";
                dateData();
                break;
            case R.id.time_d:
                orderBy = "4";
                dateData();
                break;
            case R.id.nums_u:
                orderBy = "1";
                dateData();
                break;
            case R.id.nums_d:
                orderBy = "2";
                dateData();
                break;
            default:
                break;
        }
    }

    private void dateData() {
        // Shows the spinner, which clearData leaves alone, then closes the panel and resets its
        // icon before reloading.
        swipeRefreshLayout.setRefreshing(true);
        team_dia.setVisibility(View.GONE);
        select_t.setImageDrawable(getResources().getDrawable(R.mipmap.p_d));
        clearData();
    }

}
