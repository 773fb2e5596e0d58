/*
 * Shows a grid of ImageItem pictures and reuses cells through a holder kept in the view tag. Each
 * getView tags the cell's ImageView with the item's imagePath, then asks ImageLoader to load it
 * using both the thumbnail and the image paths. loadCallback sets the bitmap only if the view's
 * tag still equals the callback's first parameter. As a result, a cell recycled for another item
 * ignores a result that arrives late.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.ImageItem;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片grid view的适配器
 */

public class ImageGridAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();
	List<ImageItem> images;
	Activity activity;

	ImageLoader imageLoader;
	public Map<String, String> extras = new HashMap<>();

	public ImageGridAdapter(Activity activity, List<ImageItem> images) {
		this.activity = activity;
		this.images = images;
		this.imageLoader = new ImageLoader();
	}

	class GridViewHolder {
		private ImageView photoView;
	}

	/**
	 * Called by ImageLoader with the view, the bitmap and extra parameters. A null view or a null
	 * bitmap is logged and dropped without touching the cell.
	 */
	ImageLoader.ImageLoadCallback loadCallback = (iv, bmp, params) -> {
		if(iv == null || bmp == null) {
			Log.e(tag, "callback, bmp null");
			return;
		}
		String url = (String) params[0];
		// 判断一下这个bitmap是不是给当前的image view
		if (url != null && url.equals((String) iv.getTag())) {
			iv.setImageBitmap(bmp);
		} else {
			Log.e(tag, "callback, bmp not match");
		}
	};

	@Override
	public int getCount() {
		// A null list reads as an empty grid.
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final GridViewHolder holder;
		
		if (convertView == null) {
			holder = new GridViewHolder();
			view = View.inflate(activity, R.layout.gridview_imageview, null);
			holder.photoView = (ImageView) view.findViewById(R.id.photo);
			view.setTag(holder);
		}else {
			view = convertView;
			holder = (GridViewHolder) view.getTag();
		}
		ImageItem imageItem = images.get(position);

		// The tag is set before the load starts, so loadCallback can tell whether this cell still
		// shows this item when the bitmap arrives.
		holder.photoView.setTag(imageItem.imagePath);
		imageLoader.loadImage(holder.photoView, imageItem.thumbnailPath, imageItem.imagePath, loadCallback);

		return view;
	}

	
}
