/*
 * Lists bank cards together with an add-card row and spacer rows, choosing the row kind for each
 * item from the item's own view type. getView inflates the matching layout once, caches a holder
 * as the tag, and rebinds it on every call. Card rows take their icon from BankUtil by bank name
 * and show a checkbox that mirrors the bean's selection flag. Taps on card rows and on the add row
 * both reach the single OnBankCardClickListener with the tapped position, so that listener must be
 * set through setOnMyItemClickListener before any row is tapped.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCard;
import com.norrovan.good.collecting.fuwushang.common.toolutil.BankUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.chanpay.library.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter2 extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<ListBankCard> items = new ArrayList<>();
    private OnBankCardClickListener listener;
    private int selectedPosition = -1;
    /**
     * These constants are compared with ListBankCard.getViewType() in getView, so each item's type
     * must be one of these three values.
     */
    private static final int TYPE_BANK_CARD = 0;
    private static final int TYPE_ADD_CARD = 1;
    private static final int TYPE_LINE = 2;

    public interface OnBankCardClickListener {
        void onBankCardClick(int position);
    }

    public BankCardAdapter2(Activity activity, List<ListBankCard> bankCards) {
        this.activity = activity;
        this.inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = bankCards;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * ListView hands back a recycled row only for an item of the same type, so a card row's holder
     * is never given an add-card layout. The value must lie between 0 and 2 to stay below
     * getViewTypeCount.
     */
    @Override public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Must match the number of row kinds handled in getView. A type of 3 or more is outside the
     * range ListView accepts.
     */
    @Override public int getViewTypeCount() {
        return 3;
    }

    /**
     * Replaces the list reference and triggers a redraw. A null list would fail in getCount.
     */
    public void setItems(List<ListBankCard> bankCards) {
        this.items = bankCards;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each branch casts the tag to its own holder type. The cast holds because convertView
        // only ever comes from a row of the same view type.
        int type = getItemViewType(position);
        //填充布局并找到对应的控件
        if (type == TYPE_BANK_CARD) {
            final BankCardHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.bank_list_item, null);
                holder = new BankCardHolder();
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.mItem);
                holder.nameView = (TextView) convertView.findViewById(R.id.text_desc1);
                holder.numberView = (TextView) convertView.findViewById(R.id.text_desc2);
                holder.descView = (TextView) convertView.findViewById(R.id.text_desc);
                holder.iconView = (ImageView) convertView.findViewById(R.id.image_view);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_image);
                holder.dividerView = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (BankCardHolder) convertView.getTag();
            }
            ListBankCard bankCard = items.get(position);
            // A card without a masked number is shown by bank name alone. With one, the name is
            // followed by the last four characters of the mask.
            String cardNumber = bankCard.getBankAccountNoMask();
            //账户
            if (StringUtil.isEmpty(cardNumber)) {
                holder.nameView.setText(bankCard.getBankName());
                holder.iconView.setImageResource(BankUtil.getBankIcon(bankCard.getBankName()));
                // For rows without a number, the divider is hidden only at position 2 and shown
                // everywhere else. Visibility is set in both branches so a recycled row does not
                // keep the other state.
                if (position != 2) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }else{
                    holder.dividerView.setVisibility(View.GONE);
                }
            } else {
                cardNumber = bankCard.getBankAccountNoMask();
                // The mask needs at least four characters. For example, a mask ending in 5678
                // gives cardLast "5678" and a label of the bank name followed by "(5678)".
                String cardLast = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                holder.iconView.setImageResource(BankUtil.getBankIcon(bankCard.getBankName()));
                holder.nameView.setText(bankCard.getBankName() + "(" + cardLast + ")");
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            // The checkbox only reflects isIs_select and is disabled so it takes no taps itself.
            // Selection goes through the row click instead.
            holder.checkBox.setChecked(bankCard.isIs_select());
            holder.checkBox.setEnabled(false);
            // A new listener is attached on each bind because the recycled row may now show a
            // different position.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    onCardClick(position, v);

                }
            });
        } else if (type == TYPE_ADD_CARD) {
            final AddCardHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.bank_add_item, null);
                holder = new AddCardHolder();
                holder.itemView = convertView.findViewById(R.id.item);
                convertView.setTag(holder);
            } else {
                holder = (AddCardHolder) convertView.getTag();
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onAddClick(position, v);
                }
            });
        } else if (type == TYPE_LINE) {
            final LineHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.line_horizontal, null);
                holder = new LineHolder();
                holder.lineView = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (LineHolder) convertView.getTag();
            }
            // Spacer rows get full width and a height of 10 dp, converted to pixels by
            // DensityUtil.dip2px using the activity.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 10));
            holder.lineView.setLayoutParams(layoutParams);
        }
        return convertView;
    }

    private void onCardClick(int position, View view) {
        // Both click paths carry only the position. A receiver that needs the row kind can look up
        // the view type of the item at that position.
        listener.onBankCardClick(position);
    }

    private void onAddClick(int position, View view) {
        listener.onBankCardClick(position);
    }

    //设置item点击事件
    public void setOnMyItemClickListener(OnBankCardClickListener listener) {
        this.listener = listener;
    }

    private static class LineHolder {
        View lineView;
    }

    private static class BankCardHolder {
        RelativeLayout itemLayout;
        TextView nameView;
        TextView numberView;
        TextView descView;
        CheckBox checkBox;
        ImageView iconView;
        View dividerView;
    }

    private static class AddCardHolder {
        View itemView;
    }
}
