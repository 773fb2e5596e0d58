/*
 * Drives the home and team tabs of MainActivity under Robolectric and checks what each screen
 * shows and which screen it starts next. Most tests begin with main(tab), which grants
 * permissions, logs in, points the app's folders at this run's storage and selects a tab. A click
 * then queues an Intent; lastStarted or opened takes it from the activity's shadow, and next
 * checks its target class and launches it. Because lastStarted empties that queue, a bare call to
 * it discards earlier starts, so the following assertion sees only the newest one. monthsAndDays
 * reads the backend's JSON to work out which month and day the transaction pages must show.
 */
package com.norrovan.good.collecting.fuwushang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.bean.HomePageCount;
import com.norrovan.good.collecting.fuwushang.common.bean.HomePageCountBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.CommitSomethingResultActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.FaceActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ShoppingMallMActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.FuShangSendActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.GImageActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MerchantSendActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SetTeamNickNameActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issues 8 and 10: the home tab and promotion (J12 to J16), the team tab (J25 to J31). */
@RunWith(RobolectricTestRunner.class)
public class HomeTeamJobsTest extends AppTestBase {

    /**
     * Permissions are granted and newStorage runs before the launch, so the screens' runtime
     * permission checks and their file paths are already set when MainActivity starts; tab is the
     * tab host index, 0 for the home page and 1 for the team page as MainActivityTest orders them.
     */
    private MainActivity main(int tab) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CALL_PHONE);
        logIn();
        newStorage();
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        settle(1500);
        return main;
    }

    /**
     * A null Intent fails with a readable message, the target is compared by class name, and the
     * same Intent is launched so the extras the previous screen put on it reach the new one.
     */
    private static <T extends Activity> T next(Intent intent, Class<T> type) {
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T to = launch(type, intent);
        settle(1500);
        return to;
    }

    /** The view in a list whose visible texts include the given one. */
    private static View row(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are its children, so a row scrolled out of view
        // is not found; merchantManagement scrolls before looking for a later row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text in the list, so a renamed or missing row shows what was
        // there instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static RecyclerView list(Activity a) {
        return find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The texts of the slide screen's page whose title ends with the tab. */
    private static List<String> page(SlideFragmentActivity s, String tab) {
        for (android.support.v4.app.Fragment f : s.getSupportFragmentManager().getFragments()) {
            // The "" default keeps fragments whose arguments lack an "args" string from matching
            // instead of failing on null; the first fragment whose title ends with the tab wins.
            if (f.getArguments() != null && f.getArguments().getString("args", "").endsWith(tab)) {
                return texts(f.getView());
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /**
     * 按月 shows the row of the month (dated in the format) that the stand-in's last transaction of the merchant, or of the
     * team member's merchants, with the name falls in, and no day; 按日 shows a day of it and no month.
     */
    private static void monthsAndDays(SlideFragmentActivity s, String format, String name) throws Exception {
        // Every date compares greater than the empty string, so the first matching transaction
        // becomes the latest; dates are compared as strings, which follows calendar order for the
        // fixed-width ISO dates LocalDate.parse below requires.
        String last = "";
        for (JsonElement p : backendData().getAsJsonArray("providers")) {
            // A provider with no merchants array contributes nothing, even when its companyName is
            // the one asked for.
            for (JsonElement m : p.getAsJsonObject().has("merchants") ? p.getAsJsonObject().getAsJsonArray("merchants") : new JsonArray()) {
                // A match on the provider's companyName takes in the transactions of all its
                // merchants; a match on a merchant's realName takes in that merchant's alone.
                if (name.equals(p.getAsJsonObject().get("companyName").getAsString()) || name.equals(m.getAsJsonObject().get("realName").getAsString())) {
                    for (JsonElement t : m.getAsJsonObject().getAsJsonArray("trans")) {
                        String date = t.getAsJsonObject().get("transDate").getAsString();
                        last = date.compareTo(last) > 0 ? date : last;
                    }
                }
            }
        }
        // If no transaction matched, last is still empty and parse throws, so the test fails here
        // rather than passing on an empty page.
        String month = java.time.LocalDate.parse(last).format(java.time.format.DateTimeFormatter.ofPattern(format));
        // Pattern.quote keeps the dot of a yyyy.MM format literal; a day is the month text, an
        // optional dot and two digits, so with yyyyMM a day reads as eight digits and with yyyy.MM
        // as yyyy.MM.dd.
        String day = java.util.regex.Pattern.quote(month) + "\\.?\\d\\d";
        // Both pages load on their own, so the wait holds until the month page shows the month and
        // the day page shows some day of it.
        waitFor(() -> page(s, "按月").contains(month) && page(s, "按日").stream().anyMatch(t -> t.matches(day)));
        // A day-shaped text on the month page, or the bare month on the day page, would mean the
        // two pages show each other's data.
        assertFalse(page(s, "按月").stream().anyMatch(t -> t.matches(day)));
        assertFalse(page(s, "按日").contains(month));
    }

    /** The last screen the activity started (permission requests left out). */
    private static Intent lastStarted(Activity a) {
        Intent last = null;
        // getNextStartedActivity removes each Intent it returns, so the loop drains the queue and
        // keeps the last one that is not a permission request; it returns null when nothing else
        // was started.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            last = "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()) ? last : i;
        }
        return last;
    }

    /** The screen the activity opens once its request has come back. */
    private static Intent opened(Activity a) {
        // The one-element array lets the lambda keep what it found; since each poll drains the
        // queue, the Intent that ends the wait exists only here and cannot be fetched again.
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = lastStarted(a)) != null);
        return got[0];
    }

    // J12: back once warns, back twice ends the app.
    @Test
    public void backTwiceEndsTheApp() {
        MainActivity main = main(0);
        // The first press only shows the warning toast and leaves the activity running; the second
        // press ends it.
        main.onBackPressed();
        assertEquals("再按一次返回键,退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // J13: the home page shows HomePageCount's figures for the provider; promotion opens once verified.
    @Test
    public void homeShowsCountsAndOpensPromotion() {
        MainActivity main = main(0);
        // reply is an array so the anonymous Observer can fill it; onError leaves it null, and the
        // wait below is then never satisfied.
        HomePageCount[] reply = new HomePageCount[1];
        Map<String, String> p = new HashMap<>();
        p.put("sessionId", GlobalState.userInfo.getSessionId());
        // The same endpoint is asked with the logged-in session id, so the expected figures come
        // from the backend rather than being written into the test.
        NetWorks.HomePageCount(p, new rx.Observer<HomePageCountBean>() {
            public void onCompleted() { }
            public void onError(Throwable e) { }
            public void onNext(HomePageCountBean b) { reply[0] = b.getData(); }
        });
        waitFor(() -> reply[0] != null);
        // Each figure is compared as the backend's string, so the page must show it without
        // reformatting.
        assertEquals(reply[0].getTransTotalAmount(), ((TextView) main.findViewById(R.id.home_maney)).getText().toString());
        assertEquals(reply[0].getNewSpNum(), ((TextView) main.findViewById(R.id.home_peo_num)).getText().toString());
        assertEquals(reply[0].getNewMerchantNum(), ((TextView) main.findViewById(R.id.home_merchan_num)).getText().toString());
        click(main.findViewById(R.id.home_merchant_send));
        assertEquals(MerchantSendActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    // J13 gate: a provider without real-name verification is sent to verification instead.
    @Test
    public void unverifiedProviderIsSentToVerification() {
        // This test logs in as another account without main(), so only storage is granted and
        // newStorage is not called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("13800000002", "c123456");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(1500);
        click(main.findViewById(R.id.home_team_set));
        assertEquals("请先实名认证！", ShadowToast.getTextOfLatestToast());
        // Drains the start queue so the following lastStarted returns only the Intent started by
        // the home_info click.
        lastStarted(main);
        click(main.findViewById(R.id.home_info));
        assertEquals(FaceActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    /** A fresh process works under this run's external storage (its folders and FileProvider's roots). */
    private static void newStorage() {
        // The poster tests look for their files under picDir, so both folders must follow this
        // run's external storage.
        AppDirs.rootDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/norrovan/";
        AppDirs.picDir = AppDirs.rootDir + "pic/";
        try {
            // FileProvider keeps its path roots in the static sCache map, which outlives a test;
            // clearing it makes the next lookup build roots from this run's storage. A missing
            // field ends the test as an AssertionError.
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // J14: a home banner opens its guide page with its image.
    @Test
    public void bannerOpensGuideImage() {
        MainActivity main = main(0);
        ViewPager vp = main.findViewById(R.id.home_viewpager);
        // The banner pages carry their index as a tag, so "0" is the first banner.
        click(vp.findViewWithTag("0"));
        GImageActivity g = next(lastStarted(main), GImageActivity.class);
        assertTrue(screen(g).contains("如何成为创客"));
        assertNotNull(((ImageView) g.findViewById(R.id.image_bg)).getDrawable());
    }

    // J14: a guide title in RecyclerActivity lists its images.
    @Test
    public void guideTitleListsImages() {
        // The class_name extra selects which guide the list screen loads.
        RecyclerActivity r = launch(RecyclerActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecyclerActivity.class)
                .putExtra("class_name", "如何成为商户"));
        settle(500);
        assertTrue(screen(r).contains("如何成为商户"));
        RecyclerView list = list(r);
        // At least one row must be laid out before its image is read; a row with no drawable fails
        // at the next line.
        assertTrue(list.getChildCount() > 0);
        assertNotNull(find(list.getChildAt(0), ImageView.class).getDrawable());
    }

    // J15: merchant promotion shows the QR code of the provider's code and the stock; saves and shares the poster.
    @Test
    public void merchantPromotion() {
        MainActivity main = main(0);
        click(main.findViewById(R.id.home_merchant_send));
        // opened is used because the promotion screen is started only after the home page's
        // request comes back.
        MerchantSendActivity m = next(opened(main), MerchantSendActivity.class);
        assertTrue(screen(m).toString(), screen(m).contains("商户所属服务商：示例科技有限公司（SP0001）"));
        // The pattern needs a positive count with no leading zero before the unit, so "12个" passes
        // and "0个" fails.
        assertTrue(((TextView) m.findViewById(R.id.tv_stock_count)).getText().toString().matches("[1-9]\\d*个"));
        assertNotNull(((ImageView) m.findViewById(R.id.iv_show_qrcode)).getDrawable());
        assertEquals(View.GONE, m.findViewById(R.id.btn_buy).getVisibility());
        // Deleting the poster first means a non-empty file afterwards can only have been written
        // by this save.
        new File(AppDirs.picDir + "screen_mer.jpg").delete();
        click(m.findViewById(R.id.baocun));
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(AppDirs.picDir + "screen_mer.jpg").length() > 0);
        // Drains the starts so far, so the share Intent is the only one left to read.
        lastStarted(m);
        click(m.findViewById(R.id.share));
        Intent share = lastStarted(m);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual ACTION_SEND Intent in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    // J15 gate: with the backend's activation switch on and no codes left, no QR code; buy leads to the mall.
    @Test
    public void noCodesLeftLeadsToTheMall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This account has the activation switch on and no codes, so the promotion screen takes
        // the empty-stock path.
        logIn("13800000001", "b123456");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle(1500);
        click(main.findViewById(R.id.home_merchant_send));
        MerchantSendActivity m = next(opened(main), MerchantSendActivity.class);
        assertEquals("0个", ((TextView) m.findViewById(R.id.tv_stock_count)).getText().toString());
        // With a stock of zero no QR code is drawn.
        assertNull(((ImageView) m.findViewById(R.id.iv_show_qrcode)).getDrawable());
        lastStarted(m);
        click(m.findViewById(R.id.btn_buy));
        assertEquals(ShoppingMallMActivity.class.getName(), lastStarted(m).getComponent().getClassName());
        // The promotion screen finishes itself after starting the mall.
        assertTrue(m.isFinishing());
    }

    // J16: provider promotion shows its QR code and shares the poster.
    @Test
    public void providerPromotion() {
        MainActivity main = main(0);
        click(main.findViewById(R.id.home_team_set));
        FuShangSendActivity f = next(lastStarted(main), FuShangSendActivity.class);
        assertTrue(screen(f).toString(), screen(f).stream().anyMatch(t -> t.contains("SP0001")));
        assertNotNull(((ImageView) f.findViewById(R.id.iv_show_qrcode)).getDrawable());
        lastStarted(f);
        click(f.findViewById(R.id.share));
        Intent share = lastStarted(f);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing writes the provider poster under picDir before the chooser opens.
        assertTrue(new File(AppDirs.picDir + "screen_fus.jpg").exists());
    }

    // J25 + J26: team overview, then set the team name; the button shows the review state.
    @Test
    public void teamOverviewAndName() {
        MainActivity main = main(1);
        List<String> team = screen(main);
        // The team name and the set button must both be visible before the name can be changed.
        assertTrue(team.toString(), team.contains("示例团队") && team.contains("设置"));
        click(main.findViewById(R.id.btn_set_team));
        SetTeamNickNameActivity s = next(lastStarted(main), SetTeamNickNameActivity.class);
        assertTrue(screen(s).contains("设置团队番号"));
        ((TextView) s.findViewById(R.id.et_nickname)).setText("新团队");
        click(s.findViewById(R.id.btn_commit));
        settle(1000);
        // The result screen appears once the name request returns, and the name screen finishes.
        CommitSomethingResultActivity r = next(lastStarted(s), CommitSomethingResultActivity.class);
        assertTrue(screen(r).contains("您的团队番号已提交，请等待审核"));
        assertTrue(s.isFinishing());
        // onResume is called by hand on the first fragment the manager holds so its resume work
        // runs again without pausing MainActivity; the button then shows the review state.
        main.getSupportFragmentManager().getFragments().get(0).onResume();
        settle(1500);
        assertEquals("审核中", ((TextView) main.findViewById(R.id.btn_set_team)).getText().toString());
    }

    // J27 + J28: merchant management lists merchants; call, allot, open its code; one opens its transactions by month and by day.
    @Test
    public void merchantManagement() throws Exception {
        MainActivity main = main(1);
        click(main.findViewById(R.id.mer_mager));
        SlideFragmentActivity s = next(lastStarted(main), SlideFragmentActivity.class);
        RecyclerView list = list(s);
        View li = row(list, "李四");
        // The merchant's amount is shown formatted with thousands separators and two decimals.
        assertTrue(texts(li).contains("3,000.00元"));
        click(li.findViewById(R.id.call));
        // The call button opens a confirmation first; only after it is confirmed is the
        // ACTION_CALL started.
        confirm();
        Intent call = lastStarted(s);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        click(li.findViewById(R.id.allot));
        settle(1000);
        // Allotting a merchant that already belongs to the provider only shows this toast.
        assertEquals("该商户已归属于您", ShadowToast.getTextOfLatestToast());
        // Scrolling lays out the third row so row can find it; the list is scrolled back before
        // the first row is clicked again.
        list.scrollToPosition(2);
        settle(300);
        click(row(list, "王五").findViewById(R.id.dredge));
        confirm();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        list.scrollToPosition(0);
        settle(300);
        click(row(list, "李四"));
        SlideFragmentActivity d = next(lastStarted(s), SlideFragmentActivity.class);
        assertTrue(screen(d).get(0).endsWith("交易详情"));
        // Merchant transactions are dated in yyyyMM; the team detail uses yyyy.MM.
        monthsAndDays(d, "yyyyMM", "李四");
    }

    // J29 + J30: team members; one opens its detail by month and by day.
    @Test
    public void teamMembers() throws Exception {
        MainActivity main = main(1);
        click(main.findViewById(R.id.chuang_mager));
        RecyclerActivity r = next(lastStarted(main), RecyclerActivity.class);
        // The member row is found by the provider's company name, the same name monthsAndDays
        // matches against companyName.
        View member = row(list(r), "下级一号商贸");
        click(member.findViewById(R.id.call));
        confirm();
        assertEquals("tel:13800000001", lastStarted(r).getDataString());
        click(member);
        SlideFragmentActivity d = next(lastStarted(r), SlideFragmentActivity.class);
        assertTrue(screen(d).get(0).endsWith("团队详情"));
        monthsAndDays(d, "yyyy.MM", "下级一号商贸");
    }

    // J31: direct-merchant and whole-team volume, by month.
    @Test
    public void transactionVolume() {
        MainActivity main = main(1);
        click(main.findViewById(R.id.zhiyin));
        SlideFragmentActivity s = next(lastStarted(main), SlideFragmentActivity.class);
        assertTrue(screen(s).contains("直营商户交易额"));
        assertFalse(screen(s).contains("暂无数据"));
        // main is still running after starting the first volume screen, so its second button can
        // be clicked directly.
        click(main.findViewById(R.id.tuandui));
        SlideFragmentActivity t = next(lastStarted(main), SlideFragmentActivity.class);
        assertTrue(screen(t).contains("团队总交易额"));
        assertFalse(screen(t).contains("暂无数据"));
    }
}
