/*
 * Lists reward summaries for two kinds of item, promotion code types and device types, told apart
 * by whether actCodeType is empty. bindView first writes the shared figures: activated count,
 * settled and pending amounts via StringUtil.formatAmount, and remaining count. It then relabels
 * the two counter captions and the name for the item's kind. Finally it sets a click on the
 * activation area that opens SlideFragmentActivity with a matching title. setRewards supplies the
 * list, and until then the adapter shows nothing.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.RewardListBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class RewardListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Starts empty because the constructor takes no list, so getCount returns 0 until setRewards
     * is called.
     */
    private List<RewardListBean> rewards = new ArrayList<>();

    public RewardListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rewardlist,null);
            convertView.setTag(new RewardListHolder(convertView));
        }
        bindView((RewardListBean) getItem(position),(RewardListHolder) convertView.getTag());
        return convertView;
    }

    private void bindView(final RewardListBean bean, RewardListHolder holder){
        // These are the default captions for code rows. The device branch overwrites both, so
        // every bind leaves captions that match the current item, even on a recycled row.
        holder.firstView.setText("注册商户数");
        holder.secondView.setText("激活商户数");
        holder.activationView.setText(bean.getActivateMerchantCount());
        //已结算金额
        holder.moneyDoneView.setText(StringUtil.formatAmount(bean.getPostBackCash()));
        //待结算金额
        holder.moneyPendingView.setText(StringUtil.formatAmount(bean.getPreBackCash()));
        holder.numView.setText(bean.getRemainingCount());
        // A non-empty actCodeType marks a code row. A null or empty one marks a device row, which
        // uses the binding count and the terminal type name instead.
        if(!StringUtil.isEmpty(bean.getActCodeType())){
            //注册商户数
            holder.registerView.setText(bean.getRegisterMerchantCount());
            holder.nameView.setText(bean.getCodeTypeCnName()+"类展业码");
            holder.iconView.setVisibility(View.VISIBLE);
            //激活商户数
            holder.activationLayout.setOnClickListener(v-> openActivatedMerchants(bean,v));

            //解析服务商中不同的展业码类型
            switch (bean.getActCodeType()){
                // Codes 1, 2 and 3 each pick their own icon, and any other value sets no image in
                // this bind.
                case "1":
                    holder.iconView.setImageResource(R.mipmap.icon_2_active_a);
                    break;
                case "2":
                    holder.iconView.setImageResource(R.mipmap.icon_2_active_b);
                    break;
                case "3":
                    holder.iconView.setImageResource(R.mipmap.icon_2_active_c);
                    break;
            }
        }else{
            //绑定设备数
            holder.firstView.setText("绑定设备数");
            holder.secondView.setText("激活设备数");
            // Device rows put the binding count in the same view where code rows show the
            // registered count.
            holder.registerView.setText(bean.getBindingMerchantCount());

            holder.nameView.setText(bean.getTerminalTypeCnName()+"类设备");
            // Device rows hide the icon, and the merchant branch sets it visible again.
            holder.iconView.setVisibility(View.GONE);
            //激活设备数
            holder.activationLayout.setOnClickListener(v-> openActivatedDevices(bean,v));

        }


    }

    private void openActivatedMerchants(RewardListBean item, View v){
        // Both openers pass getActCodeTypeId under the key CodeTypeId and differ only in the
        // class_name value.
        context.startActivity(new Intent(context, SlideFragmentActivity.class).putExtra
                ("class_name","激活商户数").putExtra("CodeTypeId",item.getActCodeTypeId()));
    }

    private void openActivatedDevices(RewardListBean item, View v){
        context.startActivity(new Intent(context,SlideFragmentActivity.class).putExtra
                ("class_name","激活设备数").putExtra("CodeTypeId",item.getActCodeTypeId()));
    }

    public void setRewards(List<RewardListBean> rewards){
        // Replaces the list and redraws. A null list would fail in getCount.
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    protected class RewardListHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView registerView;
        private TextView activationView;
        private TextView moneyDoneView;
        private TextView moneyPendingView;
        private TextView numView;
        private TextView firstView;//注册商户数、绑定设备数
        private TextView secondView;//激活商户数、激活设备数
        private LinearLayout activationLayout;
        public RewardListHolder(View convertView) {
            iconView = (ImageView) convertView.findViewById(R.id.iv_item_type);
            nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            registerView = (TextView) convertView.findViewById(R.id.tv_item_register);
            activationView = (TextView) convertView.findViewById(R.id.tv_item_activation);
            moneyDoneView = (TextView) convertView.findViewById(R.id.tv_item_money_already);
            moneyPendingView = (TextView) convertView.findViewById(R.id.tv_item_money_ing);
            numView = (TextView) convertView.findViewById(R.id.tv_item_num);
            firstView =(TextView) convertView.findViewById(R.id.tv_first);
            secondView=(TextView) convertView.findViewById(R.id.tvSecond);
            activationLayout=(LinearLayout) convertView.findViewById(R.id.activation);
        }
    }
}
