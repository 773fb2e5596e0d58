/*
 * Shows team members in a RecyclerView through BaseRecyclerViewAdapter. Each row gives a company
 * name, one figure chosen by the type passed to the constructor, and a call icon. Tapping the icon
 * opens a ConfirmDialog showing the member's mobile number. Confirming places the call directly,
 * but only if the CALL_PHONE permission has already been granted.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter;
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.chanpay.library.util.ConfirmDialog;

public class TeamManageAdapter extends BaseRecyclerViewAdapter<TeamManage, BaseRecyclerViewAdapter.ViewHolder> {
    /**
     * These row views are fields of the adapter itself, filled by TeamManageAdapter_ViewBinding
     * from a given view; bindItem writes to whichever views they point at when it runs.
     */
    @BindView(R.id.merchant)
    TextView merchant;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.call)
    ImageView call;
    /**
     * Chooses the figure shown in num: 10 uses getTransAmount, 20 getNewMerchant, 30
     * getActivateMerchant and 40 getBuyActCode.
     */
    private int type;

    public TeamManageAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder viewHolder, TeamManage element, int position) {
        merchant.setText(element.getCompanyName());
        // With type 10, the amount is formatted by StringUtil.formatAmount and followed by 元. Any
        // other value outside 10 to 40 leaves num with its previous text.
        switch (type) {
            case 10:
                num.setText(StringUtil.formatAmount(element.getTransAmount()) + "元");
                break;
            case 20:
                num.setText(element.getNewMerchant() + "个");
                break;
            case 30:
                num.setText(element.getActivateMerchant() + "个");
                break;
            case 40:
                num.setText(element.getBuyActCode() + "个");
                break;
        }
        call.setOnClickListener((View v) -> {
            onCallClick(element, v);
        });
    }

    private void callMobile(TeamManage element) {
        dial(element.getMobile());
    }

    private void onCallClick(TeamManage element, View v) {
        // Only the dialog's confirm callback leads to dialling the number shown.
        ConfirmDialog.show(context, "电话", element.getMobile(), "", "拨打", ContextCompat.getColor(context, R.color.text_blue_light), () -> {
            callMobile(element);
        });
    }

    public void dial(String phoneNum) {
        // Returns quietly when CALL_PHONE is not granted and never requests it. ACTION_CALL places
        // the call without going through the dialer screen.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //用intent启动拨打电话
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_team_manager;
    }
}
