// Stand-in for the maker's private chart library (com.chanpay.chart.ChartDataHelper), not served by any registry.
// Turns a list of items into chart points, axis labels and detail texts; a subclass says how to read one item.
package com.chanpay.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartDataHelper<T> {

    /** The y value of one item, in the given unit (e.g. "元" or "万元"). */
    protected abstract float getValue(T item, String unit);

    /** The x-axis label of one item. */
    protected abstract String getLabel(T item);

    /** The detail text shown for one item. */
    protected abstract String getDetail(T item);

    public ArrayList<Entry> toEntries(List<T> items, String unit) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            entries.add(new Entry(i, getValue(items.get(i), unit)));
        }
        return entries;
    }

    public ArrayList<String> toLabels(List<T> items) {
        ArrayList<String> labels = new ArrayList<>();
        for (T item : items) labels.add(getLabel(item));
        return labels;
    }

    public ArrayList<String> toDetails(List<T> items) {
        ArrayList<String> details = new ArrayList<>();
        for (T item : items) details.add(getDetail(item));
        return details;
    }
}
