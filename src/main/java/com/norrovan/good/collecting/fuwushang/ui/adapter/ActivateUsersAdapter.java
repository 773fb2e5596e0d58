/*
 * Shows a list of activated users, each row with the real name, a second line chosen by user type,
 * and the activation time. getView inflates a row once, caches its three text views in an
 * ActivateUsersHolder stored as the view's tag, and bindView refills them for whichever position
 * the recycled row now shows. setUsers swaps the backing list and redraws.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.CtivateUsersBean;

import java.util.List;

public class ActivateUsersAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list read by getCount and getItem. It must not be null, because getCount calls
     * size() on it.
     */
    private List<CtivateUsersBean> users;

    public ActivateUsersAdapter(Context context,List<CtivateUsersBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rewardregister_layout,null);
            convertView.setTag(new ActivateUsersHolder(convertView));
        }
        // The tag set when the row was first inflated is read back here, so every row that reaches
        // bindView carries a holder.
        bindView((CtivateUsersBean) getItem(position),(ActivateUsersHolder) convertView.getTag());
        return convertView;
    }

    private void bindView(final CtivateUsersBean bean,ActivateUsersHolder holder){
        // getType must be non-null for the branch below. Type "1" rows show the masked mobile, and
        // any other value shows the owner's real name after a fixed label.
        holder.nameView.setText(bean.getRealName());
        //1:商户 其余：创客
        if(bean.getType().equals("1")){
                //商户根据手机号
                holder.infoView.setText(bean.getMobileMask());
        }else{//创客根据创客名字。归属
                holder.infoView.setText("归属创客："+bean.getFatherRealName());
        }
        holder.activationTimeView.setText("激活时间："+bean.getActivateTime());
    }

    public void setUsers(List<CtivateUsersBean> users){
        // Replacing the list reference and calling notifyDataSetChanged makes the ListView ask
        // getCount and getView again.
        this.users = users;
        notifyDataSetChanged();
    }

    protected class ActivateUsersHolder {
        private TextView nameView;
        private TextView infoView;
        private TextView activationTimeView;
        public ActivateUsersHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
            infoView = (TextView) convertView.findViewById(R.id.tv_item_info);
            activationTimeView = (TextView) convertView.findViewById(R.id.tv_item_activationtime);
        }
    }
}
