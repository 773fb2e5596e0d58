/*
 * Shows a list of SimpleBean entries, each as a bitmap beside a text, and reuses rows through an
 * ImageTextHolder kept in the view tag. The list is held by reference and must not be null, since
 * getCount reads its size directly.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.SimpleBean;

import java.util.List;

/**
 * Description: 图片加文字的列表适配器
 */

public class SimpleImageAdapter extends BaseAdapter {
	private List<SimpleBean> items;
	private Context context;

	public SimpleImageAdapter(Context context, List<SimpleBean> items) {
		super();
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
		View view;
		ImageTextHolder holder;
		if (convertView == null) {
			holder = new ImageTextHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_imageview, null);
			holder.imageView = (ImageView) view
					.findViewById(R.id.iv_imageview);
			holder.textView = (TextView) view
					.findViewById(R.id.tv_imageview);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ImageTextHolder) view.getTag();
		}
		// Both fields are set on every call, so a reused row never keeps the previous entry's
		// bitmap or text.
		holder.imageView.setImageBitmap(items.get(position).getImageview());
		holder.textView.setText(items.get(position).getText());
		return view;
	}

	class ImageTextHolder {
		ImageView imageView;
		TextView textView;
	}
}
