/*
 * Launches the ID-card and bank-card scanning screens of the card-scanning SDK and routes their
 * results back to one registered callback. A caller registers a ScanCallback with setCallback and
 * starts a scan. startIdCardScan uses request code 101 for the front of the card and 102 for the
 * back. startBankCardScan uses the caller's own request code. The caller then passes its
 * onActivityResult arguments to handleScanResult. On result code 1 the callback receives the
 * request code, and the caller can fetch the image with getCardImage or getCapturedImage. Any
 * other result code only shows a toast. The one shared instance holds a single callback at a time.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.linkface.bankcard.BankCardActivity;
import com.linkface.idcard.IDCardActivity;
import com.linkface.idcard.IDCardRecognizer;
import com.linkface.utils.LFIntentTransportData;

public class CardScanManager {
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile CardScanManager instance;
    /**
     * Holds a single slot: setCallback replaces any earlier callback, and handleScanResult invokes
     * this one on result code 1.
     */
    private ScanCallback callback;

    public static CardScanManager getInstance() {
        if (instance == null) {
            synchronized (CardScanManager.class) {
                // Checked a second time inside the lock, so two threads that both passed the first
                // check cannot each create an instance.
                if (instance == null) {
                    instance = new CardScanManager();
                }
            }
        }
        return instance;
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public void clearCallback(ScanCallback callback) {
        // Compared by identity, so a screen whose callback was already replaced by a later one
        // does not clear that later callback.
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    /**
     * 启动身份证扫描, side 为 101 时扫描正面, 102 时扫描反面
     */
    public void startIdCardScan(Activity activity, int side) {
        Intent intent = new Intent(activity, IDCardActivity.class);
        // When side is neither 101 nor 102, the mode stays null and the title stays empty, but the
        // scan is still launched with side as its request code.
        IDCardRecognizer.Mode recognizeMode = null;
        String title = "";
        // The side value also becomes the request code, which is how handleScanResult recognises
        // 101 and 102 as ID-card results.
        if (side == 101) {
            recognizeMode = IDCardRecognizer.Mode.FRONT;
            title = activity.getString(R.string.camera_idcard_front);
        } else if (side == 102) {
            recognizeMode = IDCardRecognizer.Mode.BACK;
            title = activity.getString(R.string.camera_idcard_back);
        }
        //后退按钮图片
        intent.putExtra("com.linkface.card.backDrawable", R.mipmap.icon_scan_back);
        //识别模式
        intent.putExtra("com.linkface.idcard.recognizeMode", recognizeMode);
        //扫描界面扫描框上方的提示文字
        intent.putExtra("com.linkface.card.scanTips", title);
        //界面标题
        intent.putExtra("com.linkface.card.title", "请扫描身份证");
        //界面方向
        intent.putExtra("com.linkface.card.orientation", 1);
        //识别结果中带有矫正后的图片
        intent.putExtra("com.linkface.card.rectifiedImage", true);
        //识别结果中带有卡片图片
        intent.putExtra("com.linkface.card.image", true);
        //是否开启扫描线
        intent.putExtra("com.linkface.card.scan.line.status", true);
        //引导框颜色
        intent.putExtra("com.linkface.card.guideColor", Color.parseColor("#78FFFFFF"));
        //扫描引导框是否在扫描区内
        intent.putExtra("com.linkface.card.scan.is.in.frame", true);
        //扫描超时时间
        intent.putExtra("com.linkface.card.scan.time.out", 30);
        //是否自动聚焦
        intent.putExtra("com.linkface.card.scan.auto.focus", true);
        // 启动扫描界面
        activity.startActivityForResult(intent, side);
    }

    /**
     * 启动银行卡扫描
     */
    public void startBankCardScan(Activity activity, int requestCode) {
        // Any request code other than 101 or 102 is routed to the bank-card branch of
        // handleScanResult, so the code passed in here should avoid those two values.
        Intent intent = new Intent(activity, BankCardActivity.class);
        //后退按钮图片
        intent.putExtra("com.linkface.card.backDrawable", R.mipmap.icon_scan_back);
        //横向切换为竖向按钮图片
        intent.putExtra("com.linkface.card.title.right.to.vertical", R.mipmap.icon_scan_bank_switch_to_vertical);
        //竖向切换为横向按钮图片
        intent.putExtra("com.linkface.card.title.right.to.horizontal", R.mipmap.icon_scan_bank_switch_to_horizontical);
        //引导框颜色
        intent.putExtra("com.linkface.card.guideColor", Color.parseColor("#78FFFFFF"));
        //识别结果中带有矫正后的图片
        intent.putExtra("com.linkface.card.rectifiedImage", true);
        //识别结果中带有银行卡图片
        intent.putExtra("com.linkface.card.image", true);
        //界面标题
        intent.putExtra("com.linkface.card.title", "请扫描银行卡");
        //扫描界面扫描框上方的文字
        intent.putExtra("com.linkface.card.scanTips", activity.getString(R.string.camera_bankcard));
        //是否开启扫描线
        intent.putExtra("com.linkface.card.scan.line.status", true);
        //扫描引导框是否在扫描区内
        intent.putExtra("com.linkface.card.scan.is.in.frame", true);
        //预览帧间隔
        intent.putExtra("com.linkface.card.preview.time.gaps", 3);
        //预览缓存地址
        intent.putExtra("com.linkface.card.preview.storage.path", AppDirs.picDir);
        //是否纵向识别
        intent.putExtra("com.linkface.card.vertical", false);
        //扫描引导框是否在扫描区内
        intent.putExtra("com.linkface.card.scan.is.in.frame", true);
        //扫描超时时间
        intent.putExtra("com.linkface.card.scan.time.out", 30);
        //是否自动聚焦
        intent.putExtra("com.linkface.card.scan.auto.focus", false);
        // 启动扫描界面
        activity.startActivityForResult(intent, requestCode);
    }

    public void handleScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // For example, request code 102 with result code 1 calls callback.onScanResult(102), and
        // request code 200 with result code 3 shows the bank-card SDK initialisation message.
        if (requestCode == 101 || requestCode == 102) {
            switch (resultCode) {
                case 1: // 获取成功
                    callback.onScanResult(requestCode);
                    break;
                case 0: // 扫描被取消
                    ToastUtil.show(activity, "扫描被取消");
                    break;
                case 2: // 相机权限获取失败或权限被拒绝
                    ToastUtil.show(activity, "相机权限获取失败或权限被拒绝");
                    break;
                case 3: // SDK 初始化失败
                    ToastUtil.show(activity, "身份证算法SDK初始化失败：可能是模型路径错误,SDK权限过期,包名绑定错误");
                    break;
                case 5:// SDK 权限过期
                // Only the ID-card branch maps 1001 to the expired-permission message; in the
                // bank-card branch, 1001 falls to the default case.
                case 1001:
                    ToastUtil.show(activity, "算法SDK初始化失败：SDK权限过期");
                    break;
                case 4:// 扫描超时
                    ToastUtil.show(activity, "扫描超时");
                    break;
                case 6:// 授权文件过期
                    ToastUtil.show(activity, "授权文件过期");
                    break;
                default:
                    ToastUtil.show(activity, "未知结果");
                    break;
            }
        } else {
            // Uses the same result codes as the ID-card branch, except that the message for code 3
            // names the bank-card SDK and there is no case for 1001.
            switch (resultCode) {
                case 1: // 获取成功
                    callback.onScanResult(requestCode);
                    break;
                case 0: // 扫描被取消
                    ToastUtil.show(activity, "扫描被取消");
                    break;
                case 2: // 相机权限获取失败或权限被拒绝
                    ToastUtil.show(activity, "相机权限获取失败或权限被拒绝");
                    break;
                case 3: // SDK 初始化失败
                    ToastUtil.show(activity, "银行卡算法SDK初始化失败：可能是模型路径错误,SDK权限过期,包名绑定错误");
                    break;
                case 5:// SDK 权限过期
                    ToastUtil.show(activity, "算法SDK初始化失败：SDK权限过期");
                    break;
                case 4:// 扫描超时
                    ToastUtil.show(activity, "扫描超时");
                    break;
                case 6:// 授权文件过期
                    ToastUtil.show(activity, "授权文件过期");
                    break;
                default:
                    ToastUtil.show(activity, "未知结果");
                    break;
            }
        }
    }

    /**
     * Receives the original request code, so one implementation can tell a front scan, a back scan
     * and a bank-card scan apart.
     */
    public interface ScanCallback {
        void onScanResult(int requestCode);
    }

    /**
     * 获取身份证或银行卡的图片数据
     *
     * @return Object
     */
    public Object getCardImage() {
        // Reads the image that the SDK stored under its image key, then removes that entry so it
        // does not carry over into a later scan.
        Object data = LFIntentTransportData.getInstance().getData("com.linkface.card.image");
        LFIntentTransportData.getInstance().removeData("com.linkface.card.image");
        return data;
    }

    /**
     * 获取身份证或银行卡的图片数据
     *
     * @return Object
     */
    public Object getCapturedImage() {
        // Reads and removes the same key as getCardImage, so after one scan only the first of the
        // two calls finds the entry still stored.
        Object data = LFIntentTransportData.getInstance().getData("com.linkface.card.image");
        LFIntentTransportData.getInstance().removeData("com.linkface.card.image");
        return data;
    }
}
