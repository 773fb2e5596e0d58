/*
 * Drives NFC sticker work in two modes chosen by the "args" extra. With an apply number it writes
 * merchant data onto a tapped tag, reports the write and locks the tag; without one it only looks
 * up the tapped tag's record and shows its state. Foreground dispatch is enabled in onResume and
 * disabled in onPause so tags reach this activity while it is visible. NfcHelper reports a tag
 * through onNfcDetected, which posts message 1 to the handler, and handleMessage then calls
 * readOrApplyTag. The tag id read there is kept in nfcTagId and reused by the write, lock and
 * query requests.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcBarcode;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.NfcApply;
import com.norrovan.good.collecting.fuwushang.common.bean.TouchApplyRecord;
import com.norrovan.good.collecting.fuwushang.common.toolutil.nfc.NfcCallback;
import com.norrovan.good.collecting.fuwushang.common.toolutil.nfc.NfcHelper;
import com.norrovan.good.collecting.fuwushang.common.toolutil.SpanUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.Logger;
import com.chanpay.library.util.WeakHandler;

import java.util.HashMap;

/**
 * 功能：制卡
 * 检测是否有贴纸功能
 * 贴纸商户录卡成功功能
 */
public class TouchNfcActivity extends BaseActivity implements NfcCallback {

    /**
     * Each inner array holds one technology, so a tag offering any single listed technology
     * matches foreground dispatch.
     */
    public static String[][] techLists;
    public static IntentFilter[] intentFilters;

