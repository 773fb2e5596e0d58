/*
 * Lists promotion code types with their counts and two actions per row: giving codes away and
 * viewing the give records. getView caches a CanSendCountHolder on each new row, and bindView
 * fills the five text views and re-attaches both click handlers for the current item. Each handler
 * first checks ClickUtils against its button id, then starts the matching activity with extras
 * taken from the item.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.CanSendCountList;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.ui.activity.GiveCodeActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.GiveRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class CanSendCountAdapter extends BaseAdapter{

    private Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which must
     * be non-null for getCount.
     */
    private List<CanSendCountList> items = new ArrayList<>();
    private LayoutInflater inflater;

    public CanSendCountAdapter(Context context,List<CanSendCountList> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.item_goods_manage,null);
            convertView.setTag(new CanSendCountHolder(convertView));
        }
        bindView((CanSendCountList) getItem(position),(CanSendCountHolder) convertView.getTag());
        return convertView;
    }

    private void bindView(final CanSendCountList canSendCountList,CanSendCountHolder holder){
        // Counts are joined with "" so setText receives a String; an int passed directly would be
        // looked up as a string resource id. The views in order show unregistered
        // (getUnActiveCount), unused (getCount), used (getActiveCount) and expired counts.
        holder.titleView.setText(canSendCountList.getCodeTypeCnName()+"类展业码");
        holder.unregisteredCountView.setText(canSendCountList.getUnActiveCount()+"");
        holder.unuseCountView.setText(canSendCountList.getCount()+"");
        holder.usedCountView.setText(canSendCountList.getActiveCount()+"");
        holder.expiredCountView.setText(canSendCountList.getExpiredCount()+"");
        // The lambdas capture this bind's item, so re-binding a recycled row points both buttons
        // at the new item.
        holder.giveButton.setOnClickListener(v-> openGiveCode(canSendCountList,v));
        holder.recordButton.setOnClickListener(v-> openGiveRecord(canSendCountList,v));
    }

    private void openGiveCode(CanSendCountList item, View view){
        // When ClickUtils.isFastDoubleClick returns true for the give button id, the tap is
        // ignored.
        if(ClickUtils.isFastDoubleClick(R.id.btn_b1)) return;
        // Zero passes this check, so only a negative count shows the toast. For example, count 0
        // still opens GiveCodeActivity with a count extra of 0.
        if(item.getCount() >=0){
            context.startActivity(new Intent(context,GiveCodeActivity.class)
                    .putExtra("count",item.getCount())
                    .putExtra("typeId",item.getTypeId())
                    .putExtra("codeType",item.getCodeTypeCnName())
            );
        }else{
            ToastUtil.showToast(context,"可调拨数量不满足条件！");
        }
    }

    private void openGiveRecord(CanSendCountList item, View view){
        if(ClickUtils.isFastDoubleClick(R.id.tv_record_list)) return;
        // GiveRecordActivity receives the type id, actCodeType and type name. The give screen
        // receives the available count in place of actCodeType.
        context.startActivity(new Intent(context, GiveRecordActivity.class)
                .putExtra("typeId",item.getTypeId())
                .putExtra("actCodeType",item.getActCodeType())
                .putExtra("codeType",item.getCodeTypeCnName())
        );
    }

    public void setItems(List<CanSendCountList> items){
        // Swaps the list and redraws, after which the old list is no longer read.
        this.items = items;
        notifyDataSetChanged();
    }

    protected class CanSendCountHolder {
        private TextView titleView;
        private TextView unregisteredCountView;
        private TextView unuseCountView;
        private TextView usedCountView;
        private TextView expiredCountView;
        private TextView giveButton;
        private TextView recordButton;

        public CanSendCountHolder(View convertView) {
            titleView = (TextView)convertView.findViewById(R.id.item_offcial_title);
            unuseCountView = (TextView) convertView.findViewById(R.id.item_goods_unuse);
            unregisteredCountView = (TextView) convertView.findViewById(R.id.item_goods_unregiste);
            usedCountView = (TextView) convertView.findViewById(R.id.item_goods_used);
            expiredCountView = (TextView) convertView.findViewById(R.id.item_goods_expired);
            giveButton = (TextView) convertView.findViewById(R.id.btn_b1);
            recordButton = (TextView) convertView.findViewById(R.id.tv_record_list);
        }
    }
}
