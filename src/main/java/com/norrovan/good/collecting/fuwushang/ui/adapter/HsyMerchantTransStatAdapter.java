/*
 * Lists merchant transaction statistics, one r_list_item row each with the transaction amount
 * string, the real name and mobile joined by two spaces, and the creation time. setDatas replaces
 * the list and calls notifyDataSetChanged so rows are rebuilt. Rows are recycled with their three
 * text views held in a tagged holder.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyMerchantTransStat;

import java.util.List;

/**
 * 服务商查询商户交易统计适配器
 * */
public class HsyMerchantTransStatAdapter extends BaseAdapter {

    private List<HsyMerchantTransStat> hsyMerchantTransStats;
    private Context context;

    public HsyMerchantTransStatAdapter(Context context, List<HsyMerchantTransStat> hsyMerchantTransStats) {
        this.context = context;
        this.hsyMerchantTransStats = hsyMerchantTransStats;
    }
    @Override
    public int getCount() {
        // The count follows the current list, so an empty list shows no rows and a null one
        // throws.
        return hsyMerchantTransStats.size();
    }

    @Override
    public Object getItem(int position) {
        return hsyMerchantTransStats.get(position);
    }

    @Override
    public long getItemId(int id) {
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
        // Every field is rebound on each call so a recycled row never keeps the previous record's
        // text.
        HsyMerchantTransStat data=hsyMerchantTransStats.get(position);
        hodler.value.setText(data.getTransAmountStr());
        // For a real name A and mobile 123 the row reads "A  123"; null parts appear as null.
        hodler.name.setText(data.getRealName()+"  "+data.getMobile());
        hodler.date.setText(data.getCreateTimeStr());
        return convertView;
    }

    public void setDatas(List<HsyMerchantTransStat> hsyMerchantTransStats) {
        this.hsyMerchantTransStats = hsyMerchantTransStats;
        notifyDataSetChanged();
    }

    class WalletDetailsHodler {
        TextView value;
        TextView date;
        TextView name;
    }
}
