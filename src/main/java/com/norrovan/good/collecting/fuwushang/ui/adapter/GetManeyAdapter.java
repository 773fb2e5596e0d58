/*
 * Shows profit detail records as rows of t_list_item, each filled with the total profit, lower
 * profit, own profit and transaction date of one record. setDatas replaces the backing list and
 * calls notifyDataSetChanged so the list view reloads. Rows are recycled through a holder stored
 * as the view's tag, so the text views are looked up only when a row is first inflated.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryProfitDetails;

import java.util.List;

public class GetManeyAdapter extends BaseAdapter {

    private List<QueryProfitDetails> queryProfitDetails;
    private Context context;

    public GetManeyAdapter(Context context, List<QueryProfitDetails> queryProfitDetails) {
        this.context = context;
        this.queryProfitDetails = queryProfitDetails;
    }

    @Override
    public int getCount() {
        // The row count follows the current list; an empty list shows no rows.
        return queryProfitDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return queryProfitDetails.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The id is the position itself, so it is not tied to a record once the list is replaced.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletDetailsHodler hodler;
        if (convertView == null) {
            hodler = new WalletDetailsHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.t_list_item, null);
            hodler.value = (TextView) convertView.findViewById(R.id.value);
            hodler.value_zhi = (TextView) convertView.findViewById(R.id.value_zhi);
            hodler.value_guan = (TextView) convertView.findViewById(R.id.value_guan);
            hodler.value_xiao = (TextView) convertView.findViewById(R.id.value_xiao);
            hodler.date = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(hodler);
        } else {
            hodler = (WalletDetailsHodler) convertView.getTag();
        }
        QueryProfitDetails details = queryProfitDetails.get(position);
        // Values go to the views exactly as the bean returns them; value_guan shows the lower
        // profit and value_zhi the own profit.
        hodler.value.setText(details.getTotalProfit());
        hodler.value_guan.setText(details.getLowerProfit());
        hodler.value_zhi.setText(details.getOwnProfit());
        hodler.date.setText(details.getTransDate());
        return convertView;
    }

    public void setDatas(List<QueryProfitDetails> queryProfitDetails) {
        this.queryProfitDetails = queryProfitDetails;
        notifyDataSetChanged();
    }

    class WalletDetailsHodler {
        TextView value;
        TextView date;
        TextView value_xiao;
        TextView value_zhi;
        TextView value_guan;
    }
}
