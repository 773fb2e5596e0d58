/*
 * Feeds a list view with sub-banks, one text row each showing the bank name; the row at the stored
 * selection index gets the cut_line background and the others get drop_date_bg. setSelect_positon
 * moves the selection and setList_data replaces it along with the data, and both call
 * notifyDataSetChanged so rows are rebound. Inflated rows cache their text view in a tagged holder
 * for reuse.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.SubBank;

import java.util.List;

public class BankSonAdapter extends BaseAdapter {

    private List<SubBank> list_data;
    private Context context = null;
    /**
     * Compared with each row's position in getView; any value outside 0..count-1, such as -1,
     * highlights no row.
     */
    private int select_positon;

    public BankSonAdapter(Context context, List<SubBank> list_data, int select_positon) {
        super();
        this.context = context;
        this.list_data = list_data;
        this.select_positon = select_positon;
    }

    public void setSelect_positon(int select_positon) {
        this.select_positon = select_positon;
        notifyDataSetChanged();
    }

    public void setList_data(List<SubBank> list_data, int select_positon) {
        this.list_data = list_data;
        this.select_positon = select_positon;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SonHolder holder = null;

        // Only a fresh view is inflated from type_son_view; recycled ones reuse the holder found
        // in their tag.
        if (convertView == null) {
            holder = new SonHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.type_son_view, null);
            holder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        } else {
            holder = (SonHolder) convertView.getTag();
        }

        // The colour is set in both branches so a reused view never keeps an old highlight.
        if (select_positon == position) {
            holder.text_content.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
        } else {
            holder.text_content.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
        }

        holder.text_content.setText(list_data.get(position).getBankName());
        return convertView;
    }

    private class SonHolder {
        TextView text_content;
    }

}
