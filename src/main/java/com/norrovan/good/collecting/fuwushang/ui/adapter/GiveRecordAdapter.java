/*
 * Shows allocation records for either terminal or service-provider users, with signed, coloured
 * quantities and swipe actions on pending rows. The mode is chosen once from the user level.
 * bindRecord uses each record's status and type to decide whether the row can slide open to offer
 * recall, or to offer return and receive. Each action asks for confirmation, sends one request
 * through requestOper and handles the answer in createCallback. slidePosition, fed by
 * onSlideStateChanged, remembers the last row opened, and the block listener set in the
 * constructor closes that row when a touch lands outside it.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.GiveRecordList;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.GiveRecordActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.BlockSlideListView;
import com.norrovan.good.collecting.fuwushang.ui.view.SlideLayout;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.util.TouchUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 调拨记录的列表适配器
 * 服务商和终端调拨记录列表共用 isTerminal来区分
 */

public class GiveRecordAdapter extends BaseAdapter implements SlideLayout.SlideStateListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: replaceRecords and appendRecords copy entries into it, so a caller's
     * list is never kept.
     */
    private List<GiveRecordList> records = new ArrayList<>();
    private BlockSlideListView listView;
    /**
     * Position of the last row whose right side opened. It starts at 0 and is not reset when that
     * row closes.
     */
    private int slidePosition;
    private boolean fromActivity;//是否从调拨记录界面进入
    private boolean isTerminal;//是否用户等于终端


    public GiveRecordAdapter(Context context, BlockSlideListView listView, boolean fromActivity, String userLevel) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.fromActivity = fromActivity;
        // Only the user level "wuliao" counts as terminal. Any other value, null included, selects
        // service-provider mode for every row, including the labels, the status field, the
        // operation codes and the endpoint.
        this.isTerminal = "wuliao".equals(userLevel);

        // The list passes the touches it blocks to handleBlockTouch, which closes the open row
        // when the touch falls outside it.
        listView.setOnBlockListener((x, y) -> handleBlockTouch(listView, x, y));
    }

    private void handleBlockTouch(BlockSlideListView parent, int x, int y) {
        // Guards against an empty list and against a slidePosition left past the end after the
        // records shrink.
        if (records.size() != 0 && slidePosition < records.size()) {
            // The row may be off screen, and in that case getViewAt builds a detached view for it.
            View view = getViewAt(slidePosition, parent);
            // State 2 is the one toggleSlide closes. Touches inside the row and rows in any other
            // state are left alone.
            if (!TouchUtil.isTouchInView(view, x, y) && ((SlideLayout) view.findViewById(R.id.slide)).getSlideState() == 2) {
                ((SlideLayout) view.findViewById(R.id.slide)).close();
            }
        }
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
        RecordViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_give_record_new, null);
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        GiveRecordList item = (GiveRecordList) getItem(position);
        bindRecord(item, holder, position);
        return convertView;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void bindRecord(GiveRecordList record, RecordViewHolder holder, int position) {
        // These views are reused across records, so the defaults are restored on every bind. The
        // branches below change them as the status and type require.
        holder.receiveText.setVisibility(View.VISIBLE);
        holder.roundText.setVisibility(View.GONE);
        holder.arrowIcon.setOnClickListener(null);
        holder.slideLayout.setSlideEnabled(false);
        holder.backText.setOnClickListener(null);
        holder.receiveText.setOnClickListener(null);
        // This unsigned default stays only when the status is 2 or less and the type is neither 1
        // nor 2. Every other case sets the text again below.
        holder.numberText.setText(String.valueOf(record.getQuantity()) + "个");
        holder.mobileText.setText(StringUtil.formatMobile(record.getMobile()));

        // Shared by both pending branches, so the arrow opens or closes this same row's slide.
        View.OnClickListener openListener = v -> toggleSlide(holder.slideLayout);
        if (isTerminal) {
            holder.nameText.setText(record.getRealName() + "    碰一碰设备");
            holder.timeText.setText("调拨时间:" + record.getAllotTimeStr());
            // Only terminal rows open the serial-number screen for their batch. The mode is fixed
            // per adapter, so rows never mix the two kinds.
            holder.rootLayout.setOnClickListener(view -> {
                context.startActivity(new Intent(context, RecyclerActivity.class).putExtra("class_name", "设备序列号").putExtra("args", record.getBatchNo()));
            });
        } else {
            holder.nameText.setText(record.getRealName());
            holder.timeText.setText("调拨时间:" + record.getSendTimeStr());
        }
        // Terminal records keep their status in allotStatus and the others in giveStatus. Both are
        // read on the same scale below.
        int giveStatus;
        if (isTerminal) {
            giveStatus = record.getAllotStatus();
        } else {
            giveStatus = record.getGiveStatus();
        }
        // Above 2 means finished: no actions, a grey quantity, and a sign taken from the type. For
        // a quantity of 3, type 1 shows "-3个", type 2 shows "+3个" and any other type shows "3个".
        if (giveStatus > 2) {
            holder.arrowIcon.setOnClickListener(null);
            holder.slideLayout.setSlideEnabled(false);
            holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.cc_t));
            holder.numberText.setText((record.getType() == 1 ? "-" : (record.getType() == 2 ? "+" : "")) + String.valueOf(record.getQuantity()) + "个");
        } else {
            if (record.getType() == 1) {//调拨出去的
                holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.green));
                holder.numberText.setText("-" + record.getQuantity() + "个");
                // Only status 1 gets actions. A status of 2 or less other than 1 still gets the
                // coloured sign but no slide.
                if (giveStatus == 1) {
                    holder.arrowIcon.setOnClickListener(openListener);
                    holder.slideLayout.setSlideEnabled(true);
                    // Registers this row's position so that onSlideStateChanged records it when
                    // the row opens.
                    holder.slideLayout.setOnSlideStateListener(position, this);
                    // Outgoing pending rows offer only recall, so the receive button is hidden and
                    // the back button is relabelled.
                    holder.receiveText.setVisibility(View.GONE);
                    holder.roundText.setVisibility(View.VISIBLE);
                    holder.backText.setText("撤回");
                    int operType;
                    if (isTerminal) {//终端是3,服务商是2
                        operType = 3;
                    } else {
                        operType = 2;
                    }
                    holder.backText.setOnClickListener(v -> confirmRecall(record, operType, holder, v));
                }
            } else if (record.getType() == 2) {
                holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.red_light));
                holder.numberText.setText("+" + record.getQuantity() + "个");
                if (giveStatus == 1) {
                    holder.arrowIcon.setOnClickListener(openListener);
                    holder.slideLayout.setSlideEnabled(true);
                    holder.slideLayout.setOnSlideStateListener(position, this);
                    holder.backText.setText("退回");
                    holder.roundText.setVisibility(View.VISIBLE);
                    holder.backText.setOnClickListener(v -> confirmReturn(record, holder, v));
                    holder.receiveText.setText("收下");
                    holder.receiveText.setOnClickListener(v -> confirmReceive(record, holder, v));
                }
            }
        }
    }

    //确定撤回调拨
    private void confirmRecall(GiveRecordList record, int operType, RecordViewHolder holder, View v) {
        // The last argument starts the recall request. The message names the receiver and the
        // quantity being withdrawn.
        ConfirmDialog.show(context, "撤回提示", "您确定要撤回调拨给" + record.getRealName() + "的" + record.getQuantity() + "个展业码吗？", "取消", "撤回", () -> recall(record, operType, holder));
    }

    private void recall(GiveRecordList record, int operType, RecordViewHolder holder) {
        requestOper(record, operType, holder, "撤回");
    }


    //确定退回调拨
    private void confirmReturn(GiveRecordList record, RecordViewHolder holder, View v) {
        ConfirmDialog.show(context, "退回提示", "您确定要退回" + record.getRealName() + "调拨给您的" + record.getQuantity() + "个展业码吗？", "取消", "退回", () -> returnRecord(record, holder));
    }

    private void returnRecord(GiveRecordList record, RecordViewHolder holder) {
        // Return sends operation 2 in both modes. Recall sends 3 or 2 depending on the mode, and
        // receive sends 1.
        requestOper(record, 2, holder, "退回");
    }


    //确定收下调拨
    private void confirmReceive(GiveRecordList record, RecordViewHolder holder, View v) {
        ConfirmDialog.show(context, "收下提示", "您确定收下" + record.getRealName() + "调拨给您的" + record.getQuantity() + "个展业码吗？", "取消", "确认收下", () -> receive(record, holder));
    }

    private void receive(GiveRecordList record, RecordViewHolder holder) {
        requestOper(record, 1, holder, "收下");
    }


    /**
     * Example: with first visible position 5 and 4 children, last is 8, so position 7 maps to
     * child 2. Position 9 gets a new view from the adapter that is not attached to the list.
     */
    private View getViewAt(int position, ListView listView) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getChildCount() + first - 1;
        if (position >= first && position <= last)
            return listView.getChildAt(position - first);
        else
            return listView.getAdapter().getView(position, null, listView);
    }

    private void toggleSlide(SlideLayout slide) {
        // Only states 0 and 2 change anything. Any other state leaves the slide as it is.
        if (slide.getSlideState() == 2) {
            slide.close();
        } else if (slide.getSlideState() == 0) {
            slide.open();
        }
    }


    @Override
    public void onSlideStateChanged(boolean rightOpen, int postion) {
        // Close events are ignored, so slidePosition keeps the last row that opened.
        if (rightOpen) {
            slidePosition = postion;
        }
    }

    protected class RecordViewHolder {
        private TextView numberText;
        private TextView nameText;
        private TextView timeText;
        private TextView mobileText;
        private TextView roundText;
        private TextView backText;
        private TextView receiveText;
        private ImageView arrowIcon;
        private SlideLayout slideLayout;
        private RelativeLayout rootLayout;

        public RecordViewHolder(View view) {
            numberText = (TextView) view.findViewById(R.id.item_give_number);
            nameText = (TextView) view.findViewById(R.id.item_give_name);
            timeText = (TextView) view.findViewById(R.id.item_give_time);
            mobileText = (TextView) view.findViewById(R.id.mobile);
            roundText = (TextView) view.findViewById(R.id.round);
            backText = (TextView) view.findViewById(R.id.back);
            receiveText = (TextView) view.findViewById(R.id.receive);
            arrowIcon = (ImageView) view.findViewById(R.id.arrow_image);
            slideLayout = (SlideLayout) view.findViewById(R.id.slide);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
        }
    }


    //请求调拨操作(退回收下撤回)
    private void requestOper(GiveRecordList record, int operType, RecordViewHolder holder, String oper) {
        // Every value goes into the map as a string, and batchNo is passed exactly as the record
        // holds it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("operType", String.valueOf(operType));
        params.put("recordId", String.valueOf(record.getId()));
        params.put("batchNo", record.getBatchNo());

        // The endpoint follows the adapter's mode, while the callback is built the same way for
        // both.
        if (isTerminal) {
            NetWorks.recallOrReceiveOperTerminal(params, createCallback(record, oper, holder));
        } else {
            NetWorks.recallOrReceiveOper(params, createCallback(record, oper, holder));
        }
    }

    /**
     * Updates go to the holder captured at tap time, and the record is marked finished. The list
     * may have rebound that holder to another record by the time the response arrives, so every
     * row is then bound again from its record.
     */
    private CommonObserver<CommonData> createCallback(GiveRecordList record, String oper, RecordViewHolder holder) {
        return new CommonObserver<CommonData>(context) {
            @Override
            public void onNext(CommonData data) {
                handleResult(data);
            }

            public void handleResult(CommonData data) {
                // Only return and receive are tracked, and only when opened from the record
                // screen. Recall is never tracked.
                switch (oper) {
                    case "退回":
                        if (fromActivity) {
                            AnalyticsTracker.trackCountWithError("appReturnCode", data.getMessage());
                        }
                        break;
                    case "收下":
                        if (fromActivity) {
                            AnalyticsTracker.trackCountWithError("appAcceptCode", data.getMessage());
                        }
                        break;
                    default:
                }
                // Code "00" marks success. Any other code only shows the server's message and
                // leaves the row and the record unchanged.
                if ("00".equals(data.getCode())) {
                    ToastUtil.show(context, data.getMessage());
                    // When fromActivity is true, the context must be a GiveRecordActivity, which
                    // reloads the whole list instead of patching this row.
                    if (fromActivity) {
                        ((GiveRecordActivity) context).reload();
                    } else {
                        // The row is open at this point, so toggling closes it. Recall and return
                        // grey the quantity at once; the rebind below greys every finished row.
                        toggleSlide(holder.slideLayout);
                        holder.roundText.setVisibility(View.GONE);
                        switch (oper) {
                            case "撤回":
                            case "退回":
                                holder.numberText.setTextColor(ContextCompat.getColor(context, R.color.cc_t));
                                break;
                            default:
                        }
                        holder.arrowIcon.setOnClickListener(null);
                        // A status above 2 is final, so the row stays finished when it is bound
                        // again.
                        if (isTerminal) {
                            record.setAllotStatus(3);
                        } else {
                            record.setGiveStatus(3);
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(context, data.getMessage());
                }
            }
        };
    }

    /**
     * Clears the list before copying, so a refresh shows only the new entries. An empty list
     * empties the view.
     */
    public void replaceRecords(List<GiveRecordList> list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds a further page after the existing records. Duplicates are not filtered.
     */
    public void appendRecords(List<GiveRecordList> items) {
        records.addAll(items);
        notifyDataSetChanged();
    }

}
