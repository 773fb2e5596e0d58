/*
 * Lists merchant-count records, one r_list_item row each with the merchant count string, the real
 * name and mobile joined by two spaces, and the creation time. setDatas replaces the backing list
 * and calls notifyDataSetChanged to reload the rows. Each row holds its three text views in a
 * tagged holder so recycling skips the lookups.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyLowerMerchCountStat;

import java.util.List;

/**
 * 服务商查询下级商户数量
 */
public class HsyLowerMerchCountStatAdapter extends BaseAdapter {

    private List<HsyLowerMerchCountStat> hsyLowerMerchCountStats;
    private Context context;

    public HsyLowerMerchCountStatAdapter(Context context, List<HsyLowerMerchCountStat> hsyLowerMerchCountStats) {
        this.context = context;
        this.hsyLowerMerchCountStats = hsyLowerMerchCountStats;
    }
    @Override
    public int getCount() {
        return hsyLowerMerchCountStats.size();
    }
    @Override
    public Object getItem(int position) {
        return hsyLowerMerchCountStats.get(position);
    }
    @Override
    public long getItemId(int id) {
        // Ids equal positions, so they change meaning whenever setDatas swaps the list.
        return id;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletDetailsHodler hodler;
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
        HsyLowerMerchCountStat data=hsyLowerMerchCountStats.get(position);
        hodler.value.setText(data.getMerchCountStr());
        // String concatenation turns a null part into the text null; a real name A and mobile 123
        // become "A  123".
        hodler.name.setText(data.getRealName()+"  "+data.getMobile());
        hodler.date.setText(data.getCreateTimeStr());
        return convertView;
    }

    /**
     * The new list is used as given, so a null one makes the next getCount throw.
     */
    public void setDatas(List<HsyLowerMerchCountStat> hsyLowerMerchCountStats) {
        this.hsyLowerMerchCountStats = hsyLowerMerchCountStats;
        notifyDataSetChanged();
    }

    class WalletDetailsHodler {
        TextView value;
        TextView date;
        TextView name;
    }
}
