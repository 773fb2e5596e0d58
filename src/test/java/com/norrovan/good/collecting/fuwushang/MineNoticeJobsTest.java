/*
 * Robolectric tests drive the screens reached from the fourth tab of the main screen, along with
 * the push and share receivers, by launching activities, clicking views and checking toasts,
 * started intents and on-screen text. openFromMine and launchNext chain screens together: a click
 * records an intent on the clicked activity's shadow, and launchNext takes the next explicit
 * intent and launches its class. Tests share static GlobalState (login flag, provider and user
 * info) and the latest-toast record, so logInWith clears both before it logs in. The password and
 * mobile tests change the OTHER account and then change it back, so later logins with its usual
 * password keep working.
 */
package com.norrovan.good.collecting.fuwushang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;

import com.norrovan.good.collecting.fuwushang.apshare.ShareEntryActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.NotificationBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.JPushReceiver;
import com.norrovan.good.collecting.fuwushang.ui.activity.AboutAppActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.NoticesActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.OfficialDetailsActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.PersonalInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SetMineActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.TouchNfcActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.WebViewActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.RetrieveGesturePasswordActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ModifyPayPasswordActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ResetPayPasswordActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ChangeAccountMobileActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.BankCardListActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.BankInfoActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.CreditBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J62 to J78: the 我的 tab, settings, profile, invoices, credit-card referral, notices, push and share. */
@RunWith(RobolectricTestRunner.class)
public class MineNoticeJobsTest extends AppTestBase {

    /** The tests that change a password or the mobile work on the team member, so logIn() stays valid. */
    private static final String OTHER = "13800000001";

    /**
     * Robolectric's application context, used to build intents, read string resources and register
     * receivers.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the 我的 tab of the main screen, clicks the item and launches the screen it starts. */
    private Activity openFromMine(int itemId) {
        // Goes through the main screen each time, so every item is reached the way a user would
        // reach it rather than by launching its screen directly.
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        settle(500);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The item is clicked only once GlobalState.providerInfo has been filled, so the tab has
        // its provider data before it is used.
        waitFor(() -> GlobalState.providerInfo != null);
        click(main.findViewById(itemId));
        // The item's intent is read from main's shadow, so the item has to start its screen from
        // the main activity itself.
        return launchNext(main);
    }

