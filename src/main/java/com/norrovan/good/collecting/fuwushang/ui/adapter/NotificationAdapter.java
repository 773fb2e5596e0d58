/*
 * Binds a list of NotificationBean objects to list rows. getView reuses or inflates a row, fills
 * in the time, title and content, and greys the title for read notices. The adapter keeps the
 * caller's list reference itself: setNotifications swaps the list and redraws, while updateItem
 * writes into the current list without notifying the view. Row taps go to a listener of
 * BaseRecyclerViewAdapter's click type, set through setOnItemClickListener.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.NotificationBean;

import java.util.List;

/**
 * System notices: time, title and content; a read notice has a gray title.
 */
public class NotificationAdapter extends BaseAdapter {
    private Context context;
    private List<NotificationBean> items;
    private BaseRecyclerViewAdapter.OnItemClickListener itemClickListener;

    public NotificationAdapter(Context context, List<NotificationBean> items) {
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
        // The id is just the position, so it changes whenever items are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the item_offcial_notice layout, so it is only inflated when
        // the list passes no view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_offcial_notice, null);
        }
        NotificationBean bean = items.get(position);
        TextView title = convertView.findViewById(R.id.item_offcial_title);
        ((TextView) convertView.findViewById(R.id.item_offcial_time)).setText(bean.getPushTime());
        title.setText(bean.getTitle());
        // Boolean.TRUE.equals treats a null read flag as unread, so null gives the black title and
        // no NullPointerException.
        title.setTextColor(ContextCompat.getColor(context, Boolean.TRUE.equals(bean.getRead()) ? R.color.text_gray808080 : R.color.text_black333));
        ((TextView) convertView.findViewById(R.id.item_offcial_content)).setText(bean.getMsgContent());
        View item = convertView.findViewById(R.id.item);
        // The click listener is set again on every bind, so it captures this call's position. The
        // listener field is read at tap time, so a listener set after binding still gets the tap.
        item.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(item, position);
        });
        return convertView;
    }

    public void setNotifications(List<NotificationBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry in the list the adapter holds, but does not call notifyDataSetChanged, so
     * the caller must refresh the view. For a standard List, a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void updateItem(int position, NotificationBean bean) {
        items.set(position, bean);
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