    static {
        try {
            techLists = new String[][]{new String[]{NfcA.class.getName()},
                    new String[]{NfcB.class.getName()},
                    new String[]{IsoDep.class.getName()},
                    new String[]{NfcF.class.getName()},
                    new String[]{NfcV.class.getName()},
                    new String[]{Ndef.class.getName()},
                    new String[]{NdefFormatable.class.getName()},
                    new String[]{MifareClassic.class.getName()},
                    new String[]{MifareUltralight.class.getName()},
                    new String[]{NfcBarcode.class.getName()}};
            // Both filters accept any MIME type. The IntentFilter constructor that takes a data
            // type declares the checked MalformedMimeTypeException, which is why this setup sits
            // in a try block.
            intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED, "*/*"),
                    new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*")};

        } catch (Exception e) {
        }
    }

    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.click_next)
    Button clickNext;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.receive)
    TextView receive;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.address_detail)
    TextView addressDetail;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.ll_bototm)
    LinearLayout llBototm;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_auth_info)
    TextView tvAuthInfo;

    private PendingIntent pendingIntent;
    private NfcAdapter nfcAdapter;
    private NfcHelper nfcHelper;
    private NfcApply nfcApply;//如果是贴纸商户跳转而来,那么该值不为空
    private String applyNo;//贴纸申请流水号
    private String nfcTagId;//标签id

    /**
     * Routes NFC detection through a message instead of a direct call; handleMessage returns false
     * for every message.
     */
    private WeakHandler handler = new WeakHandler(this::handleMessage);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touch_made_card;
    }

    @Override
    protected void initData() {

        nfcHelper = new NfcHelper();
        nfcHelper.setCallback(this);
        topView.init(this, true);
        // An empty apply number keeps detection mode and retitles the page; a non-empty one
        // selects the write path in readOrApplyTag.
        applyNo = getIntent().getStringExtra("args");
        if (StringUtil.isEmpty(applyNo))
            topView.setTitleText("贴纸检测");
    }


    /**
     * Nfc检测
     */
    @Override
    protected void checkNfcAvailable() {
        //判断NFC功能和启用情况
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The pending intent relaunches this same activity class, so tag intents delivered by
        // foreground dispatch come back here rather than to another app.
        Intent target = new Intent(this, this.getClass());
        pendingIntent = PendingIntent.getActivity(this, 0, target, 0);
        // No adapter means no NFC hardware, so the page closes; returning here keeps the isEnabled
        // call off a null adapter. A disabled adapter also closes the page.
        if (nfcAdapter == null) {
            Logger.debug("碰一碰", "设备不支持NFC功能!");
            ToastUtil.show(this, "设备不支持NFC功能!");
            finish();
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            Logger.debug("碰一碰", "请到系统设置中打开NFC功能!");
            ToastUtil.show(this, "请到系统设置中打开NFC功能!");
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Foreground dispatch may only be enabled while the activity is resumed and must be
        // released in onPause. The null check covers the case where checkNfcAvailable found no
        // adapter.
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    /***
     * 显示刷卡结果
     */
    private void showStatus(String status, int img) {
        info.setText(status);
        iv.setImageResource(img);
    }

    /**
     * 处理判卡状态(根据卡状态)
     */
    private void handleCardStatus(TouchApplyRecord data) {
        // Status 0 shows a no-data image and a hint, 1 locks the tag through lockCard, and 2 hides
        // the top panel and shows the receiver, the formatted mobile and the address. Any other
        // value changes nothing.
        switch (data.getCardStatus()) {
            case 0://未检测到用户信息
                showStatus("未检测到用户信息", R.mipmap.ic_touch_no_data);
                SpanUtil.setText(info1, "请到卡片制作页面进行制卡", true);
                break;
            case 1://上锁
                lockCard();
                break;
            case 2://正常
                llBototm.setVisibility(View.VISIBLE);
                llTop.setVisibility(View.GONE);
                receive.setText(data.getReceiveName());
                mobile.setText(StringUtil.formatMobile(data.getReceiveMobile()));
                addressDetail.setText(data.getAddress());
                status.setText("正常");
                break;
        }
    }

    /**
     * 标签上锁
     */
    private void lockCard() {
        HashMap<String, Object> params = new HashMap<>();
        // In detection mode nfcApply is null, so an empty nfcTag is sent along with the tag id.
        params.put("nfcTag", nfcApply == null ? "" : nfcApply.getNfcTag());
        params.put("nfcTagId", nfcTagId);
        NetWorks.lockCardSuccess(params, new NorrovanObserver<Object>(this, true, true) {
            @Override
            public void onError(CommonData data) {
                AnalyticsTracker.trackCountWithError("appnfcLockCard", data.getMessage());
            }

            @Override
            public void onComplete() {
                AnalyticsTracker.trackCountWithError("appnfcLockCard", "SUCCESS");
                // A lock after a write, when nfcApply is set, shows the completion image; a lock
                // from detection only updates the status line. Errors are only recorded in
                // analytics and leave the UI unchanged.
                if (nfcApply != null)
                    showStatus("恭喜您，碰一碰贴纸制作完成！", R.mipmap.ic_made_card_success);
                else
                    status.setText("已锁卡");
            }
        });
    }

    /***
     * 将数据写入标签
     * @param nfcMessage 标签data
     */
    public void onTagRead(String nfcMessage) {
        Logger.debug("nfc_apply", "nfcMessage--" + nfcMessage);
        // An empty message is logged and dropped, so nothing is written.
        if (TextUtils.isEmpty(nfcMessage)) {
            Logger.debug("Tovan", "----------------TAG数据为空--------------------");
            return;
        }
        // writeTag returns a result code string, which handleWriteResult maps to text.
        String returnResult = nfcHelper.writeTag(nfcMessage);
        handleWriteResult(returnResult);
    }

    /**
     * 处理写入结果
     */
    private void handleWriteResult(String resultCount) {
        String resultText = "";
        // A null or empty code becomes "", which matches no case, so nothing is shown or tracked.
        // "100" is the only success and the only code that goes on to notify the server; 101 to
        // 107 each show their own failure text.
        if (StringUtil.isEmpty(resultCount))
            resultCount = "";
        switch (resultCount) {
            case "100"://写卡成功
                resultText = "写入数据成功";
                showWriteResult(resultText, true);
                onWriteCardSuccess();
                break;
            case "101"://标签只能读取数据
                resultText = "标签只能读取数据";
                showWriteResult(resultText, false);
                break;
            case "102": //标签不是ndef格式的标签
                resultText = "标签不是ndef格式的标签";
                showWriteResult(resultText, false);
                break;
            case "103": //写入标签数据超过标签可写入最大值
                resultText = "写入标签数据超过标签可写入最大值";
                showWriteResult(resultText, false);
                break;
            case "104": //手机不支持nfc功能 或手机未打开nfc
                resultText = "手机不支持nfc功能 或手机未打开nfc";
                showWriteResult(resultText, false);
                break;
            case "105": //标签tag连接失败,请将手机放到标签上面
                resultText = "标签tag连接失败,请将手机放到标签上面";
                showWriteResult(resultText, false);
                break;
            case "106": //标签设置只读模式失败
                resultText = "标签设置只读模式失败";
                showWriteResult(resultText, false);
                break;
            case "107": //未知错误，请重试
                resultText = "未知错误，请重试";
                showWriteResult(resultText, false);
                break;
        }
    }

    private void showWriteResult(String resultText, boolean success) {
        // Every handled code is counted in analytics with its success flag and text, then shown
        // both as a toast and in the info line.
        AnalyticsTracker.trackCountResult("appnfcWriteTag", success, resultText);
        ToastUtil.show(resultText);
        info.setText(resultText);
    }

    /**
     * 写卡成功, 通知服务端
     */
    private void onWriteCardSuccess() {
        HashMap<String, Object> params = new HashMap<>();
        // In the calls shown, this runs only after onApplyLoaded has set nfcApply and called
        // onTagRead, so the tag data comes from the loaded apply record.
        params.put("nfcTag", nfcApply.getNfcTag());
        params.put("nfcTagId", nfcTagId);
        NetWorks.writeCardSuccess(params, new NorrovanObserver<Object>(this) {
            @Override
            public void onComplete() {
                // Once the server accepts the write, a button appears that only closes the page,
                // and the tag is locked straight away.
                clickNext.setVisibility(View.VISIBLE);
                clickNext.setOnClickListener(this::onNextClick);
                showStatus("锁卡中，请稍后......", R.mipmap.ic_touch_write);
                lockCard();
            }

            private void onNextClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onNfcDetected() {
        // Message 1 is the only one handleMessage acts on.
        handler.sendEmptyMessage(1);
    }


    private boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            readOrApplyTag();
        }
        return false;
    }

    /**
     * 从后台获取标签信息
     * 1.从贴纸商户入口跳转,根据贴纸申请流水号获取申请信息
     * 2.从无贴纸入口跳转,根据标签Id获取标签所有信息
     */
    private void readOrApplyTag() {
        // The tag id is taken from the helper first and kept for the later write, lock and query
        // requests.
        nfcTagId = nfcHelper.getTagId();
        // With an apply number, the server returns the merchant's data, and the steps run as
        // apply, write to tag, report write, lock. Without one, the tag's stored record is queried
        // and shown by card status, and errors are shown in the info line with the no-data image.
        if (!StringUtil.isEmpty(applyNo)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("applyNo", applyNo);
            params.put("nfcTagId", nfcTagId);
            NetWorks.applyNfcTagForYc(params, new NorrovanObserver<NfcApply>(this, true, true) {
                @Override
                public void onComplete(NfcApply data) {
                    onApplyLoaded(data);
                }

                @Override
                public void onError(CommonData data) {
                    AnalyticsTracker.trackCountWithError("appnfcApplyTag", data.getMessage());
                }

                public void onApplyLoaded(NfcApply data) {
                    AnalyticsTracker.trackCountWithError("appnfcApplyTag", "SUCCESS");
                    nfcApply = data;
                    showStatus("商户信息写入中......", R.mipmap.ic_touch_write);
                    onTagRead(data.getNfcTag());
                }
            });
        } else {
            showStatus("信息读取中......", R.mipmap.ic_touch_read);
            HashMap<String, Object> params = new HashMap<>();
            params.put("nfcTagId", nfcTagId);
            NetWorks.queryNfcTag(params, new NorrovanObserver<TouchApplyRecord>(this, true, true) {
                @Override
                public void onComplete(TouchApplyRecord data) {
                    onRecordLoaded(data);
                }

                @Override
                public void onError(CommonData data) {
                    showStatus(data.getMessage(), R.mipmap.ic_touch_no_data);
                    AnalyticsTracker.trackCountWithError("appnfcCheckCard", data.getMessage());
                }

                public void onRecordLoaded(TouchApplyRecord data) {
                    AnalyticsTracker.trackCountWithError("appnfcCheckCard", "SUCCESS");
                    handleCardStatus(data);
                }
            });
        }
    }


}
