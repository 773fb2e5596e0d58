package com.norrovan.good.collecting.fuwushang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.GridView;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCard;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.JPushReceiver;
import com.norrovan.good.collecting.fuwushang.ui.activity.MineOrderDetailActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.OprateResultInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ResetPayPasswordActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SetMineActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingMallMActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingPayActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingRulesActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.WalletWithdrawalsDoingActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J46 to J61: wallet, profits, rewards, mall, orders, payment and pay cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletMallJobsTest extends AppTestBase {

    private MainActivity main;

    /** Logs in, opens the main screen and the given tab, as the user would. */
    private MainActivity openTab(String tag) {
        logIn();
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(500);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        settle(500);
        return main;
    }

    /** Launches the activity the given one started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        try {
            return (T) launch((Class<T>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    private static void waitShows(Activity a, String text) {
        try {
            waitFor(() -> shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(a.getWindow().getDecorView()));
        }
    }

    // J46: the wallet tab shows the balance, the level, this month's profits and their trend.
    @Test
    public void walletTabShowsBalanceLevelAndProfit() throws Exception {
        openTab("钱包");
        waitShows(main, "服务商");
        waitShows(main, "您距下一等级还差");
        TextView total = main.findViewById(R.id.maney_total);
        waitFor(() -> total.getText().toString().matches("[\\d,]+\\.\\d\\d"));
        // this month's profits as the stand-in holds them, and their activity part; none shows when it holds none
        String month = java.time.YearMonth.now().toString();
        settle(0);
        assertEquals(profits(month, PARTS), ((TextView) main.findViewById(R.id.tv_profit_month)).getText().toString());
        assertEquals(profits(month, "activityProfit", "actTerminalProfit"), ((TextView) main.findViewById(R.id.tv_profit_active)).getText().toString());
        // the trend of the last 30 days holds this month's profits: a touch on the line shows a day
        tap(main, "近30天");
        ViewGroup chart = (ViewGroup) find(main.getWindow().getDecorView(), "近30天").getParent().getParent();
        chart.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        assertTrue(((TextView) chart.getChildAt(2)).getText().toString().contains("收益："));
    }

    // J48 and J49: withdrawing lowers the balance by the amount and adds a record; more than the balance,
    // or a wrong pay password, is refused.
    @Test
    public void withdrawLowersBalanceAndIsRecorded() {
        openTab("钱包");
        TextView total = main.findViewById(R.id.maney_total);
        waitFor(() -> total.getText().toString().matches("[\\d,]+\\.\\d\\d"));
        double before = Double.parseDouble(total.getText().toString().replace(",", ""));
        click(main.findViewById(R.id.tixian_btn));
        WalletWithdrawalsDoingActivity w = next(main);
        waitShows(w, "中国工商银行");
        EditText amount = w.findViewById(R.id.manoy);
        TextView payPwd = w.findViewById(R.id.pay_pass);
        amount.setText(String.valueOf(before + 1));
        click(w.findViewById(R.id.ok_tixian));
        assertEquals("提现金额大于可提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("10");
        payPwd.setText("111111");
        settle(1000);
        click(w.findViewById(R.id.ok_tixian));
        waitFor(() -> !"提现金额大于可提现金额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("密码"));
        payPwd.setText("123456");
        settle(1000);
        click(w.findViewById(R.id.ok_tixian));
        waitFor(() -> shadowOf(w).getNextStartedActivity() != null);

        openTab("钱包");
        TextView after = main.findViewById(R.id.maney_total);
        waitFor(() -> after.getText().toString().matches("[\\d,]+\\.\\d\\d"));
        assertEquals(before - 10, Double.parseDouble(after.getText().toString().replace(",", "")), 0.001);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
        settle(300);
        click(main.findViewById(R.id.mine_withdrawals));
        Activity records = next(main);
        waitShows(records, "尾号4567");
        assertTrue(shows(records, "10.00元"));
    }

    private static final String[] PARTS = {"ownTransProfit", "lowerTransProfit", "activityProfit", "actTerminalProfit", "bonusAward",
            "ownPromoteCreditCardProfit", "lowerPromoteCreditCardProfit"};

    /** The sum of the parts of the provider's profits that the stand-in holds for the days starting with the date, "" if none. */
    private static String profits(String date, String... parts) throws Exception {
        java.math.BigDecimal sum = null;
        for (JsonElement e : backendData().getAsJsonArray("providers").get(0).getAsJsonObject().getAsJsonArray("profits")) {
            if (e.getAsJsonObject().get("transDate").getAsString().startsWith(date)) {
                for (String part : parts) {
                    sum = (sum == null ? java.math.BigDecimal.ZERO : sum).add(e.getAsJsonObject().get(part).getAsBigDecimal());
                }
            }
        }
        return sum == null ? "" : new java.text.DecimalFormat("#,##0.00").format(sum);
    }

    // J47: the profit details open from the wallet tab: the total of the last month with profits and of its last day.
    @Test
    public void profitDetailsFromWallet() throws Exception {
        openTab("钱包");
        click(main.findViewById(R.id.rl_profit_detail));
        Activity slide = next(main);
        waitShows(slide, "按月");
        waitShows(slide, "按日");
        JsonArray days = backendData().getAsJsonArray("providers").get(0).getAsJsonObject().getAsJsonArray("profits");
        String last = days.get(days.size() - 1).getAsJsonObject().get("transDate").getAsString();
        waitShows(slide, profits(last.substring(0, 7), PARTS));
        waitShows(slide, profits(last, PARTS));
    }

    // J50: the reward enquiry lists the code rewards and the terminal rewards.
    @Test
    public void rewardEnquiry() {
        openTab("我的");
        click(main.findViewById(R.id.mine_rewards));
        Activity rewards = next(main);
        waitShows(rewards, "标准激活码类展业码");
        click(rewards.findViewById(R.id.right));
        waitShows(rewards, "类设备");
        ListView list = rewards.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity users = next(rewards);
        waitShows(users, "李四");
    }

    // J51: the activated merchants open from a reward row: the provider's own, and its team member's.
    @Test
    public void activatedMerchants() {
        openTab("我的");
        click(main.findViewById(R.id.mine_rewards));
        Activity rewards = next(main);
        waitShows(rewards, "标准激活码类展业码");
        ListView list = rewards.findViewById(R.id.listview);
        click(list.getChildAt(0).findViewById(R.id.activation));
        Activity slide = next(rewards);
        waitShows(slide, "直营激活");
        waitShows(slide, "采购人：张三");
        waitShows(slide, "归属创客：周八");
        // no team member's device is activated: that tab shows it is empty
        click(rewards.findViewById(R.id.right));
        waitShows(rewards, "类设备");
        click(list.getChildAt(0).findViewById(R.id.activation));
        Activity devices = next(rewards);
        waitShows(devices, "李四");
        waitShows(devices, "暂无数据");
    }

    /** Logs in and opens the mall with its products shown. */
    private static Activity openMall() {
        logIn();
        Activity mall = launch(ShoppingMallMActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingMallMActivity.class));
        waitShows(mall, "10.00元/个");
        return mall;
    }

    /** Taps 下单 on the order screen and opens the screen it leads to. */
    private static <T extends Activity> T placeOrder(Activity order) {
        click(order.findViewById(R.id.btn_order));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        return next(order);
    }

    /** J52 and J53: from the mall, orders two standard codes (an emptied quantity is refused) and returns the pay screen it opens. */
    private ShoppingPayActivity orderCodes() {
        Activity mall = openMall();
        click(mall.findViewById(R.id.banner_shoping));
        assertEquals(ShoppingRulesActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        GridView grid = mall.findViewById(R.id.listview);
        click(grid.getChildAt(0).findViewById(R.id.btn_get));
        Activity order = next(mall);
        waitShows(order, "礼包内容：碰一碰标签1个  激活码1个");
        assertTrue(shows(order, "激活人：15.00元/个 采购人：5.00元/个"));
        EditText quantity = order.findViewById(R.id.order_m_num);
        quantity.setText("");
        click(order.findViewById(R.id.btn_order));
        assertEquals("不能少于最低起购数量！", ShadowToast.getTextOfLatestToast());
        quantity.setText("1");
        settle(600);
        click(order.findViewById(R.id.add_num));
        settle(600);
        assertEquals("礼包内容：碰一碰标签2个  激活码2个", ((TextView) order.findViewById(R.id.qiGou)).getText().toString());
        ShoppingPayActivity pay = placeOrder(order);
        waitShows(pay, "20.0");
        return pay;
    }

    // J52, J53: two codes ordered from the mall open the pay screen for their amount, with the provider's cards.
    @Test
    public void mallOrderCodes() {
        ShoppingPayActivity pay = orderCodes();
        ListView cards = pay.findViewById(R.id.list_bank);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 4);
        boolean icbc = false;
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            icbc |= "中国工商银行".equals(((ListBankCard) cards.getAdapter().getItem(i)).getBankName());
        }
        assertTrue(icbc);
    }

    /** J53: the mall's 领取 orders the least number of its code and opens the pay screen for their amount. */
    private ShoppingPayActivity orderFromMall() {
        Activity mall = openMall();
        click(mall.findViewById(R.id.btn_get));
        Activity order = next(mall);
        ShoppingPayActivity pay = placeOrder(order);
        waitShows(pay, "10.00");
        return pay;
    }

    /** With the device located, orders codes with the mall's 领取 and picks the pay card of the given bank. */
    private ShoppingPayActivity payScreen(String bank) {
        giveLocation();
        ShoppingPayActivity pay = orderFromMall();
        pick(pay, bank);
        settle(500);
        return pay;
    }

    /** Picks the pay card of the given bank on the pay screen, as a tap on its row does. */
    private static void pick(ShoppingPayActivity pay, String bank) {
        ListView cards = pay.findViewById(R.id.list_bank);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 4);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if (bank.equals(((ListBankCard) cards.getAdapter().getItem(i)).getBankName())) {
                pay.onBankCardClick(i);
                return;
            }
        }
    }

    // J55 and J57: the order is paid with a quick-pay card and the pay password; the result offers stickers.
    @Test
    public void payByCardThenOfferStickers() {
        ShoppingPayActivity pay = payScreen("中国工商银行");
        click(pay.findViewById(R.id.btn_pay));
        typeOnKeypad("123456");
        settle(500);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity result;
        synchronized (backend) { // the stand-in answers whether stickers are allowed only after this check
            result = next(pay);
            assertFalse(result.findViewById(R.id.constraint).isShown());
        }
        waitShows(result, "支付成功");
        assertTrue(shows(result, "您的订单已支付成功"));
        waitFor(() -> result.findViewById(R.id.constraint).getVisibility() == View.VISIBLE);
        settle(300);
        click(result.findViewById(R.id.now));
        waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        assertEquals("申请贴纸", shadowOf(result).getNextStartedActivity().getStringExtra("class_name"));
    }

    /** The provider's second card (中国建设银行, 621****8888) is to be signed again, as in the sample data. */
    private static void cardToResign() throws Exception {
        backendData().getAsJsonArray("providers").get(0).getAsJsonObject().getAsJsonArray("bankCards")
                .get(1).getAsJsonObject().addProperty("isNeedReSigning", "1");
    }

    /** Waits for a new SMS code to the provider and types it on the code keypad. */
    private static void typeNewSmsCode(String old) {
        waitFor(() -> smsCode("13800000000") != null && !smsCode("13800000000").equals(old));
        typeOnKeypad(smsCode("13800000000"));
    }

    // J55: with fingerprint pay turned on in the settings, the order is paid by fingerprint.
    @Test
    public void payByFingerprint() {
        giveFingerprint();
        logIn();
        ShangFuTongApplication.mSharedPref.putString("user_names", "13800000000");
        SetMineActivity settings = launch(SetMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetMineActivity.class));
        settle(300);
        click(settings.findViewById(R.id.cb_paystatus));
        typeOnKeypad("123456");
        waitFor(() -> ShangFuTongApplication.mSharedPref.getBoolean("finger_pay_status", false));

        ShoppingPayActivity pay = payScreen("中国工商银行");
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(OprateResultInfoActivity.class, next(pay).getClass());
    }

    // J55: a card that must be signed again asks for the SMS code first, then the pay password.
    @Test
    public void payWithCardToSignAgain() throws Exception {
        cardToResign();
        ShoppingPayActivity pay = payScreen("中国建设银行");
        String old = smsCode("13800000000");
        click(pay.findViewById(R.id.btn_pay));
        typeNewSmsCode(old);
        waitFor(() -> dialogTexts().contains("忘记密码？"));
        typeOnKeypad("123456");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(OprateResultInfoActivity.class, next(pay).getClass());
    }

    // J55: without a pay password, paying offers the screen that sets one.
    @Test
    public void payWithoutPayPasswordOffersToSetOne() throws Exception {
        JsonObject provider = backendData().getAsJsonArray("providers").get(0).getAsJsonObject();
        provider.addProperty("payPwd", "");
        try {
            ShoppingPayActivity pay = payScreen("中国工商银行");
            click(pay.findViewById(R.id.btn_pay));
            assertTrue(dialogTexts().toString(), dialogTexts().contains("请设置支付密码！"));
            confirm();
            Intent set = shadowOf(pay).getNextStartedActivity();
            assertEquals(ResetPayPasswordActivity.class.getName(), set.getComponent().getClassName());
            assertEquals("12", set.getStringExtra("type"));
        } finally {
            provider.addProperty("payPwd", "123456");
        }
    }

    // J56: the WeChat pay code encodes the order's pay address; once paid there, the push of type 02 shows the result.
    @Test
    public void payByQrCode() throws Exception {
        ShoppingPayActivity pay = payScreen("微信支付");
        click(pay.findViewById(R.id.btn_pay));
        ImageView[] qr = new ImageView[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                qr[0] = d.isShowing() && d.findViewById(R.id.qr_code) != null ? d.findViewById(R.id.qr_code) : qr[0];
            }
            return qr[0] != null && qr[0].getDrawable() != null;
        });
        Bitmap bmp = ((BitmapDrawable) qr[0].getDrawable()).getBitmap();
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
        assertTrue(url, url.startsWith(backend.getBaseUrl() + "/pay/"));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"pushMsgType\":\"02\",\"orderStatus\":\"2\",\"respMsg\":\"交易成功\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        settle(100);
        Intent shown = shadowOf(pay).getNextStartedActivity();
        assertEquals(OprateResultInfoActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getBooleanExtra("issuccess", false));
    }

    // J54: a device from the mall is ordered to the default address, leading to the pay screen.
    @Test
    public void orderDevice() {
        Activity mall = openMall();
        GridView grid = mall.findViewById(R.id.listview);
        grid.setSelection(2);
        waitFor(() -> grid.getLastVisiblePosition() >= 2);
        click(grid.getChildAt(2 - grid.getFirstVisiblePosition()).findViewById(R.id.btn_get));
        Activity order = next(mall);
        waitShows(order, "碰一碰设备");
        Activity confirm = placeOrder(order);
        waitShows(confirm, "长安街1号");
        click(confirm.findViewById(R.id.btn_order));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals("碰一碰设备", pay.getStringExtra("type"));
        assertTrue(pay.getStringExtra("orderNo"), pay.getStringExtra("orderNo").length() > 0);
    }

    // J59: my pay cards open from the Mine tab.
    @Test
    public void myPayCards() {
        openTab("我的");
        click(main.findViewById(R.id.mine_pay_cards));
        Activity cards = next(main);
        waitShows(cards, "622****4567");
        waitShows(cards, "中国建设银行");
    }

    /** The number of cards that my pay cards lists, with the screen. */
    private static int cardCount(Activity cards) {
        waitShows(cards, "622****4567");
        return find(cards.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount();
    }

    /** The row of my pay cards at the position, scrolled into view. */
    private static View cardRow(Activity cards, int position) {
        RecyclerView list = find(cards.getWindow().getDecorView(), RecyclerView.class);
        list.scrollToPosition(position);
        settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // J58 and J59: a card added by SMS from my pay cards closes its screen and is listed there; unbinding it takes it off.
    @Test
    public void addCardBySmsThenUnbind() {
        openTab("我的");
        click(main.findViewById(R.id.mine_pay_cards));
        Activity cards = next(main);
        int before = cardCount(cards);
        for (View v : cards.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains("添加新的银行卡")) {
                click(v);
            }
        }
        Activity add = next(cards);
        ((EditText) add.findViewById(R.id.phone_nu)).setText("13800000000");
        ((EditText) add.findViewById(R.id.card_)).setText("6217000010009876543");
        click(add.findViewById(R.id.btn_sms));
        waitFor(() -> smsCode("13800000000") != null);
        ((EditText) add.findViewById(R.id.authentication_num)).setText(smsCode("13800000000"));
        click(add.findViewById(R.id.btn_add));
        waitFor(add::isFinishing);
        waitFor(() -> cardCount(cards) == before + 1);
        View row = cardRow(cards, before);
        assertEquals("621****6543", ((TextView) row.findViewById(R.id.bank_card)).getText().toString());
        click(row.findViewById(R.id.btn_b1));
        waitFor(() -> find(cards.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount() == before);
    }

    // J59: a card to be signed again is signed from my pay cards with an SMS code, and its button goes.
    @Test
    public void signCardAgainFromMyCards() throws Exception {
        cardToResign();
        openTab("我的");
        click(main.findViewById(R.id.mine_pay_cards));
        Activity cards = next(main);
        cardCount(cards);
        View sign = cardRow(cards, 1).findViewById(R.id.btn_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        String old = smsCode("13800000000");
        click(sign);
        typeNewSmsCode(old);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> cardRow(cards, 1).findViewById(R.id.btn_sign).getVisibility() == View.GONE);
    }

    /** An order's status at the stand-in backend. */
    private static String orderStatus(String orderNo) {
        try {
            for (JsonElement o : backendData().getAsJsonArray("providers").get(0).getAsJsonObject().getAsJsonArray("orders")) {
                if (orderNo.equals(o.getAsJsonObject().get("orderNo").getAsString())) {
                    return o.getAsJsonObject().get("orderStatus").getAsString();
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first row of the shown order list whose view of the id shows. */
    private static View orderRow(Activity orders, int id) {
        RecyclerView list = find(orders.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(id).getVisibility() == View.VISIBLE && (id != R.id.order_iv_right
                    || ((TextView) row.findViewById(id)).getText().toString().equals("确认收货"))) {
                return row;
            }
        }
        throw new AssertionError("no such order");
    }

    // J60: from my orders an unpaid code order is paid again or cancelled, and a sent device order is received.
    @Test
    public void myOrdersPayAgainCancelAndReceive() {
        openTab("我的");
        click(main.findViewById(R.id.mine_orders));
        Activity orders = next(main);
        waitShows(orders, "激活返现 激活人：");
        View unpaid = orderRow(orders, R.id.order_iv_left);
        click(unpaid.findViewById(R.id.order_iv_right));
        Intent repay = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShoppingPayActivity.class.getName(), repay.getComponent().getClassName());
        assertTrue(repay.getBooleanExtra("repay", false));
        String orderNo = repay.getStringExtra("orderNo");
        click(unpaid.findViewById(R.id.order_iv_left));
        waitFor(() -> "4".equals(orderStatus(orderNo)));

        tap(orders, "碰一碰设备");
        settle(1000);
        View sent = orderRow(orders, R.id.order_iv_right);
        click(sent.findViewById(R.id.order_iv_right));
        waitFor(() -> "6".equals(orderStatus("MP202405020001")));
    }

    // J60 and J61: my orders open from the Mine tab, each order opens its detail.
    @Test
    public void myOrdersAndDetail() {
        openTab("我的");
        click(main.findViewById(R.id.mine_orders));
        Activity orders = next(main);
        waitShows(orders, "激活返现 激活人：");
        assertTrue(shows(orders, "待收货"));
        click(orders.findViewById(R.id.rlitem_layout));
        Activity detail = next(orders);
        assertEquals(MineOrderDetailActivity.class, detail.getClass());
        waitFor(() -> texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("AC\\d+")));
    }
}
