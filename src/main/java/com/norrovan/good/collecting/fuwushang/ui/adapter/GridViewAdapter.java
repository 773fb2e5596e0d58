/*
 * Fills a grid with cells from item_imageview, each showing the bitmap and text of one bean from
 * the list given at construction. Cells are recycled through a holder kept in the view's tag, and
 * the class offers no way to replace the list afterwards.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.SimpleBean;

import java.util.List;

public class GridViewAdapter  extends BaseAdapter {


    private List<SimpleBean> list;
    private Context context;
    public GridViewAdapter(Context context,List<SimpleBean>list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a new cell is inflated and searched for its image and text views; a recycled one
        // reuses the tagged holder.
        if (convertView == null) {
            holder=new Holder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_imageview,null);
            holder.mImageView= (ImageView) convertView.findViewById(R.id.iv_imageview);
            holder.mTextView= (TextView) convertView.findViewById(R.id.tv_imageview);
            convertView.setTag(holder);
        }
        else{
            holder= (Holder) convertView.getTag();
        }
        // Both views are rebound on every call so a recycled cell never shows the previous bean's
        // image or text.
        holder.mImageView.setImageBitmap(list.get(position).getImageview());
        holder.mTextView.setText(list.get(position).getText());
        return convertView;
    }
    class Holder{
        ImageView mImageView;
        TextView  mTextView;
    }
}
