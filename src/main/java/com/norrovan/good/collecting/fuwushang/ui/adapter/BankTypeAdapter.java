/*
 * Feeds a list widget with BankTypeListAll rows, one TextView each showing the type name, and
 * marks the row at the stored selected position with a different background. setSelectedPosition
 * moves the mark and setData swaps the list and the mark; both redraw through
 * notifyDataSetChanged. getView reuses recycled rows through a ViewHolder stored in the row's tag.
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

public class BankTypeAdapter extends BaseAdapter{
    private Context context=null;
    private List<BankTypeListAll> data;
    /**
     * The -1 start value is always replaced by the constructor argument; passing -1 highlights
     * nothing, since positions start at 0.
     */
    private int selectedPosition=-1;

    public BankTypeAdapter(Context context, List<BankTypeListAll> data,int selectedPosition){
        this.context=context;
        this.data=data;
        this.selectedPosition =selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition =selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference, not a copy, so edits to it show up on the next redraw.
     */
    public void setData(List<BankTypeListAll> data, int selectedPosition){
        this.data=data;
        this.selectedPosition =selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed in makes this throw NullPointerException.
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
        // Only a fresh row is inflated and given a holder; a recycled row reuses the holder from
        // its tag.
        if (convertView==null){
            vh=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.type_father_view,null);
            vh.textView=(TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(vh);
        }else {
            vh=(ViewHolder)convertView.getTag();
        }
            // The background is set in both branches because a reused row may carry the colour of
            // its previous position.
            if (selectedPosition == position) {
                //选中的项使用不同的背景色
                vh.textView.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
            } else {
                vh.textView.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
            }
            vh.textView.setText(data.get(position).getTypeName());

        return convertView;
    }

    private class ViewHolder{
        TextView textView;
    }
}
