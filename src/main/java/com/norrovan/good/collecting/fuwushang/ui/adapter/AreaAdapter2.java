/*
 * Lists areas by name and highlights one selected row with a different background colour. getView
 * builds an AreaHolder once per inflated row and stores it as the tag. On every call it picks the
 * background by whether position equals selectedPosition, so a recycled row never keeps an old
 * highlight. setSelectedPosition and setData both redraw the list.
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

public class AreaAdapter2 extends BaseAdapter {

	private List<Area> areas;
	private Context context = null;
	/**
	 * -1 matches no position because ListView positions start at 0, so no row is highlighted until
	 * a real index is set.
	 */
	private int selectedPosition = -1;

	public AreaAdapter2(Context context,List<Area> areas, int selectedPosition) {
		this.context = context;
		this.areas = areas;
		this.selectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public void setData(List<Area> areaList, int selectedPosition) {
		this.areas = areaList;
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AreaHolder holder;
		if (convertView == null) {
			holder = new AreaHolder();
			convertView= LayoutInflater.from(context).inflate(R.layout.type_father_view, null);

			holder.nameView=(TextView)convertView.findViewById(R.id.text_content);
			holder.lineView=convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder=(AreaHolder) convertView.getTag();
		}
		// Both branches set a colour. For example, with selectedPosition 2, row 2 gets cut_line
		// and rows 0, 1 and 3 get drop_date_bg.
		if(selectedPosition == position) {
			holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.cut_line));
		} else {
			holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.drop_date_bg));
		}
		holder.nameView.setText(areas.get(position).getAreaName());
		return convertView;
	}
	
	private class AreaHolder{
		TextView nameView;
		View lineView;
	}
	
	
}
