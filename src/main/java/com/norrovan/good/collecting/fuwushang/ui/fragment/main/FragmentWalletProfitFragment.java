/*
 * Shows a wallet earnings tab with five parts: the withdrawable balance and its withdraw button,
 * the current level with an animated progress bar, this month's earnings, two dropdown breakdowns
 * and a three-range trend chart. initViews starts the level, monthly-earnings and chart requests,
 * and initData starts the balance request; each reply fills its own views from an observer
 * callback. The chart requests run as a chain through the shared startDate and endDate.
 * loadChartData picks the first range whose entries are still empty, queryChart fetches it, and
 * the reply stores that range and calls loadChartData again. Once all three ranges hold data,
 * showChartView builds the chart. The stored balance string is later handed to the withdrawal
 * screen.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.EventObserver;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryAccountWallet;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryChartDto;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetails;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetailsList;
import com.norrovan.good.collecting.fuwushang.common.bean.TransLevelInfo;
import com.norrovan.good.collecting.fuwushang.common.callback.BindingClickListener;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DisplayUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.WalletWithdrawalsDoingActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.GradientLevelView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.TimeView.TimeHelper;
import com.norrovan.good.collecting.fuwushang.ui.view.chart.ChartHelper;
import com.norrovan.good.collecting.fuwushang.ui.view.chart.TrendChartView;
import com.norrovan.good.collecting.fuwushang.ui.view.DropdownPopup;
import com.chanpay.chart.ChartDataHelper;
import com.chanpay.library.util.ScreenUtil;
import com.github.mikephil.charting.data.Entry;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包收益标签页
 */
