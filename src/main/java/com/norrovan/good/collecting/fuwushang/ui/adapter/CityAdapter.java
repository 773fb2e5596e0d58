/*
 * Feeds a list view with areas, one text row each from type_son_view showing the area name, and
 * marks the row at the stored selection index with the cut_line background. setSelect_positon and
 * setList_data update the index (and the data) and call notifyDataSetChanged so visible rows
 * redraw. Rows are recycled through a holder kept in the view's tag.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private List<Area> list_data;
    private Context context = null;
    /**
     * Matched against the position in getView; a value outside the list's range highlights
     * nothing.
     */
    private int select_positon;

    public CityAdapter(Context context, List<Area> list_data, int select_positon) {
        super();
        this.context = context;
        this.list_data = list_data;
        this.select_positon = select_positon;
    }

    public void setSelect_positon(int select_positon) {
        this.select_positon = select_positon;
        notifyDataSetChanged();
    }

    public void setList_data(List<Area> list_data, int select_positon) {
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
        OrderSonHolder holder = null;

        if (convertView == null) {
            holder = new OrderSonHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.type_son_view, null);
            holder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        } else {
            holder = (OrderSonHolder) convertView.getTag();
        }

        // A recycled view may have been the highlighted one, so the background is reset in each
        // branch.
        if (select_positon == position) {
            holder.text_content.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
        } else {
            // Text colour is set only for unselected rows; the selected row keeps whatever text
            // colour its view already had, which is c424242 if that view was earlier bound to an
            // unselected row.
            holder.text_content.setTextColor(context.getResources().getColor(R.color.c424242));
            holder.text_content.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
        }
        holder.text_content.setText(list_data.get(position).getAreaName());
        return convertView;
    }

    private class OrderSonHolder {
        TextView text_content;
    }

}
