/*
 * Shows a fixed menu of four sticker-related entries and opens the screen each entry names when it
 * is tapped. The first entry is special: the address lookup started by the constructor either
 * attaches a receiving address to it or, when the user has none, points it at the add-address
 * page. Tapping the first entry with an address attached first asks the server whether a sticker
 * may be applied for, and opens the application screen only when it may. setupRecycler shows
 * skipItems at once, and the lookup shows them again with the updated first entry when it
 * completes.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity.controller.comrecyclercontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress;
import com.norrovan.good.collecting.fuwushang.common.bean.RecyclerSkipBean;
import com.norrovan.good.collecting.fuwushang.common.bean.StickerRuleQuery;
import com.norrovan.good.collecting.fuwushang.common.callback.ListLayoutCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchApplyForPasteActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchNfcActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchSendStatusActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.RecyclerSkipMultiAdapter;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSkipControl implements ListLayoutCallback {
    private Context context;
    private RecyclerSkipMultiAdapter adapter;


    /**
     * Order matters: index 0 is the entry that loadDefaultAddress rewrites and onSkipItemClick
     * treats specially. Entries 1 and 2 share a target class and differ only in the title passed
     * on.
     */
    private ArrayList<RecyclerSkipBean> skipItems = new ArrayList<RecyclerSkipBean>() {{
        add(new RecyclerSkipBean("申请贴纸", TouchSendStatusActivity.class));
        add(new RecyclerSkipBean("申请记录", SlideFragmentActivity.class));
        add(new RecyclerSkipBean("商户申请记录", SlideFragmentActivity.class));
        add(new RecyclerSkipBean("贴纸检测", TouchNfcActivity.class));
    }};

    public RecyclerSkipControl() {
        loadDefaultAddress();
    }

    public void loadDefaultAddress() {
        NetWorks.listQkUserAddress(null, new NorrovanObserver<QkUserAddress>(context, false) {
            @Override
            public void onComplete(List<QkUserAddress> list) {
                if (list.size() == 0) {
                    //未查询到地址重设地址卡片为【添加地址】
                    skipItems.get(0).setTargetCls(TouchApplyForPasteActivity.class);
                    skipItems.get(0).setParam(null);
                } else if (list.size() > 0) {

                    // If several addresses are marked default, the last one in the list wins,
                    // because each match overwrites the parameter.
                    for (QkUserAddress address : list) {
                        //查询到默认地址设默认地址为收货地址
                        if ("1".equals(address.getIsDefault()))
                            skipItems.get(0).setParam(address);
                    }

                }
                //没有默认地址时使用第一个地址
                if (list.size() > 0 && skipItems.get(0).getParam() == null)
                    skipItems.get(0).setParam(list.get(0));

                // Pushes the updated entries to the adapter created in setupRecycler.
                adapter.setData(skipItems);
            }
        });
    }

    public void setupRecycler(RecyclerView list) {
        context = list.getContext();
        adapter = new RecyclerSkipMultiAdapter(context);
        adapter.setLayoutIdProvider(RecyclerSkipControl::getItemLayout);
        list.setAdapter(adapter);
        adapter.setData(skipItems);
        adapter.setOnItemClickListener(this::onSkipItemClick);
    }

    /**
     * Entry 0 with an address takes the sticker check path. Every other case opens the entry's
     * target class and passes its title as class_name, or its content when the title is empty;
     * tapping entry 2, for example, opens SlideFragmentActivity with class_name 商户申请记录. Entry 0
     * without an address opens whatever target it holds, which is the add-address page once the
     * lookup has found no addresses.
     */
    private void onSkipItemClick(View view, int item) {
        if (item == 0 && adapter.getItem(0).getParam() != null) {
            checkStickerAndOpen((QkUserAddress) adapter.getItem(item).getParam());
        } else
            context.startActivity(new Intent(context, (Class) adapter.getItem(item).getTargetCls()).putExtra("class_name", StringUtil.isEmpty(adapter.getItem(item).getTitle()) ? adapter.getItem(item).getContent() : adapter.getItem(item).getTitle()));
    }

    /**
     * When canApply is 0, the server's message is shown as a toast. When it is 1, the application
     * screen opens with the address under args and the rule result under second_args. Any other
     * value does nothing.
     */
    private void checkStickerAndOpen(QkUserAddress o) {
        NetWorks.querySticker(null, new NorrovanObserver<StickerRuleQuery>(context) {
            @Override
            public void onComplete(StickerRuleQuery stickerRuleQuery) {
                if (stickerRuleQuery.getCanApply() == 0) {
                    ToastUtil.show(context, stickerRuleQuery.getMessage());
                } else if (stickerRuleQuery.getCanApply() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("args", o);
                    bundle.putSerializable("second_args", stickerRuleQuery);
                    context.startActivity(new Intent(context, TouchSendStatusActivity.class).putExtra("class_name", "申请贴纸").putExtras(bundle));
                }

            }
        });
    }

    public void setupRefresh(SmartRefreshLayout refresh) {
        refresh.setEnabled(false);
    }

    @Override
    public void setupEmptyLayout(FrameEmptyLayout layout) {

    }

    /**
     * Every entry uses the same row layout, whatever its data.
     */
    private static int getItemLayout(RecyclerSkipBean config) {
        return R.layout.item_recycler_skip;
    }

    @Override
    public LinearLayout wrapLayout(LinearLayout __list) {
        return __list;
    }

}
