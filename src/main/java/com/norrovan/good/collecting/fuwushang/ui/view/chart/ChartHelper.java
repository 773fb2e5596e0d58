/*
 * Converts profit trend rows into chart values, axis labels and detail lines for the
 * ChartDataHelper base. toEntries clears displayFlag. Any getValue call that yields a non-zero
 * value sets it. getDisplayFlag is therefore meaningful only after a conversion and before the
 * next one.
 */
package com.norrovan.good.collecting.fuwushang.ui.view.chart;

import com.chanpay.chart.ChartDataHelper;
import com.github.mikephil.charting.data.Entry;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryChartDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the profit trend days for the chart. After toEntries, getDisplayFlag tells whether the
 * converted range holds any non-zero value.
 */
public class ChartHelper extends ChartDataHelper<QueryChartDetails> {
    private boolean displayFlag;

    @Override
    public ArrayList<Entry> toEntries(List<QueryChartDetails> items, String unit) {
        // Cleared before the conversion, so non-zero values from a previous range don't carry
        // over.
        displayFlag = false;
        return super.toEntries(items, unit);
    }

    @Override
    protected float getValue(QueryChartDetails item, String unit) {
        float value;
        try {
            // A null or non-numeric totalProfit throws here, and that row counts as 0.
            value = Float.parseFloat(item.getTotalProfit());
        } catch (Exception e) {
            value = 0;
        }
        if ("万元".equals(unit)) {
            // For example, "25000" with the unit 万元 becomes 2.5.
            value = value / 10000;
        }
        // Tested after scaling, so a small but non-zero amount still sets the flag.
        if (value != 0) {
            displayFlag = true;
        }
        return value;
    }

    @Override
    protected String getLabel(QueryChartDetails item) {
        String date = item.getTransDate();
        // yyyy-MM-dd is shown as MM-dd.
        return date != null && date.length() >= 10 ? date.substring(5, 10) : date;
    }

    @Override
    protected String getDetail(QueryChartDetails item) {
        // The detail keeps the raw string in 元, even when the chart is drawn in 万元.
        return item.getTransDate() + "  收益：" + item.getTotalProfit() + "元";
    }

    public boolean getDisplayFlag() {
        return displayFlag;
    }
}
