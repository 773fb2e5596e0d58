/*
 * Feeds a list widget with SubBank rows, one TextView each showing the bank name, and gives the
 * row at the stored selected position a distinct background. setSelectedPosition moves that mark
 * and setData replaces the list together with the mark, both redrawing through
 * notifyDataSetChanged. getView reuses recycled rows through a ViewHolder kept in the row's tag.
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

public class SubBankAdapter extends BaseAdapter {
    private Context context = null;
    private List<SubBank> data;
    /**
     * Index of the highlighted row; a value that is not a valid position, such as -1, leaves every
     * row with the normal background.
     */
    private int selectedPosition;

    public SubBankAdapter(Context context, List<SubBank> data, int selectedPosition) {
        this.context = context;
        this.data = data;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * The caller's list is kept by reference, so changes the caller makes to it appear on the next
     * redraw.
     */
    public void setData(List<SubBank> data, int selectedPosition) {
        this.data = data;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Throws NullPointerException when the adapter holds a null list.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // Inflation and the view lookup happen only for a fresh row; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.type_son_view, null);
            vh.textView = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
            // Both branches set a colour, because a reused row can still carry the highlight from
            // its earlier position.
            if (selectedPosition == position) {
                //选中的项使用不同的背景色
                vh.textView.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
            } else {
                vh.textView.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
            }
            vh.textView.setText(data.get(position).getBankName());
        return convertView;
    }

    private class ViewHolder {
        TextView textView;
    }
}
