/*
 * Lists transaction statistics records, one r_list_item row each with the transaction amount
 * string, the real name and mobile joined by two spaces, and the creation time. setDatas swaps the
 * backing list and calls notifyDataSetChanged so the rows reload. A tagged holder per row means
 * its three text views are found only once.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerSpTransStat;

import java.util.List;

/**
 * 服务商查询下级服务商交易统计
 */
public class HsyLowerSpTransStatAdapter extends BaseAdapter {

    private List<HsyLowerSpTransStat> hsyLowerSpTransStats;
    private Context context;

    public HsyLowerSpTransStatAdapter(Context context, List<HsyLowerSpTransStat> hsyLowerSpTransStats) {
        this.context = context;
        this.hsyLowerSpTransStats = hsyLowerSpTransStats;
    }
    @Override
    public int getCount() {
        return hsyLowerSpTransStats.size();
    }
    @Override
    public Object getItem(int position) {
        return hsyLowerSpTransStats.get(position);
    }
    @Override
    public long getItemId(int id) {
        return id;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletDetailsHodler hodler;
        // A fresh row is inflated only when no recycled view is offered; otherwise the recycled
        // view's tagged holder is reused.
        if (convertView == null) {
            hodler = new WalletDetailsHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.r_list_item, null);
            hodler.value = (TextView) convertView.findViewById(R.id.value);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            hodler.date = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(hodler);
        } else {
            hodler = (WalletDetailsHodler) convertView.getTag();
        }
        HsyLowerSpTransStat data=hsyLowerSpTransStats.get(position);
        hodler.value.setText(data.getTransAmountStr());
        // Two spaces separate the parts; a null name or mobile shows as the text null.
        hodler.name.setText(data.getRealName()+"  "+data.getMobile());
        hodler.date.setText(data.getCreateTimeStr());
        return convertView;
    }

    /**
     * Replaces the reference without copying, then asks the list view to requery the count and
     * rows.
     */
    public void setDatas(List<HsyLowerSpTransStat> hsyLowerSpTransStats) {
        this.hsyLowerSpTransStats = hsyLowerSpTransStats;
        notifyDataSetChanged();
    }

    class WalletDetailsHodler {
        TextView value;
        TextView date;
        TextView name;
    }
}
