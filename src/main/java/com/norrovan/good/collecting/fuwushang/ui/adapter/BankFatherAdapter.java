/*
 * Feeds a list view with bank types, one text row each showing the type name; the row whose index
 * equals the stored selection gets the cut_line background and the rest get drop_date_bg.
 * setSelect_positon moves the highlight and setList_data swaps data and selection together, and
 * both call notifyDataSetChanged so visible rows are rebound. Rows keep a holder in their tag so
 * recycled views skip the view lookups.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.BankTypeListAll;

import java.util.List;

/**
 * @Description 银行类型选择
 */
public class BankFatherAdapter extends BaseAdapter {

    private List<BankTypeListAll> list_data;
    private Context context = null;
    /**
     * Positions start at 0, so -1 matches no row and leaves nothing highlighted.
     */
    private int select_positon = -1;

    public BankFatherAdapter(Context context, List<BankTypeListAll> list_data, int select_positon) {
        super();
        this.context = context;
        this.list_data = list_data;
        this.select_positon = select_positon;
    }

    public void setSelect_positon(int select_positon) {
        this.select_positon = select_positon;
        notifyDataSetChanged();
    }

    /**
     * Data and selection are set together so the index refers to the new data; passing 0
     * highlights the new list's first entry.
     */
    public void setList_data(List<BankTypeListAll> list_data, int select_positon) {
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
        FatherHolder holder = null;

        if (convertView == null) {
            holder = new FatherHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.type_father_view, null);

            holder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        } else {
            holder = (FatherHolder) convertView.getTag();
        }
        // 设置选中背景
        if (select_positon == position) {
            // Both branches always set a colour because a recycled view may still carry the
            // highlight: a view bound at selected position 2 and reused for position 5 is reset
            // here.
            holder.text_content.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
        } else {
            holder.text_content.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
        }

        // 设置参数
        holder.text_content.setText(list_data.get(position).getTypeName());
        return convertView;
    }

    private class FatherHolder {
        TextView text_content;
        View line;
    }
}
