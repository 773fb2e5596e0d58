/*
 * Renders the shop list, where each ActCodeInfoList item becomes a row with an image, a
 * description, a price and a button. setData copies the items into the adapter's own list and
 * redraws. getView inflates or reuses a row and hands it to bindView. When actCodeType is
 * non-empty, bindView picks a product picture from that type. When the type is empty, it binds a
 * card row if codeTypeCnName contains 银联碰一碰, a touch-device row if actTerminalType is non-zero, or
 * otherwise the standard row. Standard and device buttons open ShoppingOrderActivityNew with the
 * item, and the card button opens RecyclerActivity.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoList;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingOrderActivityNew;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity;
import com.chanpay.library.util.DensityUtil;
import com.chanpay.library.util.TouchUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城列表
 */
public class ShoppingMAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; setData copies into it, so a caller changing its own list
     * afterward does not change the rows.
     */
    private List<ActCodeInfoList> items = new ArrayList<>();
    private Context context;

    public ShoppingMAdapter(Context mContext) {
        this.context = mContext;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopp_list, null);
            // The holder binds its views and records the layout's original content and button
            // text. bindView restores these for standard rows after a reused row has shown card or
            // device text.
            convertView.setTag(new classHolder(convertView));
        }
        bindView((ActCodeInfoList) getItem(position), (classHolder) convertView.getTag(), position);
        return convertView;
    }

    private void bindView(ActCodeInfoList shoppingMorderInfo, classHolder holder, int position) {
        // Reset margins, height, scale type and visibility first, because a recycled row may still
        // carry the styling set by bindTouchItem or bindCardItem.
        styleImage(holder);
        if (!StringUtil.isEmpty(shoppingMorderInfo.getActCodeType())) {
            // Only the values 1 to 4 choose a picture; any other non-empty type sets no picture
            // and goes straight to the standard text and price.
            switch (shoppingMorderInfo.getActCodeType()) {
                case "1":
                    holder.ivItemType.setImageResource(R.mipmap.icon_shop_typea);
                    break;
                case "2":
                    holder.ivItemType.setImageResource(R.mipmap.icon_shop_typeb);
                    break;
                case "3":
                    holder.ivItemType.setImageResource(R.mipmap.icon_shop_typec);
                    break;
                case "4":
                    holder.ivItemType.setImageResource(R.mipmap.icon_shop_typed);
                    break;
            }
        } else {
            // Card and device rows return early, so they keep their own texts and never reach the
            // price trimming below.
            if (!StringUtil.isEmpty(shoppingMorderInfo.getCodeTypeCnName()) && shoppingMorderInfo.getCodeTypeCnName().contains("银联碰一碰")) {
                bindCardItem(shoppingMorderInfo, holder);
                return;
            } else if (shoppingMorderInfo.getActTerminalType() != 0) {
                bindTouchItem(shoppingMorderInfo, holder);
                return;
            }
        }
        holder.content.setText(holder.defaultContent);
        holder.btnGet.setText(holder.defaultBtnText);
        //价格只显示小数点之前的部分
        if (shoppingMorderInfo.getSinglePrice().contains(".")) {
            holder.shoppingDan.setText(shoppingMorderInfo.getSinglePrice().split("\\.")[0]);
        } else {
            holder.shoppingDan.setText(shoppingMorderInfo.getSinglePrice());
        }
        // A new listener is attached on every bind, so a recycled button opens the item it now
        // shows rather than the one it was first bound to.
        holder.btnGet.setOnClickListener((View v) -> {
            onGetClick(shoppingMorderInfo, v);
        });
    }

    private void onGetClick(ActCodeInfoList shoppingMorderInfo, View v) {
        openOrder(shoppingMorderInfo);
    }

    private void styleImage(classHolder holder) {
        holder.content.setVisibility(View.VISIBLE);
        TouchUtil.setMargins(holder.ivItemType, 0, 0, 0, 0);
        ((LinearLayout.LayoutParams) holder.ivItemType.getLayoutParams()).height = DensityUtil.dp2px(context, 194.0F);
        holder.ivItemType.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void openOrder(ActCodeInfoList shoppingMorderInfo) {
        if (ClickUtils.isFastDoubleClick(R.id.btn_get)) return;
        Intent meinfo = new Intent(context, ShoppingOrderActivityNew.class);
        Bundle bundle = new Bundle();
        // The item travels as a Serializable extra under the key actCodeInfoList, so
        // ActCodeInfoList has to implement Serializable.
        bundle.putSerializable("actCodeInfoList", shoppingMorderInfo);
        meinfo.putExtras(bundle);
        context.startActivity(meinfo);
    }

    private void bindTouchItem(ActCodeInfoList shoppingMorderInfo, classHolder holder) {
        TouchUtil.setMargins(holder.ivItemType, 10, 10, 10, 10);
        holder.ivItemType.setImageResource(R.mipmap.ic_touch_device);
        holder.ivItemType.setScaleType(ImageView.ScaleType.CENTER);
        // The price is embedded untrimmed in the sentence; a price of 99 gives 碰一碰设备，单价：99元/个.
        holder.content.setText("碰一碰设备，单价：" + shoppingMorderInfo.getSinglePrice() + "元/个");
        holder.shoppingDan.setText(shoppingMorderInfo.getSinglePrice());
        holder.btnGet.setText("立即购买");
        holder.btnGet.setOnClickListener((View v) -> {
            this.onBuyClick(shoppingMorderInfo, v);
        });
    }

    private void onBuyClick(ActCodeInfoList shoppingMorderInfo, View v) {
        openOrder(shoppingMorderInfo);
    }

    /**
     * The list is cleared before adding, so the rows always match the latest call; passing null
     * makes addAll throw NullPointerException.
     */
    public void setData(List<ActCodeInfoList> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    private void bindCardItem(ActCodeInfoList shoppingMorderInfo, classHolder holder) {
        TouchUtil.setMargins(holder.ivItemType, 10, 10, 10, 10);
        holder.ivItemType.setImageResource(R.mipmap.ic_shop_touch);
        holder.content.setText("银联碰一碰，采码可免费申领");
        holder.shoppingDan.setText(shoppingMorderInfo.getSinglePrice());
        holder.btnGet.setText("申请详情");
        holder.btnGet.setOnClickListener((View v) -> {
            openRecyclerActivity(v);
        });
    }

    private void openRecyclerActivity(View v) {
        // Only the class_name extra with the value 碰一碰 is sent; no item data reaches
        // RecyclerActivity.
        context.startActivity(new Intent(context, RecyclerActivity.class).putExtra("class_name", "碰一碰"));
    }

    /**
     * Row holder, created once per inflated row and stored in its tag; its view fields are filled
     * by ButterKnife.bind in the constructor.
     */
    class classHolder {
        @BindView(R.id.iv_item_type)
        ImageView ivItemType;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.shopping_dan)
        TextView shoppingDan;
        @BindView(R.id.btn_get)
        Button btnGet;
        CharSequence defaultContent;
        CharSequence defaultBtnText;

        classHolder(View view) {
            ButterKnife.bind(this, view);
            // Must run after bind, since content and btnGet are still null before it.
            defaultContent = content.getText();
            defaultBtnText = btnGet.getText();
        }
    }
}
