package com.norrovan.good.collecting.fuwushang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.GridView;

import com.norrovan.good.collecting.fuwushang.common.bean.ListBankCard;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MineOrderDetailActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingMallMActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingPayActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingRulesActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.WalletWithdrawalsDoingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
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

    // J46: the wallet tab shows the balance, the level and this month's profits.
    @Test
    public void walletTabShowsBalanceLevelAndProfit() {
        openTab("钱包");
        waitShows(main, "服务商");
        waitShows(main, "您距下一等级还差");
        TextView total = main.findViewById(R.id.maney_total);
        waitFor(() -> total.getText().toString().matches("[\\d,]+\\.\\d\\d"));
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

    // J47: the profit details open from the wallet tab, by month and by day.
    @Test
    public void profitDetailsFromWallet() {
        openTab("钱包");
        click(main.findViewById(R.id.rl_profit_detail));
        Activity slide = next(main);
        waitShows(slide, "按月");
        waitShows(slide, "按日");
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

    // J51: the activated merchants open from a reward row, direct and team.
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
        waitShows(slide, "归属创客：张三");
    }

    /** J52 and J53: from the mall, orders two standard codes and returns the pay screen it opens. */
    private ShoppingPayActivity orderCodes() {
        logIn();
        Activity mall = launch(ShoppingMallMActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingMallMActivity.class));
        waitShows(mall, "10.00元/个");
        click(mall.findViewById(R.id.banner_shoping));
        assertEquals(ShoppingRulesActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        GridView grid = mall.findViewById(R.id.listview);
        click(grid.getChildAt(0).findViewById(R.id.btn_get));
        Activity order = next(mall);
        waitShows(order, "礼包内容：碰一碰标签1个  激活码1个");
        assertTrue(shows(order, "激活人：15.00元/个 采购人：5.00元/个"));
        click(order.findViewById(R.id.add_num));
        settle(600);
        click(order.findViewById(R.id.btn_order));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        ShoppingPayActivity pay = next(order);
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

    // J54: a device from the mall is ordered to the default address, leading to the pay screen.
    @Test
    public void orderDevice() {
        logIn();
        Activity mall = launch(ShoppingMallMActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingMallMActivity.class));
        waitShows(mall, "10.00元/个");
        GridView grid = mall.findViewById(R.id.listview);
        click(grid.getAdapter().getView(2, null, grid).findViewById(R.id.btn_get));
        Activity order = next(mall);
        waitShows(order, "碰一碰设备");
        click(order.findViewById(R.id.btn_order));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Activity confirm = next(order);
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
