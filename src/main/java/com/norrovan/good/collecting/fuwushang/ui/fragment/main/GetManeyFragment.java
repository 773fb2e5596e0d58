/*
 * Shows a paged list of profit details and their sum for a chosen date range, with pull-to-refresh
 * and load-more at the bottom. Range buttons, onResume and pull-to-refresh all end in clearData,
 * which resets to page 1, bumps loadGeneration, empties the shared list and requests the first
 * page. onLoad requests the next page while page stays within pageCount. Each response checks the
 * generation it was sent under, so replies from an older range or refresh are dropped instead of
 * being appended to the new list.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetails;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetailsBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.GetManeyAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.RefreshLayout;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView.TimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class GetManeyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		RefreshLayout.OnLoadListener, View.OnClickListener {
	private View view;
	private RefreshLayout swipeRefreshLayout;
	private GetManeyAdapter getManeyAdapter;
	private ListView list;

	/**
	 * 1-based number of the last requested page; onLoad raises it before requesting, and onError
	 * lowers it again when a later page fails.
	 */
	private int page = 1;
	/**
	 * Total pages reported by the latest successful response; it is 0 until then, so a load-more
	 * before any reply finds no further page.
	 */
	private int pageCount = 0;
	private TextView t_maney, t_n;
	/**
	 * Shared with the adapter as its data list; responses append to it and clearData empties it.
	 */
	private ArrayList<QueryProfitDetails> queryProfitDetails = new ArrayList<>();
	private View date_select_v;
	private CheckBox select_t;
	private String endTime = "";
	private String startTime = "";
	/**
	 * Counter stamped on each request; a change means newer data was asked for and older replies
	 * must be ignored.
	 */
	private int loadGeneration = 0;

	/**
	 * Clears the load-more state one second after onLoad finds no further page, which gives the
	 * finished footer text time to show.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			swipeRefreshLayout.setLoading(false);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is built only once and kept across view recreation; it is detached
		// from any old parent first because a view can have only one parent.
		if (null == view) {
			view = inflater.inflate(R.layout.fragment_get_maney, container, false);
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

		getManeyAdapter = new GetManeyAdapter(getActivity(), queryProfitDetails);

		list = (ListView) view.findViewById(R.id.list);
		// Adding a footer before setAdapter makes ListView wrap the adapter, so footers can be
		// added later on platform versions that require this; the placeholder footer is then
		// removed at once.
		View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footer, null, false);
		list.addFooterView(inflate);
		list.setAdapter(getManeyAdapter);
		list.removeFooterView(inflate);

		t_n = (TextView) view.findViewById(R.id.t_n);
		t_maney = (TextView) view.findViewById(R.id.t_maney);
		date_select_v = view.findViewById(R.id.date_select_v);
		select_t = (CheckBox) view.findViewById(R.id.select_t);
		select_t.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					date_select_v.setVisibility(View.VISIBLE);
				} else {
					date_select_v.setVisibility(View.GONE);
				}
			}
		});

		TimeHelper calendarDay1 = TimeHelper.from(TimeHelper.getLastDayOfMonth());
		TimeHelper calendarDay = TimeHelper.from(TimeHelper.getFirstDayOfMonth());

		view.findViewById(R.id.all).setOnClickListener(this);
		view.findViewById(R.id.three_month).setOnClickListener(this);
		view.findViewById(R.id.month).setOnClickListener(this);
		view.findViewById(R.id.week).setOnClickListener(this);
		view.findViewById(R.id.teyes).setOnClickListener(this);
		// The default range is the current month, from its first day to its last.
		endTime = calendarDay1.toString();
		startTime = calendarDay.toString();
	}

	// The day (num - 1) days before today
	private TimeHelper getEndDay(int num) {
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient, so a day below 1 rolls into earlier months: on the 1st, num 2 gives
		// day 0, which is the last day of the previous month.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - num + 1);
		return TimeHelper.from(new Date(calendar.getTimeInMillis()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.teyes:
				t_n.setText("昨日收益");
				select_t.setText("昨日");
				TimeHelper calendarDay = getEndDay(2);
				endTime = calendarDay.toString();
				// getEndDay(2) is yesterday, so this range covers only yesterday.
				startTime = calendarDay.toString();
				dateData();
				break;
			case R.id.week:
				t_n.setText("本周收益");
				select_t.setText("本周");
				TimeHelper calendarDay1 = TimeHelper.from(TimeHelper.getFirstDayOfWeek());
				TimeHelper calendarDay2 = TimeHelper.from(TimeHelper.getLastDayOfWeek());
				startTime = calendarDay1.toString();
				endTime = calendarDay2.toString();
				dateData();
				break;
			case R.id.month:
				t_n.setText("本月收益");
				select_t.setText("本月");
				TimeHelper calendarDay3 = TimeHelper.from(TimeHelper.getFirstDayOfMonth());
				TimeHelper calendarDay4 = TimeHelper.from(TimeHelper.getLastDayOfMonth());
				startTime = calendarDay3.toString();
				endTime = calendarDay4.toString();
				dateData();
				break;
			case R.id.three_month:
				t_n.setText("近三月收益");
				select_t.setText("近三月");
				// The range runs from 89 days ago through today, since getEndDay(90) steps back
				// num - 1 days.
				TimeHelper calendarDay5 = TimeHelper.today();
				endTime = calendarDay5.toString();
				startTime = getEndDay(90).toString();
				dateData();
				break;
			case R.id.all:
				t_n.setText("近半年收益");
				select_t.setText("近半年");
				TimeHelper calendarDay6 = TimeHelper.today();
				endTime = calendarDay6.toString();
				startTime = getEndDay(180).toString();
				dateData();
				break;
		}
	}

	private void dateData() {
		// Unchecking the toggle also hides the panel through its listener; the list is then reset
		// and reloaded.
		swipeRefreshLayout.setRefreshing(true);
		date_select_v.setVisibility(View.GONE);
		select_t.setChecked(false);
		clearData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to this screen refetches from page 1.
		clearData();
		swipeRefreshLayout.setRefreshing(true);
	}

	private void HsyLowerMerchCountStat() {
		try {
			Map<String, String> queryMap = new HashMap<>();
			queryMap.put("sessionId", GlobalState.userInfo.getSessionId());
			queryMap.put("pageNo", "" + page);
			queryMap.put("pageSize", "10");
			// Dashes are stripped from the stored dates before they are sent.
			queryMap.put("startTime", startTime.replace("-", ""));
			queryMap.put("endTime", endTime.replace("-", ""));
			// The signature is computed from the map after every other parameter is in it, so it
			// must stay the last entry added.
			queryMap.put("sign", EncryptUtil.signByMap("YOUR_SIGN_KEY", queryMap));
			// Captures the generation at send time so the callbacks can compare against it.
			final int gen = loadGeneration;
			NetWorks.QueryProfitDetails(queryMap, new Observer<QueryProfitDetailsBean>() {
				@Override
				public void onCompleted() {
					if (swipeRefreshLayout.isRefreshing())
						swipeRefreshLayout.setRefreshing(false);
					if (swipeRefreshLayout.isLoading())
						swipeRefreshLayout.setLoading(false);
				}

				@Override
				public void onError(Throwable e) {
					// Undoes the page increment from onLoad only for a current request past page
					// 1, so a failed load-more can be retried at the same page.
					if (gen == loadGeneration && page > 1)
						page--;
					if (swipeRefreshLayout.isRefreshing())
						swipeRefreshLayout.setRefreshing(false);
					if (swipeRefreshLayout.isLoading())
						swipeRefreshLayout.setLoading(false);
				}

				@Override
				public void onNext(QueryProfitDetailsBean queryProfitDetailsBean) {
					if (gen != loadGeneration)
						return;
					// Code 00 means success: the page count and the sum are taken from the
					// response and its rows are appended. Codes other than this and the session
					// code are ignored.
					if (queryProfitDetailsBean.getCode().equals("00")) {
						pageCount = Integer.parseInt(queryProfitDetailsBean.getData().getPageCount());
						t_maney.setText(queryProfitDetailsBean.getData().getSumProfit());
						if (queryProfitDetailsBean.getData().getProfitDetailList().size() > 0) {
							List<QueryProfitDetails> mList = queryProfitDetailsBean.getData().getProfitDetailList();
							for (int i = 0;i<mList.size();i++) {
								queryProfitDetails.add(mList.get(i));
							}
							getManeyAdapter.setDatas(queryProfitDetails);
						}
					} else if (queryProfitDetailsBean.getCode().equals("03000002")) {
						// Session expired: back to the start screen
						StartActivity.EXIT_USER = 1;
						Intent intent = new Intent(getActivity(), StartActivity.class);
						startActivity(intent);
						AppManager.getAppManager().finishAllActivity();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		clearData();
	}

	private void clearData() {
		page = 1;
		loadGeneration++;
		queryProfitDetails.clear();
		getManeyAdapter.setDatas(queryProfitDetails);
		HsyLowerMerchCountStat();
	}

	@Override
	public void onLoad() {
		page++;
		// For example, with pageCount 3 and page 3 already shown, page becomes 4, the check fails
		// and only the finished footer text is shown.
		if (pageCount >= page) {
			swipeRefreshLayout.setListViewFooterText("正在加载 ...");
			HsyLowerMerchCountStat();
		} else {
			swipeRefreshLayout.setListViewFooterText("加载完成");
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
