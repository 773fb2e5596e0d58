/*
 * Binds a list of withdrawal records to ListView rows, each showing a label built from the bank
 * name and card number, the amount and the time. The list passed to the constructor or to setDatas
 * is kept by reference. getCount, getItem and getView all read that list, so it must not be null.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryWithdrawDepositRecord;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;

import java.util.List;

public class ManeyGetFragmentAdapter extends BaseAdapter {

	private Context context;
	private List<QueryWithdrawDepositRecord> queryWithdrawDepositRecords;

	public ManeyGetFragmentAdapter(Context context, List<QueryWithdrawDepositRecord> queryWithdrawDepositRecords) {
		super();
		this.context = context;
		this.queryWithdrawDepositRecords = queryWithdrawDepositRecords;
	}

	@Override
	public int getCount() {
		return queryWithdrawDepositRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return queryWithdrawDepositRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new row is inflated and its three text views are cached in a holder
		// stored as the view's tag, while a reused row just gets its holder back from the tag.
		WalletDetailsHodler hodler = null;
		if (convertView == null) {
			hodler = new WalletDetailsHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.r_list_item, null);
			hodler.value = (TextView) convertView.findViewById(R.id.value);
			hodler.name = (TextView) convertView.findViewById(R.id.name);
			hodler.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(hodler);
		} else {
			hodler = (WalletDetailsHodler) convertView.getTag();
		}
		QueryWithdrawDepositRecord queryWithdrawDepositRecord = queryWithdrawDepositRecords.get(position);
		String s = queryWithdrawDepositRecord.getBankCardNo();
		// With no card number only the bank name is shown; otherwise the last four characters are
		// appended, so a number ending in 6789 gives the bank name, the tail marker, 6789 and the
		// success text.
		if (StringUtil.isEmpty(s)) {
			hodler.name.setText(queryWithdrawDepositRecord.getBankName());
		} else {
			hodler.name
					.setText(queryWithdrawDepositRecord.getBankName()
							+ " 尾号"
							+ s.substring(s.length() - 4,
									s.length()) + "提现成功");
		}
		hodler.value.setText( queryWithdrawDepositRecord.getWithdrawAmt());
		hodler.date.setText(queryWithdrawDepositRecord.getWithdrawTime());
		return convertView;
	}

	public void setDatas(List<QueryWithdrawDepositRecord> queryWithdrawDepositRecords) {
		this.queryWithdrawDepositRecords = queryWithdrawDepositRecords;
		notifyDataSetChanged();
	}

	class WalletDetailsHodler {

		TextView name;

		TextView value;

		TextView date;

	}
}
