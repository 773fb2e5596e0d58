/*
 * Feeds a list widget with Area rows, one TextView each showing the area name, and highlights the
 * row whose index equals the stored selected position. Callers move the highlight with
 * setSelectedPosition, or replace both the list and the highlight with setData. Each of these
 * calls redraws through notifyDataSetChanged. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag.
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

public class AreaAdapter extends BaseAdapter{
    private Context context=null;
    private List<Area> data;
    /**
     * Index of the highlighted row; a value that matches no row index, such as -1, leaves every
     * row in the normal colours.
     */
    private int selectedPosition;

    public AreaAdapter(Context context, List<Area> data,int selectedPosition){
        this.context=context;
        this.data=data;
        this.selectedPosition =selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition =selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * on the next redraw.
     */
    public void setData(List<Area> data, int selectedPosition){
        this.data=data;
        this.selectedPosition =selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was given a null list.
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
        // Inflates and caches the TextView only for a fresh row; a recycled row already carries
        // its ViewHolder in its tag.
        if (convertView==null){
            vh=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.type_son_view,null);
            vh.textView=(TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder)convertView.getTag();
        }
            vh.textView.setText(data.get(position).getAreaName());
            // Both branches set the background, because a recycled row may still show the colour
            // of the position it displayed before.
            if (selectedPosition == position) {
                //选中的项使用不同的背景色
                vh.textView.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
            } else {
                vh.textView.setTextColor(context.getResources().getColor(R.color.c424242));
                vh.textView.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
            }

        return convertView;
    }

    private class ViewHolder{
        TextView textView;
    }
}
