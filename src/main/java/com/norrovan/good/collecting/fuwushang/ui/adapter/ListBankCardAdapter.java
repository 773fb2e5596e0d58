/*
 * Lists a user's bank cards plus an add-card row, choosing the row layout from each item's own
 * view type. Type 0 draws a card with its bank icon, bank name and the last four characters of the
 * masked number, and any other type draws bank_add_item. Both kinds of row forward clicks to the
 * listener set through setOnItemClickListener, passing the row position. updateListView swaps the
 * list and calls notifyDataSetChanged to redraw.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCard;
import com.norrovan.good.collecting.fuwushang.common.toolutil.BankUtil;

import java.util.ArrayList;
import java.util.List;

public class ListBankCardAdapter extends BaseAdapter{
	private OnItemClickListener mOnItemClickListener;
	private LayoutInflater mInflater;
	private List<ListBankCard> listBankCards = new ArrayList<ListBankCard>();
	
	public ListBankCardAdapter(Context context,List<ListBankCard> listBankCards) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listBankCards = listBankCards;
	}
	@Override
	public int getCount() {
		return listBankCards.size();
	}

	@Override
	public Object getItem(int position) {
		return listBankCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
  /**
   * The list view keeps a separate recycle pool per type, so each getViewType value must lie in
   * 0..1, and a card view is never handed to an add row.
   */
  @Override
    public int getViewTypeCount() {
        // bank card rows and the add-card row
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
    	return listBankCards.get(position).getViewType();
    }
    public void updateListView(List<ListBankCard> cards){
    	this.listBankCards = cards;
    	notifyDataSetChanged();
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolder1 holder1 =null;
		// The type decides both the layout that is inflated and the holder class expected in a
		// recycled view's tag.
		int type = getItemViewType(position);
		if(type==0){
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bank_list_item, null);
			holder = new ViewHolder();
			holder.mItem = (RelativeLayout)convertView.findViewById(R.id.mItem);
			holder.text_desc = (TextView)convertView.findViewById(R.id.text_desc1);
			holder.text_desc1 = (TextView)convertView.findViewById(R.id.text_desc2);
			holder.text_desc2 = (TextView)convertView.findViewById(R.id.text_desc);
			holder.image_view = (ImageView)convertView.findViewById(R.id.image_view);
			holder.select_image = (ImageView)convertView.findViewById(R.id.select_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ListBankCard listBankCard = listBankCards.get(position);
		holder.image_view.setImageResource(BankUtil.getBankIcon(listBankCard.getBankName()));
		String bank = listBankCard.getBankAccountNoMask().trim();
		// Shows the bank name with the last four characters of the trimmed mask, so ****1234 with
		// bank name B becomes B(1234); a mask shorter than four characters makes substring throw.
		holder.text_desc.setText(listBankCard.getBankName() + "(" +bank.substring(bank.length() - 4, bank.length()) + ")");
		// A new listener is attached on every bind so the captured position matches the row the
		// recycled view now shows; mOnItemClickListener must be set before any click.
		holder.mItem.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mOnItemClickListener.onItemClicked(position);
			}
		});
		}else{
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.bank_add_item, null);
				holder1 = new ViewHolder1();
				holder1.item = convertView.findViewById(R.id.item);
				convertView.setTag(holder1);
			}else{
				holder1 = (ViewHolder1) convertView.getTag();
			}
			holder1.item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mOnItemClickListener.onItemClicked(position);
				}
			});
		}
		
		return convertView;
	}
	private static class ViewHolder {
		TextView text_desc;
		TextView text_desc1;
		TextView text_desc2;
		ImageView image_view;
		RelativeLayout mItem;
		ImageView select_image;
		
	}
	private static class ViewHolder1 {
		View item;
	}
	public void setOnItemClickListener(OnItemClickListener l) {
		this.mOnItemClickListener = l;
	}
	public interface OnItemClickListener {
		public void onItemClicked(int index);
	}
}
