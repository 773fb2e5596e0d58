/*
 * Shows a list of LowerServerProviderList entries as rows with the real name, a formatted mobile
 * number and a check box that mirrors each entry's is_select flag. getView reuses rows through a
 * ViewHolder kept in the view tag and rebinds every field on each call. A tap on a row's container
 * reports only its position to the listener set by setOnMyItemClickListener. The adapter itself
 * never changes is_select, so a new selection appears only after setItems or notifyDataSetChanged
 * redraws the rows.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.LowerServerProviderList;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;

import java.util.List;

/**
 * Description: 选择调拨人员的列表适配器
 */

public class GiveCodeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. getCount and getItem read it directly, so it must not be
     * null.
     */
    private List<LowerServerProviderList> items;

    public GiveCodeAdapter(Context context, List<LowerServerProviderList> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_give_code, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LowerServerProviderList item = (LowerServerProviderList) getItem(position);
        bindView(item, holder, position);
        return convertView;
    }

    //绑定视图数据
    private void bindView(LowerServerProviderList item, ViewHolder holder, final int position) {
        holder.nameText.setText(item.getRealName());
        holder.selectBox.setChecked(item.isIs_select());
        // The box is disabled so it cannot toggle by itself. Taps reach the container listener
        // instead, and the checked state follows only is_select.
        holder.selectBox.setEnabled(false);
        // Set again on every bind, so a reused row reports the position it shows now, not the one
        // it was inflated for.
        holder.container.setOnClickListener(view -> notifyItemClick(position, view));

        holder.phoneText.setText(StringUtil.formatMobile(item.getMobile()));
    }

    //点击事件监听通知
    private void notifyItemClick(int position, View view) {
        // A listener must be set before any row is tapped, because it is called without a check.
        itemClickListener.onItemClick(position);
    }

    protected class ViewHolder {
        private TextView nameText;
        private CheckBox selectBox;
        private RelativeLayout container;
        private TextView phoneText;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.item_give_name);
            selectBox = (CheckBox) view.findViewById(R.id.select_image);
            container = (RelativeLayout) view.findViewById(R.id.item_rl_give);
            phoneText = (TextView) view.findViewById(R.id.phone_number);
        }
    }


    /**
     * Swaps the list reference and redraws all rows. Later changes the caller makes to this list
     * show up at the next redraw.
     */
    public void setItems(List<LowerServerProviderList> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnMyItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
