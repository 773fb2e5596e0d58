/*
 * Lists withdrawal records with amount, bank label, time and a status text. getView caches a
 * WithdrawRecordHolder as the row tag and rebinds every field on each call. The text size and
 * status are reset first, so a recycled row keeps nothing from the record it showed before. The
 * bank label depends on whether the record has a card number, and with one, the remit status code
 * sets the status text.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryWithdrawDepositRecord;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;

import java.util.List;

/**
 * 提现记录适配器
 */

public class WithdrawRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by getCount and getItem, so it must not be null.
     */
    private List<QueryWithdrawDepositRecord> records;

    public WithdrawRecordAdapter(Context context, List<QueryWithdrawDepositRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawRecordHolder holder;
        if (convertView == null) {
            holder = new WithdrawRecordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.r_list_item, null);

            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.statusView = (TextView) convertView.findViewById(R.id.value1);

            convertView.setTag(holder);
        } else {
            holder = (WithdrawRecordHolder) convertView.getTag();
        }

        QueryWithdrawDepositRecord record = (QueryWithdrawDepositRecord) getItem(position);
        String WithdrawCardNo = record.getBankCardNo();

        // The amount size is set to 14 sp on every bind, in scaled pixels so it follows the user's
        // font setting.
        holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Clearing first is what lets the branches below leave the status untouched.
        holder.statusView.setText("");

        // With no card number only the bank name is shown, and the status text stays empty.
        if (StringUtil.isEmpty(WithdrawCardNo)) {
            holder.nameView.setText(record.getBankName());
        } else {
            // getRemitStatus must not be null when a card number is present. Codes 0 to 3 set the
            // status label, and any other code leaves statusView empty.
            if (record.getRemitStatus().equals("0")) {
                // The suffix is the last four characters of the card number, which must therefore
                // be at least four characters long. For example, a number ending in 4321 gives "
                // 尾号4321" after the bank name.
                holder.nameView.setText(record.getBankName() + " 尾号" + WithdrawCardNo.substring(WithdrawCardNo.length() - 4, WithdrawCardNo.length()) + "未清算");
                holder.statusView.setText("未清算");
            } else if (record.getRemitStatus().equals("1")) {
                holder.nameView.setText(record.getBankName() + " 尾号" + WithdrawCardNo.substring(WithdrawCardNo.length() - 4, WithdrawCardNo.length()) + "提现成功");
                holder.statusView.setText("已清算");
            } else if (record.getRemitStatus().equals("2")) {
                holder.nameView.setText(record.getBankName() + " 尾号" + WithdrawCardNo.substring(WithdrawCardNo.length() - 4, WithdrawCardNo.length()) + "清算中");
                holder.statusView.setText("清算中");
            } else if (record.getRemitStatus().equals("3")) {
                holder.nameView.setText(record.getBankName() + " 尾号" + WithdrawCardNo.substring(WithdrawCardNo.length() - 4, WithdrawCardNo.length()) + "提现失败");
                holder.statusView.setText("清算失败");
            }
            // Builds the label from the bank name and the last four card characters in brackets,
            // for example the bank name followed by "(尾号4321)提现".
            holder.nameView.setText(record.getBankName() + "(尾号" + WithdrawCardNo.substring(WithdrawCardNo.length() - 4, WithdrawCardNo.length()) + ")提现");
        }
        // The formatted amount gets the 元 suffix, and the withdrawal time is shown exactly as the
        // record gives it.
        holder.valueView.setText(StringUtil.formatAmount(record.getWithdrawAmt()) + "元");
        holder.dateView.setText(record.getWithdrawTime());
        return convertView;
    }

    public void setRecords(List<QueryWithdrawDepositRecord> records) {
        // Swaps the list and redraws, after which the old list is no longer read.
        this.records = records;
        notifyDataSetChanged();
    }

    class WithdrawRecordHolder {
        TextView valueView;
        TextView nameView;
        TextView dateView;
        TextView statusView;
    }
}
