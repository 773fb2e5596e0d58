/*
 * Shows official announcements with time, title and content, and forwards row taps to an optional
 * listener. getView caches an OfficialNoticeHolder as the tag of each new row. bindView fills the
 * texts and sets a click handler that passes the holder's item layout and the bound position to
 * the BaseRecyclerViewAdapter.OnItemClickListener given through setOnItemClickListener.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.OfficialListBean;

import java.util.List;

public class OfficialNoticeAdapter extends BaseAdapter{

    private Context context;
    private List<OfficialListBean> items;
    /**
     * May stay null. onDetailClick checks it, so taps made before a listener is set do nothing.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener itemClickListener;

    public OfficialNoticeAdapter(Context context,List<OfficialListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offcial_notice,null);
            convertView.setTag(new OfficialNoticeHolder(convertView));
        }
        // The position is passed on so the click handler can report which announcement was tapped.
        bindView((OfficialListBean) getItem(position),(OfficialNoticeHolder) convertView.getTag(),position);
        return convertView;
    }

    private void bindView(final OfficialListBean bean, final OfficialNoticeHolder holder, final int position){
        holder.timeView.setText(bean.getCreateTime());
        holder.titleView.setText(bean.getAnnounceTitle());
        holder.contentView.setText(bean.getAnnounceContent());
        // The handler is reset on each bind because a recycled row would otherwise report the
        // position it showed before.
        holder.itemLayout.setOnClickListener(v-> onDetailClick(holder,position,v));
    }

    private void onDetailClick(OfficialNoticeHolder holder, int position, View view){
        if(itemClickListener != null){
            // The listener gets the row's item layout, which is the same view the click handler
            // was set on.
            itemClickListener.onItemClick(holder.itemLayout,position);
        }
    }

    public void setItems(List<OfficialListBean> items){
        // Replacing the list and calling notifyDataSetChanged makes the ListView rebuild its rows
        // from the new list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    protected class OfficialNoticeHolder {
        private TextView timeView;
        private TextView titleView;
        private TextView contentView;
        private TextView moreView;
        private TextView addressView;
        private LinearLayout itemLayout;

        public OfficialNoticeHolder(View convertView) {
            itemLayout = (LinearLayout)convertView.findViewById(R.id.item);
            timeView = (TextView)convertView.findViewById(R.id.item_offcial_time);
            titleView = (TextView)convertView.findViewById(R.id.item_offcial_title);
            contentView = (TextView)convertView.findViewById(R.id.item_offcial_content);
            moreView = (TextView)convertView.findViewById(R.id.item_offcial_more);
            addressView = (TextView)convertView.findViewById(R.id.item_official_address);
        }
    }
}
