/*
 * Shows a paged, sortable list of team transaction statistics with a total amount above it,
 * fetched ten rows per page through NetWorks.HsyLowerSpTransStat. Every reload goes through
 * clearData, which resets page to 1, raises requestSeq and empties the list before sending;
 * reloads come from resume, pull-to-refresh or a sort choice. Scrolling to the end calls onLoad,
 * which advances page and fetches only while page stays within pageCount. Responses append to
 * spTransStats, the list the adapter shows, and any response tagged with an older requestSeq is
 * dropped so a stale page cannot mix into a fresh list.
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
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerSpTransStat;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerSpTransStatBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.HsyLowerSpTransStatAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class TeamManeyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, View.OnClickListener {
    private View view;
    private ListView list;
    private RefreshLayout swipeRefreshLayout;
    /**
     * 1-based page number of the latest request; onLoad raises it and a failed request lowers it
     * again.
     */
    private int page = 1;
    /**
     * Page total from the last successful response; while it is still 0, onLoad takes the
     * no-more-data branch because page 2 is greater than 0.
     */
    private int pageCount = 0;
    private ImageButton select_t;
    private TextView t_maney;
    private View team_dia;
    /**
     * Backing list shared with the adapter: responses append to it and clearData empties it.
     */
    private ArrayList<HsyLowerSpTransStat> spTransStats = new ArrayList<>();
    private HsyLowerSpTransStatAdapter hsyLowerSpTransStatAdapter;
    /**
     * Sort key sent with every request: nums_u gives "1" (the default), nums_d "2", time_u "3" and
     * time_d "4".
     */
    private String orderBy = "1";
    /**
     * Generation counter raised by clearData; each callback compares its captured copy against it
     * to ignore replies from an earlier reload.
     */
    private int requestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field, so initView runs only once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_team_maney, container, false);
            initView();
        }
        // A cached view can still be attached to the previous container, and a view may have only
        // one parent, so it is detached before being returned.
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
        hsyLowerSpTransStatAdapter = new HsyLowerSpTransStatAdapter(getActivity(), spTransStats);
        list = (ListView) view.findViewById(R.id.list);
        // This local shadows the view field, which is why the lookups below go through this.view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer, null, false);
        // The footer is added before setAdapter and removed right after, so the list is set up
        // with footer support but shows no load-more row while it is empty.
        list.addFooterView(view);
        list.setAdapter(hsyLowerSpTransStatAdapter);
        list.removeFooterView(view);        //去除空数据加载更多
        t_maney = (TextView) this.view.findViewById(R.id.t_maney);            //金额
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
        // Each resume shows the spinner and reloads from page 1, discarding rows already shown.
        swipeRefreshLayout.setRefreshing(true);
        clearData();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs one second after onLoad finds no further page, hiding the footer that shows the
            // finished text.
            swipeRefreshLayout.setLoading(false);
        }
    };

    /*
     * 分页查询团队交易统计
     * */
    private void HsyLowerSpTransStat() {
        try {
            // Parameters use a fixed page size of 10 and empty strings for both date bounds.
            Map<String, String> map = new HashMap<>();
            map.put("sessionId", GlobalState.userInfo.getSessionId());
            map.put("pageNo", "" + page);
            map.put("pageSize", ("10"));
            map.put("transDateStart", "");
            map.put("transDateEnd", "");
            map.put("orderBy", orderBy);
            // The signature is computed last, over a map that already holds every other parameter;
            // a parameter put after this line would not be covered by it.
            map.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", map));
            // Captures the generation this request belongs to, for the staleness checks in the
            // callbacks below.
            final int seq = requestSeq;
            NetWorks.HsyLowerSpTransStat(map, new Observer<HsyLowerSpTransStatBean>() {
                @Override
                public void onCompleted() {
                    // Spinner and footer are stopped whether or not the response turned out to be
                    // stale.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (swipeRefreshLayout.isLoading()) {
                        swipeRefreshLayout.setLoading(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Rolls page back so the next onLoad asks for the same page again: page 3
                    // fails, page becomes 2, the next scroll requests 3 again. Page 1 is never
                    // lowered.
                    if (seq == requestSeq && page > 1) {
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
                public void onNext(HsyLowerSpTransStatBean hsyLowerSpTransStatBean) {
                    // A reply from before the latest clearData is dropped so it cannot append rows
                    // to the fresh list.
                    if (seq != requestSeq) {
                        return;
                    }
                    // Any code other than "00" also rolls page back, as onError does.
                    if (!hsyLowerSpTransStatBean.getCode().equals("00") && page > 1) {
                        page--;
                    }
                    if (hsyLowerSpTransStatBean.getCode().equals("00")) {
                        // pageCount and the total are refreshed from each successful page, and
                        // rows are appended, so page 2 lands after page 1's ten rows; an empty row
                        // list leaves the adapter untouched.
                        pageCount = Integer.parseInt(hsyLowerSpTransStatBean.getData().getPageCount());
                        t_maney.setText(hsyLowerSpTransStatBean.getData().getTotalAmount());
                        if (hsyLowerSpTransStatBean.getData().getHsyLowerSpStatList().size() > 0) {
                            List<HsyLowerSpTransStat> hsyLowerSpStatList = hsyLowerSpTransStatBean.getData().getHsyLowerSpStatList();
                            for (int i = 0; i < hsyLowerSpStatList.size(); i++) {
                                spTransStats.add(hsyLowerSpStatList.get(i));
                            }
                            hsyLowerSpTransStatAdapter.setDatas(spTransStats);
                        }
                    } else if (hsyLowerSpTransStatBean.getCode().equals("03000002")) {
                        // For this code the fragment sets StartActivity.EXIT_USER, opens
                        // StartActivity and closes every activity held by AppManager.
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(getActivity(), StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }

                }
            });
        } catch (Exception e) {
            // Reached when building or sending the request throws, for example with no user info
            // to read the session from; both indicators are stopped here so they do not keep
            // spinning.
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
        // Resetting page and raising requestSeq before the fetch means any reply still in flight
        // is ignored and the first new reply fills an empty list.
        page = 1;
        requestSeq++;
        spTransStats.clear();
        hsyLowerSpTransStatAdapter.setDatas(spTransStats);
        HsyLowerSpTransStat();
    }
    /*
     * 加载更多
     * */

    public void onLoad() {
        // page is raised before the check: with pageCount 3 and page 3, page becomes 4, which
        // exceeds 3, so the finished text is shown and loading ends after 1000 ms without a
        // request.
        page++;
        if (pageCount >= page) {
            swipeRefreshLayout.setListViewFooterText("正在加载 ...");
            HsyLowerSpTransStat();
        } else {
            swipeRefreshLayout.setListViewFooterText("加载完成");
            handler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_t:
                // The filter button toggles the sort panel, showing p_s while it is open and p_d
                // while it is closed.
                if (team_dia.getVisibility() == View.VISIBLE) {
                    select_t.setImageDrawable(getResources().getDrawable(R.mipmap.p_d));
                    team_dia.setVisibility(View.GONE);
                } else {
                    select_t.setImageDrawable(getResources().getDrawable(R.mipmap.p_s));
                    team_dia.setVisibility(View.VISIBLE);
                }
                break;
            // Each sort button stores its orderBy value and reloads from page 1.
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
        // The spinner is turned on here because clearData does not touch it; the panel is closed
        // and its icon reset before reloading.
        swipeRefreshLayout.setRefreshing(true);
        team_dia.setVisibility(View.GONE);
        select_t.setImageDrawable(getResources().getDrawable(R.mipmap.p_d));
        clearData();
    }

}
