/*
 * Adapts a list of areas to single-line rows in which one row, chosen by position, is drawn with a
 * highlight background. Both the selection and the list can be swapped later, and each setter
 * redraws the list.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.Area;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter{
	private Context context = null;
	private List<Area> list_data;
	/**
	 * Position of the highlighted row; -1 matches no row because ListView positions start at 0.
	 */
	private int select_positon = -1;

	public ProvinceAdapter(Context context, List<Area> list_data, int select_positon) {
		this.context = context;
		this.list_data = list_data;
		this.select_positon = select_positon;
	}
	public void setSelect_positon(int select_positon) {
		this.select_positon = select_positon;
		notifyDataSetChanged();
	}
	/**
	 * Sets the data and the selection together, so the redraw uses the new list with its matching
	 * selection in one pass.
	 */
	public void setList_data(List<Area> list_data,int select_positon) {
		this.list_data = list_data;
		this.select_positon =select_positon;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list_data.size();
	}

	@Override
	public Object getItem(int position) {
		return list_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderFatherHolder hodler = null;
		if (null == convertView) {
			hodler = new OrderFatherHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.type_father_view, null);
			hodler.text_content = (TextView) convertView.findViewById(R.id.text_content);
			hodler.line = convertView.findViewById(R.id.line);
			convertView.setTag(hodler);
		} else {
			hodler = (OrderFatherHolder) convertView.getTag();
		}
		// Both branches set the color because a recycled row may still carry the highlight from
		// the position it showed before.
		if(select_positon == position){
			hodler.text_content.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
		}else{
			hodler.text_content.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
		}
		hodler.text_content.setText(list_data.get(position).getAreaName());
		return convertView;
	}

	private class OrderFatherHolder {

		TextView text_content;

		View line;
	}
}