    /**
     * Takes started intents off the shadow's queue, skipping any that have no component (implicit
     * intents), and launches the first explicit one by looking up its class name. Each intent read
     * is used up, so later reads of the queue see only what was started afterwards. The cast to
     * Class<Activity> is unchecked, which is why the warning is suppressed. A class that cannot be
     * found becomes an AssertionError, so callers need not declare a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Activity launchNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the class name of the next started intent, or null when nothing is queued. Reading
     * it removes it from the shadow's queue.
     */
    private static String nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Joins every text in the window's decor view with "|", so one contains() covers the whole
     * screen and the same string can serve as the failure message.
     */
    private static String all(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    // J62
    @Test
    public void personalInfoShowsTheProvider() {
        logIn();
        Activity info = openFromMine(R.id.mine_personal_info);
        // Waits for the provider data again after the info screen opens, then settles so the
        // screen can bind it.
        waitFor(() -> GlobalState.providerInfo != null);
        settle(300);
        assertTrue(info instanceof PersonalInfoActivity);
        // The mobile number must appear masked, with its middle four digits replaced by stars.
        assertTrue(all(info), all(info).contains("138****0000"));
    }

    // J62: the avatar picked from the album, cropped and uploaded
    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        logIn();
        Activity info = launch(PersonalInfoActivity.class, new Intent(app(), PersonalInfoActivity.class));
        settle(300);
        // Writes a real JPEG under each of the two names in the app's picture directory, so both
        // files exist before the header flow runs.
        java.io.File dir = new java.io.File(com.norrovan.good.collecting.fuwushang.common.base.AppDirs.picDir);
        dir.mkdirs();
        for (String name : new String[]{"personal_header.jpg", "personal_header_crop.jpg"}) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
                // An 8x8 ARGB bitmap compressed at quality 90 is the smallest easy way to get a
                // decodable JPEG.
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Clicking the header row opens a choice dialog, which is then read through ShadowDialog.
        click(info.findViewById(R.id.rl_header));
        // Walks every view of the latest dialog and clicks only the TextView whose text is the
        // album option.
        for (android.view.View v : views(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && "从相册中选择".equals(((android.widget.TextView) v).getText().toString())) {
                click(v);
            }
        }
        // The album option has to start PhotosActivity, which is checked by class name on the info
        // screen's next started intent.
        Intent album = shadowOf(info).getNextStartedActivity();
        assertEquals(com.norrovan.good.collecting.fuwushang.ui.activity.PhotosActivity.class.getName(), album.getComponent().getClassName());
        // the album's pick is handed to android-crop through MediaStore.insertImage, which fails under
        // Robolectric; the crop's result is delivered as the crop screen would
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(info, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, com.soundcloud.android.crop.Crop.REQUEST_CROP),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, null));
        // Success shows only as a toast, so the test waits until the latest toast equals the
        // upload-success text.
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a depth-first, pre-order list holding root and all of its descendants. A view that is
     * not a ViewGroup gives a one-element list.
     */
    private static List<android.view.View> views(android.view.View root) {
        List<android.view.View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    // J63, J64
    @Test
    public void settingsOpenAboutAndLogOut() {
        logIn();
        Activity set = openFromMine(R.id.mine_settings);
        assertTrue(set instanceof SetMineActivity);
        // The pay-password recovery entry appearing in the text shows that the settings items have
        // been rendered.
        waitFor(() -> all(set).contains("找回支付密码"));
        click(set.findViewById(R.id.check_update));
        // The update check reports through a toast that the current version is the latest.
        waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        click(set.findViewById(R.id.about));
        // This takes the About intent off the settings shadow, so the nextStarted call at the end
        // sees only what the logout starts.
        Activity about = launchNext(set);
        assertTrue(about instanceof AboutAppActivity);
        assertTrue(all(about), all(about).contains("版本号："));
        click(set.findViewById(R.id.user_exit));
        // Logging out asks for confirmation in a dialog, and only its ok button goes on.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_exit));
        // A confirmed logout starts StartActivity from the settings screen.
        assertEquals(StartActivity.class.getName(), nextStarted(set));
    }

    // J73
    @Test
    public void webPageShowsTitleAndLoadsTheUrl() {
        // The class_name extra becomes the page title and args is the URL to load.
        WebViewActivity web = launch(WebViewActivity.class, new Intent(app(), WebViewActivity.class)
                .putExtra("class_name", "办卡").putExtra("args", "https://example.com/card"));
        assertTrue(all(web).contains("办卡"));
        // The WebView is the first child of the R.id.web container, not the container itself.
        android.webkit.WebView view = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.web)).getChildAt(0);
        // ShadowWebView records the last URL passed to it, which must be the args extra unchanged.
        assertEquals("https://example.com/card", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Builds an intent shaped like a JPush delivery, with a fixed title and the same JSON in both
     * EXTRA_EXTRA and EXTRA_MESSAGE, so one helper serves both notification and custom-message
     * actions. onReceive is called directly, with no broadcast dispatch in between.
     */
    private static void push(String action, String extra, String alert) {
        Intent i = new Intent(action);
        i.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知");
        i.putExtra(JPushInterface.EXTRA_ALERT, alert);
        i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        i.putExtra(JPushInterface.EXTRA_MESSAGE, extra);
        new JPushReceiver().onReceive(app(), i);
    }

    // J74, J76: a received push is stored for its user and listed under the system notices
    @Test
    public void receivedPushIsListedInNotices() {
        logIn();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"pushMsgType\":\"04\",\"pushAlias\":\"SP0001\"}", "昨日收益100元");
        // A second notice with a different pushAlias, which the list below must leave out.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"pushMsgType\":\"04\",\"pushAlias\":\"SP0002\"}", "别人的通知");
        Activity notices = openFromMine(R.id.mine_notices);
        assertTrue(notices instanceof NoticesActivity);
        settle(300);
        ListView list = notices.findViewById(R.id.lv_question);
        // Exactly one row must show, the first notice, so notices are kept apart by their
        // pushAlias.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("昨日收益100元", ((NotificationBean) list.getAdapter().getItem(0)).getMsgContent());
        click(notices.findViewById(R.id.tv_official_notice));
        // Switching to the official tab replaces the rows with items that are not
        // NotificationBean, so the wait checks both that rows exist and what type they are.
        waitFor(() -> list.getAdapter().getCount() > 0 && !(list.getAdapter().getItem(0) instanceof NotificationBean));
    }

    // J76
    @Test
    public void openedPushShowsNoticesWhenLoggedInElseStart() {
        // The first push runs in the login state the test starts in; StartActivity is expected, so
        // that state must be logged out.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"pushMsgType\":\"04\"}", "昨日收益");
        assertEquals(StartActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Setting the flag directly, without a real login, is enough to send the opened push to
        // NoticesActivity.
        GlobalState.isLoggedIn = true;
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"pushMsgType\":\"04\"}", "昨日收益");
        assertEquals(NoticesActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // J76: a custom message of type 02 is sent on as DATA_REFRESH
    @Test
    public void payStatusMessageSendsDataRefresh() {
        // Collects the msg extra of every DATA_REFRESH broadcast sent through the application
        // context.
        List<String> got = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("msg"));
            }
        }, new IntentFilter("DATA_REFRESH"));
        // Type 02 arrives as a custom message with no alert, and carries an order number.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"pushMsgType\":\"02\",\"orderNo\":\"X1\"}", null);
        // Gives the registered receiver a chance to run before the count is checked.
        settle(100);
        // Exactly one DATA_REFRESH broadcast must follow a single type-02 message.
        assertEquals(1, got.size());
    }

    // J75
    @Test
    public void nfcNoticeDetailOpensTouchNfc() {
        // The JSON in the last argument feeds the detail screen: its serverProviderNo appears in
        // the text and its recordId is passed on to the NFC screen.
        NotificationBean bean = new NotificationBean(1L, "碰一碰", "", "11", "2024.05.01 10:00:00", "SP0001", false,
                "{\"recordId\":\"ST1\",\"serverProviderNo\":\"SP0002\",\"postTime\":\"2024-05-01\"}");
        Activity detail = launch(OfficialDetailsActivity.class, new Intent(app(), OfficialDetailsActivity.class)
                .putExtra("official", bean).putExtra("tag", true));
        assertTrue(all(detail), all(detail).contains("您的商户SP0002发起了碰一碰申请"));
        // With the tag extra set to true, the return_back view must not be shown.
        assertFalse(detail.findViewById(R.id.return_back).isShown());
        click(detail.findViewById(R.id.furl));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TouchNfcActivity.class.getName(), next.getComponent().getClassName());
        // The recordId from the bean's JSON becomes the args extra of the TouchNfcActivity intent.
        assertEquals("ST1", next.getStringExtra("args"));
    }

    // J77: an alias result broadcast reaches JPushHelper through MJPushMessageReceiver
    @Test
    public void aliasResultReachesTheHelper() {
        // The intent carries the fields of an alias operation result: operator, alias, sequence
        // and error code.
        new com.norrovan.good.collecting.fuwushang.threelib.jpush.MJPushMessageReceiver().onReceive(app(),
                new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("operator", "alias")
                        .putExtra("alias", "SP0001").putExtra("sequence", 1).putExtra("errorCode", 0));
        // Scans the logs under the JPushHelper tag for the exact line built from alias SP0001,
        // sequence 1 and code 0.
        boolean logged = false;
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("JPushHelper")) {
            logged |= item.msg.equals("alias SP0001, seq 1, code 0");
        }
        assertTrue(logged);
    }

    // J78
    @Test
    public void shareCallbackShowsEachResult() {
        // Codes and messages are paired by index. 7 is outside the four known codes, so the
        // unknown-error message is expected for it.
        int[] codes = {0, -2, -3, -4, 7};
        int[] msgs = {R.string.errcode_success, R.string.errcode_cancel, R.string.errcode_send_fail, R.string.errcode_deny, R.string.errcode_unknown};
        for (int i = 0; i < codes.length; i++) {
            // Each code gets a freshly launched screen, and each one must show its toast and then
            // finish.
            ShareEntryActivity a = launch(ShareEntryActivity.class, new Intent(app(), ShareEntryActivity.class).putExtra("errCode", codes[i]));
            assertEquals(app().getString(msgs[i]), ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    /** Logs in through the app's login call; false when the backend refuses. */
    private static boolean logInWith(String mobile, String password) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("passwordType", "1");
        params.put("loginName", mobile);
        params.put("loginPwd", password);
        // Lets earlier work settle before the shared state is cleared for this login.
        settle(300);
        // Clearing userInfo and the toast record means the wait below can end only on this call's
        // outcome: new user info on success, or a toast when the login is refused.
        GlobalState.userInfo = null;
        ShadowToast.reset();
        com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks.AppHsyServerProviderLogin(params,
                new com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver<com.norrovan.good.collecting.fuwushang.common.bean.UserBaseInfoBean>(app(), false) {
            @Override
            public void onComplete(com.norrovan.good.collecting.fuwushang.common.bean.UserBaseInfoBean data) {
                GlobalState.userInfo = data;
                // Success sets both the user info and the login flag, the same state the screens
                // read.
                GlobalState.isLoggedIn = true;
            }
        });
        waitFor(() -> GlobalState.userInfo != null || ShadowToast.getTextOfLatestToast() != null);
        // A refused login leaves userInfo null, so the result is false.
        return GlobalState.userInfo != null;
    }

    /**
     * Sets the text directly, with no typing or key events.
     */
    private static void fill(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills the current, new and confirmation fields, then waits until the submit has started
     * another screen. A successful change must send the user to LoginActivity, and checking it
     * uses up that intent.
     */
    private static void changeLoginPassword(Activity pw, String from, String to) {
        fill(pw, R.id.current_pass, from);
        fill(pw, R.id.new_pass, to);
        fill(pw, R.id.ok_new_pass, to);
        click(pw.findViewById(R.id.submit_pass));
        waitFor(() -> shadowOf(pw).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(pw));
    }

    // J65
    @Test
    public void loginPasswordChangeThenLogsInWithTheNewOne() {
        assertTrue(logInWith(OTHER, "b123456"));
        Activity set = openFromMine(R.id.mine_settings);
        click(set.findViewById(R.id.fix_lpass));
        Activity pw = launchNext(set);
        assertTrue(pw instanceof RetrieveGesturePasswordActivity);
        changeLoginPassword(pw, "b123456", "c654321");
        // Once changed, the old password has to be refused.
        assertTrue(!logInWith(OTHER, "b123456"));
        assertTrue(logInWith(OTHER, "c654321"));
        // Puts the original password back on a freshly launched screen, so OTHER can still log in
        // with b123456 in the other tests.
        changeLoginPassword(launch(RetrieveGesturePasswordActivity.class, new Intent(app(), RetrieveGesturePasswordActivity.class)), "c654321", "b123456");
    }

    // J65: the rules on the new password
    @Test
    public void loginPasswordMustMixDigitsAndLetters() {
        logIn();
        Activity pw = launch(RetrieveGesturePasswordActivity.class, new Intent(app(), RetrieveGesturePasswordActivity.class));
        fill(pw, R.id.current_pass, "a123456");
        // An all-digit new password is refused, and the toast comes straight after the click with
        // no wait.
        fill(pw, R.id.new_pass, "1234567");
        fill(pw, R.id.ok_new_pass, "1234567");
        click(pw.findViewById(R.id.submit_pass));
        assertEquals("输入的新密码不能是纯数字,必须是数字与字母结合！", ShadowToast.getTextOfLatestToast());
        // Only the new field changes; the confirmation still holds 1234567, so the mismatch toast
        // is expected.
        fill(pw, R.id.new_pass, "b654321");
        click(pw.findViewById(R.id.ok_new_pass));
        click(pw.findViewById(R.id.submit_pass));
        assertEquals("两次输入的新密码不一致！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clears the toast record before submitting, then waits for any toast. Whether the change
     * worked is judged by the caller from isFinishing.
     */
    private static void changePayPassword(Activity pw, String from, String to) {
        fill(pw, R.id.current_pass, from);
        fill(pw, R.id.new_pass, to);
        fill(pw, R.id.ok_new_pass, to);
        ShadowToast.reset();
        click(pw.findViewById(R.id.submit_pass));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    // J66
    @Test
    public void payPasswordChange() {
        assertTrue(logInWith(OTHER, "b123456"));
        Activity set = openFromMine(R.id.mine_settings);
        waitFor(() -> all(set).contains("找回支付密码"));
        click(set.findViewById(R.id.pay_pass));
        Activity pw = launchNext(set);
        assertTrue(pw instanceof ModifyPayPasswordActivity);
        // A wrong current pay password leaves the screen open.
        changePayPassword(pw, "000000", "111222");
        assertTrue(!pw.isFinishing());
        // The right current password, 654321, closes the screen.
        changePayPassword(pw, "654321", "111222");
        assertTrue(pw.isFinishing());
        // Restores 654321 on a new screen, the same value the SMS recovery test sets, so the
        // account ends where it began.
        changePayPassword(launch(ModifyPayPasswordActivity.class, new Intent(app(), ModifyPayPasswordActivity.class)), "111222", "654321");
    }

    // J67
    @Test
    public void payPasswordRecoveredBySms() {
        assertTrue(logInWith(OTHER, "b123456"));
        Activity set = openFromMine(R.id.mine_settings);
        waitFor(() -> all(set).contains("找回支付密码"));
        click(set.findViewById(R.id.rpay_pass));
        Activity pw = launchNext(set);
        assertTrue(pw instanceof ResetPayPasswordActivity);
        // The recovery screen shows OTHER's number in full, unlike the masked number on the
        // profile.
        assertTrue(all(pw), all(pw).contains(OTHER));
        click(pw.findViewById(R.id.btn_sms));
        // The code is read only after it has been issued for this number, and the same lookup then
        // fills the field.
        waitFor(() -> smsCode(OTHER) != null);
        fill(pw, R.id.authentication_num, smsCode(OTHER));
        fill(pw, R.id.new_pass, "654321");
        fill(pw, R.id.ok_new_pass, "654321");
        click(pw.findViewById(R.id.btn_pass));
        // The screen finishing is the only sign that the reset worked.
        waitFor(pw::isFinishing);
    }

    /**
     * Needs a code for the old number and one for the new number, then a confirmation, and waits
     * until the screen starts another screen.
     */
    private static void changeMobile(String from, String to) {
        Activity a = launch(ChangeAccountMobileActivity.class, new Intent(app(), ChangeAccountMobileActivity.class));
        click(a.findViewById(R.id.btn_sms));
        waitFor(() -> smsCode(from) != null);
        fill(a, R.id.authentication_num, smsCode(from));
        fill(a, R.id.phone_new, to);
        click(a.findViewById(R.id.btn_smsnew));
        waitFor(() -> smsCode(to) != null);
        fill(a, R.id.authentication_new, smsCode(to));
        click(a.findViewById(R.id.btn_pass));
        confirm();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    // J68
    @Test
    public void mobileChangeThenLogsInWithTheNewOne() {
        assertTrue(logInWith(OTHER, "b123456"));
        Activity set = openFromMine(R.id.mine_settings);
        click(set.findViewById(R.id.change_mobile));
        assertTrue(launchNext(set) instanceof ChangeAccountMobileActivity);
        changeMobile(OTHER, "13700000009");
        // Login works under the new number with the same password.
        assertTrue(logInWith("13700000009", "b123456"));
        // Switches back, so OTHER is the account's number again for the other tests.
        changeMobile("13700000009", OTHER);
        assertTrue(logInWith(OTHER, "b123456"));
    }

    // J69
    @Test
    public void settlementCardShownAndOpenedForChange() {
        logIn();
        Activity set = openFromMine(R.id.mine_settings);
        click(set.findViewById(R.id.change_bank_card));
        Activity cards = launchNext(set);
        assertTrue(cards instanceof BankCardListActivity);
        // The settlement card is known to be loaded once the bank name appears.
        waitFor(() -> all(cards).contains("中国工商银行"));
        click(cards.findViewById(R.id.btn_b1));
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(BankInfoActivity.class.getName(), next.getComponent().getClassName());
        // The list opens the card screen in edit mode, signalled by the actionType extra editbank.
        assertEquals("editbank", next.getStringExtra("actionType"));
        Activity edit = launch(BankInfoActivity.class, next);
        // Submitting the untouched form gives the incomplete-information toast straight away.
        click(edit.findViewById(R.id.btn_sum));
        assertEquals("信息未填写完毕！", ShadowToast.getTextOfLatestToast());
        edit.onBackPressed();
        // Pressing back on the edit screen finishes it.
        assertTrue(edit.isFinishing());
    }

    // J70
    @Test
    public void invoiceListedAndUploaded() throws Exception {
        logIn();
        Activity bills = openFromMine(R.id.mine_invoices);
        // The bill amount appearing shows that the list has loaded.
        waitFor(() -> all(bills).contains("￥125.75"));
        // the stand-in's bill is for last month
        java.util.Calendar month = java.util.Calendar.getInstance();
        // Calendar.add also rolls the year, so a run in January expects 12 followed by the month
        // character.
        month.add(java.util.Calendar.MONTH, -1);
        assertTrue(all(bills), all(bills).contains(new java.text.SimpleDateFormat("MM").format(month.getTime()) + "月应开票"));
        android.support.v7.widget.RecyclerView list = findRecycler(bills.getWindow().getDecorView());
        // The clickable element is the first grandchild of the first row, not the row itself.
        click(((android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0));
        Activity upload = launchNext(bills);
        fill(upload, R.id.billAccount, "125.75");
        fill(upload, R.id.billNo, "NO1");
        fill(upload, R.id.express, "顺丰速运");
        fill(upload, R.id.expressNo, "SF1");
        click(upload.findViewById(R.id.commit));
        waitFor(upload::isFinishing);
        // The upload screen closes on success and leaves the submit-success toast.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first RecyclerView found depth-first under v, or null when there is none.
     */
    private static android.support.v7.widget.RecyclerView findRecycler(android.view.View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) return (android.support.v7.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    // J71, J73
    @Test
    public void creditCardBankOpensPosterAndItsPage() {
        logIn();
        Activity banks = openFromMine(R.id.mine_credit_card);
        android.support.v7.widget.RecyclerView list = findRecycler(banks.getWindow().getDecorView());
        // Rows exist only after the bank list has been bound, so the first row is clicked only
        // after that.
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        // The row's click may start its screen later, so the test waits for an intent before
        // launching it.
        waitFor(() -> shadowOf(banks).peekNextStartedActivity() != null);
        Activity poster = launchNext(banks);
        assertTrue(poster instanceof CreditBankActivity);
        click(poster.findViewById(R.id.image));
        Intent web = shadowOf(poster).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The poster image opens WebViewActivity with a web address in args.
        assertTrue(web.getStringExtra("args").startsWith("http"));
    }

    // J72
    @Test
    public void creditCardRecordsListed() {
        logIn();
        Activity banks = openFromMine(R.id.mine_credit_card);
        // ok_submit is looked up inside the topview layout, which holds the button that opens the
        // records screen.
        click(banks.findViewById(R.id.topview).findViewById(R.id.ok_submit));
        Activity records = launchNext(banks);
        // The records are known to be listed once a record's name appears on the screen.
        waitFor(() -> all(records).contains("孙七"));
    }
}