public class FragmentWalletProfitFragment extends BaseFragment {
    @BindView(R.id.rl_profit_detail)
    RelativeLayout profitDetail;
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.maney_total)
    TextView maneyTotal;
    @BindView(R.id.level)
    GradientLevelView level;
    @BindView(R.id.tv_month_profit)
    TextView tvMonthProfit;
    @BindView(R.id.tv_profit_month)
    TextView tvProfitMonth;
    @BindView(R.id.tv_profit_zhiying)
    TextView tvProfitZhiying;
    @BindView(R.id.tv_profit_guanli)
    TextView tvProfitGuanli;
    @BindView(R.id.tv_profit_active)
    TextView tvProfitActive;
    @BindView(R.id.tv_profit_fenhong)
    TextView tvProfitFenhong;
    @BindView(R.id.iv_zhiyin)
    ImageView ivZhiyin;
    @BindView(R.id.level_text)
    TextView levelText;
    @BindView(R.id.tv_jin)
    TextView tvJin;
    @BindView(R.id.ll)
    RelativeLayout rlLl;
    @BindView(R.id.tv_zhi)
    TextView tvZhi;
    @BindView(R.id.rl_zhi)
    RelativeLayout rlZhi;
    @BindView(R.id.iv_zhi)
    ImageView ivZhi;
    @BindView(R.id.rl_guan)
    RelativeLayout rlGuan;
    @BindView(R.id.iv_guan)
    ImageView ivGuan;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.tv_level_money)
    TextView tvLevelMoney;
    @BindView(R.id.tixian_btn)
    Button tixianBtn;
    /**
     * Declared as ChartDataHelper, but initViews assigns a ChartHelper, and the chart reply casts
     * it back to read the display flag, so the two must stay in step.
     */
    private ChartDataHelper chartHelper;

    /**
     * Shared by loadChartData, queryChart and the chart reply; the reply also compares startDate
     * with TimeHelper.getEndDay(7), (30) and (180) to tell which range it belongs to.
     */
    private String endDate = "";
    private String startDate = "";

    /**
     * Per-range caches for the chart. Whether each entries list is empty decides which range
     * loadChartData requests next, and a range counts as done once its list holds any item, real
     * or a blank Entry.
     */
    private ArrayList<Entry> weekEntries = new ArrayList<>();
    private ArrayList<Entry> monthEntries = new ArrayList<>();
    private ArrayList<Entry> halfYearEntries = new ArrayList<>();
    private ArrayList<String> weekLabels = new ArrayList<>();
    private ArrayList<String> monthLabels = new ArrayList<>();
    private ArrayList<String> halfYearLabels = new ArrayList<>();
    private ArrayList<String> weekDetails = new ArrayList<>();
    private ArrayList<String> monthDetails = new ArrayList<>();
    private ArrayList<String> halfYearDetails = new ArrayList<>();
    /**
     * Raw balance string from the wallet reply; it stays null until that reply arrives, so a
     * withdraw tap before then shows the insufficient-amount toast.
     */
    private String walletBalance;
    /**
     * Groups thousands and keeps two decimals, e.g. 12345.6 becomes "12,345.60".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");

    /**
     * Each range gets "元" or "万元", chosen from that range's own maximum amount.
     */
    private String weekUnit;
    private String monthUnit;
    private String halfYearUnit;
    /**
     * 最大值
     */
    private float weekMaxValue;
    /**
     * Same rule as the week value: the maximum in the range's unit, or 10 when the maximum is
     * zero.
     */
    private float monthMaxValue;
    private float halfYearMaxValue;

    /**
     * Copied from ChartHelper.getDisplayFlag right after each range's conversion calls and passed
     * to the chart with that range.
     */
    private boolean weekFlag;
    private boolean monthFlag;
    private boolean halfYearFlag;
    /**
     * Holds whichever adapter createDetailAdapter built most recently; each dropdown click
     * replaces it.
     */
    private BaseRecyclerViewAdapter<Map<String, String>, BaseRecyclerViewAdapter.ViewHolder> detailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_profit;
    }

    @Override
    protected void onVisible() {
        // Starts page tracking under this tab's name; onDestroy ends it under the same name.
        PageTracker.onPageStart("收益标签页");
        setFullScreen(false);
    }

    @Override
    protected void initData() {
        //设置提现金额
        loadWalletBalance();
    }

    @Override
    protected void initViews() {
        chartHelper = new ChartHelper();
        // Bound as a method reference so the fast-click guard in openProfitDetail runs on every
        // tap.
        profitDetail.setOnClickListener(this::openProfitDetail);
        loadChartData();
        //查询当月收益
        loadProfitDetailsByMonth();
        loadCurrentLevel();
        // Accounts whose bank account type is 1 get no withdraw button; when providerInfo is null
        // the button stays visible.
        if (GlobalState.providerInfo != null && GlobalState.providerInfo.getBankAccountType() == 1) {
            getContentView().findViewById(R.id.tixian_btn).setVisibility(View.GONE);
        }
    }

    private void openProfitDetail(View v) {
        // isFastClick is keyed by the view id, so rapid repeat taps are dropped and only one
        // detail screen opens.
        if (ClickUtils.isFastClick(R.id.rl_profit_detail)) return;
        // The earnings-detail title is passed under the "class_name" extra for
        // SlideFragmentActivity to read.
        startActivity(new Intent(getContext(), SlideFragmentActivity.class)
                .putExtra("class_name", "收益明细"));
    }

    private void loadCurrentLevel() {
        NetWorks.currentLevelAndTransInfo(null, new CommonObserver(getContext(), false) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onNext(Object value) {
                showLevelInfo((CommonData) value);
            }

            @SuppressLint("SetTextI18n")
            public void showLevelInfo(CommonData data) {
                TransLevelInfo info = JsonUtil.parse(data, TransLevelInfo.class);
                if (info != null) {
                    levelText.setText(info != null ? info.getLevelCnName() : null);
                    // A negative difference means the threshold is already passed, so the next-day
                    // upgrade notice shows. Zero or more shows the remaining amount, e.g. 1234.5
                    // as "1,234.50", and SpanUtil colours its digits red.
                    if (info.getDiffTransAmount().compareTo(BigDecimal.ZERO) < 0) {
                        tvLevelMoney.setText("您已达到升级标准，系统次日会自动给您升级！");
                    } else {
                        tvLevelMoney.setText("您距下一等级还差" + moneyFormat.format(
                                info.getDiffTransAmount()) + "元交易");
                        SpanUtil.setNumberColor(getContext(), tvLevelMoney,
                                ContextCompat.getColor(getContext(), R.color.red_light));
                    }
                    // The bar fills the level's share of the row width. For example, level 2 of 5
                    // gives 0.4, and 0.4 times a 500 px row gives 200 px before animateLevel
                    // subtracts the label width.
                    float transProgress = ((float) info.getLevel()) / info.getMaxLevel();
                    // A progress of zero skips the animation entirely and leaves the bar at rest.
                    if(transProgress > 0) animateLevel(transProgress * rlLevel.getMeasuredWidth());
                }
            }
        });
    }

    private void loadProfitDetailsByMonth() {
        // The window runs from the current month to the first day of next month. Each time string
        // is cut to its first seven characters with hyphens removed, so a "yyyy-MM-dd" string
        // becomes "yyyyMM".
        String t1 = TimeHelper.from(TimeHelper.getCurrentTime()).toString();
        String t2 = TimeHelper.from(TimeHelper.getFirstDayOfNextMonth()).toString();

        Map<String, String> params = new HashMap<>();
        // One record per page is enough, since only the first record is ever shown.
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        params.put("startTime", t1.substring(0, 7).replaceAll("-", ""));
        params.put("endTime", t2.substring(0, 7).replaceAll("-", ""));

        NetWorks.QueryProfitDetailsByMonth(params, new CommonObserver(getContext(), false) {
            @Override
            public void onNext(Object value) {
                showMonthlyProfit((CommonData) value);
            }

            public void showMonthlyProfit(CommonData data) {
                // "00" means success. "03000002" opens the login screen and finishes every
                // activity through AppManager. Any other code leaves the views unchanged.
                if (data.getCode().equals("00")) {
                    QueryProfitDetailsList detailsList = JsonUtil.parse(data, QueryProfitDetailsList.class);
                    // A failed parse counts as zero records, and only the first record reaches
                    // showProfitDetails.
                    int count = detailsList != null ? detailsList.getProfitDetailList().size() : 0;
                    if (count > 0) {
                        showProfitDetails(detailsList.getProfitDetailList().get(0));
                    }
                } else if (data.getCode().equals("03000002")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        });
    }

    private void showProfitDetails(QueryProfitDetails details) {
        // The amounts arrive as strings and pass through StringUtil.formatMoney for display.
        tvProfitMonth.setText(StringUtil.formatMoney(details.getTotalProfit()));
        tvProfitZhiying.setText(StringUtil.formatMoney(details.getOwnProfit()));
        tvProfitGuanli.setText(StringUtil.formatMoney(details.getLowerProfit()));
        // The activity figure sums two string amounts with BigDecimal, e.g. "1.50" plus "2.25"
        // gives "3.75", which avoids float rounding.
        tvProfitActive.setText(StringUtil.formatMoney(new BigDecimal(details.getActivityProfit())
                .add(new BigDecimal(details.getActTerminalProfit())).toString()));
        tvProfitFenhong.setText(StringUtil.formatMoney(details.getBonusAward()));
        // The arrow image is bound into the listener. The popup is built on the first click and
        // kept in the listener's field, and later clicks call show on that same instance. The row
        // data is rebuilt on every click from the captured details.
        rlZhi.setOnClickListener(new BindingClickListener<ImageView>(ivZhi) {
            DropdownPopup popup = null;

            @Override
            public void bindValue(View v, ImageView imageView) {
                List<Map<String, String>> data = new ArrayList<>();
                // Each map holds exactly one entry, because createDetailAdapter reads only the
                // first key as the label and the first value as the amount.
                data.add(new HashMap<String, String>() {{
                    put("交易收益(元)", details.getOwnTransProfit());
                }});
                data.add(new HashMap<String, String>() {{
                    put("推荐办卡(元)", details.getOwnPromoteCreditCardProfit());
                }});
                BaseRecyclerViewAdapter<Map<String, String>, BaseRecyclerViewAdapter.ViewHolder> recyclerViewAdapter
                        = createDetailAdapter();
                recyclerViewAdapter.setData(data);
                if (popup == null) {
                    popup = new DropdownPopup(getContext(), recyclerViewAdapter, v, imageView);
                    popup.getPopupView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_line_white));
                } else popup.show(v, imageView);
            }
        });
        // Same lazy-popup pattern as the first breakdown, but for the lower-level figures, with
        // its own popup instance.
        rlGuan.setOnClickListener(new BindingClickListener<ImageView>(ivGuan) {
            DropdownPopup popup = null;

            @Override
            public void bindValue(View v,ImageView imageView) {
                List<Map<String, String>> data = new ArrayList<>();
                data.add(new HashMap<String, String>() {{
                    put("交易津贴(元)", details.getLowerTransProfit());
                }});
                data.add(new HashMap<String, String>() {{
                    put("推荐办卡(元)", details.getLowerPromoteCreditCardProfit());
                }});
                BaseRecyclerViewAdapter<Map<String, String>, BaseRecyclerViewAdapter.ViewHolder> recyclerViewAdapter
                        = createDetailAdapter();
                recyclerViewAdapter.setData(data);
                if (popup == null){
                    popup = new DropdownPopup(getContext(), recyclerViewAdapter, v,imageView);
                    popup.getPopupView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_line_white));
                }
                else popup.show(v,imageView);

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts the "close_pop" event through EventObserver whenever the page pauses, so any
        // subscriber can react as the tab leaves the foreground.
        EventObserver.getInstance().put("close_pop");
    }

    /**
     * Builds a fresh adapter on every call and also stores it in detailAdapter. Each bound item
     * needs a map with at least one entry, since the first key fills the label and the first value
     * fills the amount.
     */
    private BaseRecyclerViewAdapter<Map<String, String>, BaseRecyclerViewAdapter.ViewHolder> createDetailAdapter() {
        return detailAdapter = new BaseRecyclerViewAdapter<Map<String, String>, BaseRecyclerViewAdapter.ViewHolder>(getContext()) {
            @Override
            protected void bindItem(ViewHolder holder, Map<String, String> data, int position) {
                ((TextView) holder.rootView.findViewById(R.id.tv)).setText(data.keySet().toArray()[0].toString());
                ((TextView) holder.rootView.findViewById(R.id.value)).setText(data.values().toArray()[0].toString());
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_profit_detail;
            }
        };
    }

    /**
     * 起始时间规则：一周内，一月内，半年内
     */
    public void loadChartData() {
        // Ranges are filled in a fixed order: week, then month, then half-year. The window ends at
        // the last day of the week, the last day of the month, or today. When all three are
        // filled, the chart is shown without padding and the chain stops.
        if (weekEntries.isEmpty()) {
            startDate = TimeHelper.getEndDay(7).toString();
            endDate = TimeHelper.from(TimeHelper.getLastDayOfWeek()).toString();
        } else if (monthEntries.isEmpty()) {
            startDate = TimeHelper.getEndDay(30).toString();
            endDate = TimeHelper.from(TimeHelper.getLastDayOfMonth()).toString();
        } else if (halfYearEntries.isEmpty()) {
            startDate = TimeHelper.getEndDay(180).toString();
            endDate = TimeHelper.today().toString();
        } else {
            showChartView(false);
            return;
        }
        queryChart();
    }

    private void queryChart() {
        Map<String, String> params = new HashMap<>();
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        // The typed observer hands the parsed QueryChartDto to onComplete, which routes it to
        // handleChartData.
        NetWorks.queryByDay(params, new NorrovanObserver<QueryChartDto>(getContext(), false) {
            @Override
            public void onComplete(QueryChartDto value) {
                handleChartData(value);
            }

            public void handleChartData(final QueryChartDto dto) {
                BigDecimal unit = new BigDecimal(dto != null ? dto.getMaxAmount() : null);
                //单位小于一万不需要除以一万，大于一万才需要
                String unitStr = "";
                // The test is strict, so a maximum of exactly 10000 stays in "元"; only larger
                // maxima switch to "万元".
                if (unit.compareTo(new BigDecimal(10000)) > 0) {
                    unitStr = "万元";
                } else {
                    unitStr = "元";
                }
                // A non-empty detail list is converted into entries, labels and details for
                // whichever range startDate matches.
                if (dto.getTransDetailList() != null && dto.getTransDetailList().size() > 0) {
                    if (startDate.equals(TimeHelper.getEndDay(7).toString())) {
                        weekUnit = unitStr;
                        weekEntries = chartHelper.toEntries(dto.getTransDetailList(), unitStr);
                        weekLabels = chartHelper.toLabels(dto.getTransDetailList());
                        weekDetails = chartHelper.toDetails(dto.getTransDetailList());
                        // A "25000" maximum gives the "万元" unit and 2.5, while "8000" stays 8000.
                        // A "0" maximum becomes 10, which gives the chart a nonzero axis top.
                        weekMaxValue = Float.valueOf(String.valueOf(new BigDecimal(dto.getMaxAmount())
                                .compareTo(BigDecimal.ZERO) == 0 ? "10"
                                : (unitStr.equals("万元") ? new BigDecimal(dto.getMaxAmount()).divide(new BigDecimal(10000))
                                : new BigDecimal(dto.getMaxAmount()))));
                        weekFlag = ((ChartHelper) chartHelper).getDisplayFlag();
                    } else if (startDate.equals(TimeHelper.getEndDay(30).toString())) {
                        monthUnit = unitStr;
                        monthEntries = chartHelper.toEntries(dto.getTransDetailList(), unitStr);
                        monthLabels = chartHelper.toLabels(dto.getTransDetailList());
                        monthDetails = chartHelper.toDetails(dto.getTransDetailList());
                        monthMaxValue = Float.valueOf(String.valueOf(new BigDecimal(dto.getMaxAmount())
                                .compareTo(BigDecimal.ZERO) == 0 ? "10"
                                : (unitStr.equals("万元") ? new BigDecimal(dto.getMaxAmount()).divide(new BigDecimal(10000))
                                : new BigDecimal(dto.getMaxAmount()))));
                        monthFlag = ((ChartHelper) chartHelper).getDisplayFlag();
                    } else if (startDate.equals(TimeHelper.getEndDay(180).toString())) {
                        halfYearUnit = unitStr;
                        halfYearEntries = chartHelper.toEntries(dto.getTransDetailList(), unitStr);
                        halfYearLabels = chartHelper.toLabels(dto.getTransDetailList());
                        halfYearDetails = chartHelper.toDetails(dto.getTransDetailList());
                        halfYearMaxValue = Float.valueOf(String.valueOf(new BigDecimal(dto.getMaxAmount())
                                .compareTo(BigDecimal.ZERO) == 0 ? "10"
                                : (unitStr.equals("万元") ? new BigDecimal(dto.getMaxAmount()).divide(new BigDecimal(10000))
                                : new BigDecimal(dto.getMaxAmount()))));
                        halfYearFlag = ((ChartHelper) chartHelper).getDisplayFlag();
                    }
                    // Re-entering loadChartData moves on to the next empty range, or shows the
                    // chart once every range is filled.
                    loadChartData();
                } else {
                    // An empty detail list pads this range with a blank entry, and the chain moves
                    // on to the next range.
                    if (startDate.equals(TimeHelper.getEndDay(7).toString())) {
                        weekEntries.add(new Entry());
                    } else if (startDate.equals(TimeHelper.getEndDay(30).toString())) {
                        monthEntries.add(new Entry());
                    } else if (startDate.equals(TimeHelper.getEndDay(180).toString())) {
                        halfYearEntries.add(new Entry());
                    } else {
                        showChartView(true);
                        return;
                    }
                    loadChartData();
                }
            }
        });
    }

    /**
     * 钱包提现金额(钱包余额)
     */
    private void loadWalletBalance() {
        // The outer try covers setting up the request, and the inner one covers handling the
        // reply.
        try {
            NetWorks.QueryAccountWallet(null, new NorrovanObserver<QueryAccountWallet>(getContext(), false) {
                @Override
                public void onComplete(QueryAccountWallet value) {
                    showWalletBalance(value);
                }

                public void showWalletBalance(QueryAccountWallet wallet) {
                    try {
                        walletBalance = wallet.getWalletBalance();
                        // An empty or zero balance shows a plain "0" rather than the formatted
                        // "0.00". A value that fails to parse is caught, and
                        // the text keeps its previous value.
                        if (!StringUtil.isEmpty(walletBalance) && new BigDecimal(walletBalance).compareTo(BigDecimal.ZERO) != 0)
                            maneyTotal.setText(moneyFormat.format(new BigDecimal(walletBalance)));
                        else maneyTotal.setText("0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示图表视图
     */
    private void showChartView(boolean padEmptySeries) {
        // Each call builds a new chart view and appends it to parent with a 10 dp top margin.
        final TrendChartView chartView = new TrendChartView(getContext(), "profit");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtil.dp2px(getContext(), 10), 0, 0);
        chartView.getView().setLayoutParams(params);
        parent.addView(chartView.getView());
        // Padding gives every range at least one point, a blank Entry, before the data is handed
        // over.
        if (padEmptySeries) {
            if (weekEntries.size() == 0)
                weekEntries.add(new Entry());
            if (monthEntries.size() == 0)
                monthEntries.add(new Entry());
            if (halfYearEntries.size() == 0)
                halfYearEntries.add(new Entry());
        }
        //设置数据
        chartView.setData(2, weekEntries, weekLabels, weekUnit, weekDetails,
                weekMaxValue, weekFlag, monthEntries, monthLabels, monthUnit,
                monthDetails, monthMaxValue, monthFlag, halfYearEntries, halfYearLabels,
                halfYearUnit, halfYearDetails, halfYearMaxValue, halfYearFlag);
        //显示图表
        chartView.show();
    }

    private void animateLevel(float end) {
        // If the label has not been measured yet, a 31 dp width is used instead.
        int textWidth = levelText.getMeasuredWidth();
        if (textWidth <= 0) textWidth = DisplayUtil.dip2px(getActivity(), 31);
        // Subtracting the label width makes the bar and the label's shift both stop one
        // label-width short of the computed point, e.g. 200 px minus a 60 px label gives 140 px.
        end -= textWidth;
        // The bar's progress and the label's translation both run for 500 ms from 0 to the same
        // end value, so they move together.
        ValueAnimator animator = ValueAnimator.ofFloat(0, end);
        animator.setDuration(500);
        animator.addUpdateListener(this::onLevelAnimationUpdate);
        animator.start();
        levelText.animate().translationX(end)
                .setDuration(500).start();
    }

    private void onLevelAnimationUpdate(ValueAnimator animation) {
        // Progress updates are skipped while the level view reference is null.
        if (level != null) {
            level.setProgress((float) animation.getAnimatedValue());
            level.invalidate();
        }
    }

    @OnClick(R.id.tixian_btn)
    void onTixianBtnClick() {
        if (ClickUtils.isFastClick(R.id.tixian_btn)) return;
        // Only a null or empty balance is refused; any stored string, including "0", continues to
        // the withdrawal screen.
        if (StringUtil.isEmpty(walletBalance)) {
            ToastUtil.show(getActivity(), "可提现金额不足！");
            return;
        }
        try {
            Intent intent = new Intent(getActivity(), WalletWithdrawalsDoingActivity.class);
            // The raw balance string is passed unformatted under the "can_t" extra.
            intent.putExtra("can_t", walletBalance);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Ends the page tracking started in onVisible, using the same page name.
        PageTracker.onPageEnd("收益标签页");
        super.onDestroy();
    }
}
