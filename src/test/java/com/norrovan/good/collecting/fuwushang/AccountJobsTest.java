/*
 * Drives the app's account screens under Robolectric against the local backend that AppTestBase
 * starts. The screens covered are update prompts, the saved-account list, registration, password
 * reset, failed requests, agreement pages, gesture and fingerprint login, and an expired session.
 * Robolectric records started activities without running them, so launch builds a screen from an
 * intent, and next takes the intent a screen just started, checks its class and launches it with
 * its extras. Network steps are followed by settle or waitFor, which run the main looper until
 * replies are handled. Backend data changed here is put back in the @After method, and private
 * backend fields are reached by reflection.
 */
package com.norrovan.good.collecting.fuwushang;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.ui.activity.ActivityFingerloginActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.ActivityLockviewActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.SetMineActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.UserAgreementActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LossPassActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.RegisterActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.Lock9View;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import standin.backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J02 (saved accounts) to J11: account access against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    /** Registration leaves the new number for the login screen to show: a new process has none. */
    @Before
    public void noNumberFromRegistration() {
        // JUnit runs the base class's freshProcess first, then this method, so both kinds of
        // global state are empty when a test starts.
        GlobalState.sessionToken = null;
    }

    /**
     * Builds a plain intent with no extras for the activity, then settles 300 ms so the screen's
     * startup requests are answered before the test reads or taps it.
     */
    private static <T extends Activity> T launch(Class<T> type) {
        T a = launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
        settle(300);
        return a;
    }

    /**
     * Waits until the given screen has started something, then removes that intent from its queue,
     * so a later call sees the next one. It asserts the target class and launches the screen from
     * that same intent, so extras such as "name" reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = launch(type, intent);
        settle(300);
        return a;
    }

    /**
     * Sets the text directly, with no key events, focus or soft keyboard.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns right after the tap and does not check the outcome; opensMain judges whether the
     * login worked.
     */
    private static LoginActivity passwordLogin(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.user_name, mobile);
        type(login, R.id.user_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * A login ends either by starting a screen or by showing a toast, so waiting for either one
     * keeps a refused login from running into the timeout. It returns true only when the started
     * screen is MainActivity; with only a toast, next is null and the result is false.
     */
    private static boolean opensMain(LoginActivity login) {
        settle(100);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** Has the stand-in offer a newer version: needUpgrade 1 optional, 2 forced. */
    private static void offerNewVersion(int needUpgrade) throws Exception {
        // The "name" extra read in the optional-update test names the downloaded file, and the
        // test expects it to hold this apkContent, "APK 99".
        JsonObject v = new JsonObject();
        v.addProperty("fileName", "fuwushang-99.0.0");
        v.addProperty("fileVersion", "99.0.0");
        v.addProperty("needUpgrade", needUpgrade);
        v.addProperty("upgradeDescription", "修复问题");
        v.addProperty("apkContent", "APK 99");
        // The backend's server threads use the same JsonObject, so writes lock the backend object,
        // as AppTestBase does.
        synchronized (backend) {
            backendData().add("newestVersion", v);
        }
    }

    /** Other tests share the stand-in: no newer version, the third provider's first password. */
    @After
    public void restoreBackend() throws Exception {
        // Clears the newer version and gives index 2 of providers its password c123456 again.
        // resetForgottenPasswordBySms changes 13800000002's password from c123456, as its last
        // assertions show.
        synchronized (backend) {
            backendData().add("newestVersion", JsonNull.INSTANCE);
            backendData().getAsJsonArray("providers").get(2).getAsJsonObject().addProperty("loginPwd", "c123456");
        }
    }

    @Test
    public void optionalUpdateDownloadsAfterLoginAndOpensTheInstaller() throws Exception {
        // needUpgrade 1 is the optional case.
        offerNewVersion(1);
        LoginActivity login = launch(LoginActivity.class);
        // The login screen gets a long wait, and then no dialog may show: an optional update is
        // not offered before login.
        settle(1500);
        assertTrue(dialogTexts().isEmpty());
        type(login, R.id.user_name, "13800000000");
        type(login, R.id.user_password, "a123456");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        // The login passes the pending update on to MainActivity as the isServiceUpdate extra, and
        // MainActivity then downloads the file and opens it with ACTION_VIEW.
        assertTrue(toMain.getBooleanExtra("isServiceUpdate", false));
        MainActivity main = launch(MainActivity.class, toMain);
        waitFor(() -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
        assertEquals("APK 99", new String(Files.readAllBytes(new File(toMain.getStringExtra("name")).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void cancellingAForcedUpdateEndsTheApp() throws Exception {
        // With needUpgrade 2, the prompt comes up as soon as the login screen starts, and its text
        // carries the version 99.0.0.
        offerNewVersion(2);
        LoginActivity login = launch(LoginActivity.class);
        waitFor(() -> dialogTexts().contains("检测到新版本(取消更新将不能正常使用):99.0.0"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_udapter));
        assertTrue(login.isFinishing());
        // ShadowProcess only records the kill of the app's own pid, so the test JVM goes on
        // running.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void savedAccountsKeepTheLastFive() {
        // Seeds a full list of five numbers, newest first, ending with 13800000005.
        ShangFuTongApplication.mSharedPref.putString("users", "[13800000009, 13800000008, 13800000007, 13800000006, 13800000005]");
        assertTrue(opensMain(passwordLogin("13800000000", "a123456")));
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("13800000000", ((TextView) login.findViewById(R.id.user_name)).getText().toString());
        // The new number goes to the front, and the oldest one, 13800000005, drops off, so the
        // list stays at five. The login screen also fills in the latest number.
        assertEquals("[13800000000, 13800000009, 13800000008, 13800000007, 13800000006]", ShangFuTongApplication.mSharedPref.getString("users", ""));
    }

    @Test
    public void registerWithSmsCodeAndScannedReferrerThenLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.register_b));
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.phone_nu, "13900000077");
        // The code is only accepted by the backend after this request; smsCode then reads what the
        // backend stored for that number.
        click(reg.findViewById(R.id.btn_sms));
        waitFor(() -> "验证码已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.authentication_num, smsCode("13900000077"));
        type(reg, R.id.pass_s, "x123456");
        type(reg, R.id.pass_s2, "x123456");
        // Both password fields must be masked: text class plus the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) reg.findViewById(R.id.pass_s)).getInputType());

        // The permission is granted beforehand, and the tap is expected to start the scanner for a
        // result at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(reg.findViewById(R.id.scan_qrcode));
        Intent scan = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Delivers a scan result of "code=13800000000", and the referrer field is expected to show
        // only the number after "code=".
        shadowOf(reg).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "code=13800000000"));
        assertEquals("13800000000", ((TextView) reg.findViewById(R.id.refServerProviderCode)).getText().toString());

        click(reg.findViewById(R.id.btn_register));
        waitFor(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Proves the new account exists by logging in with the password chosen at registration.
        assertTrue(opensMain(passwordLogin("13900000077", "x123456")));
    }

    @Test
    public void registerWithWrongSmsCodeShowsTheServersMessage() {
        RegisterActivity reg = launch(RegisterActivity.class);
        type(reg, R.id.phone_nu, "13900000078");
        // A code the backend never sent, so the refusal comes from the server, and the toast shows
        // the server's message.
        type(reg, R.id.authentication_num, "000000x");
        type(reg, R.id.pass_s, "x123456");
        type(reg, R.id.pass_s2, "x123456");
        click(reg.findViewById(R.id.btn_register));
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetForgottenPasswordBySms() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.loss_pass));
        LossPassActivity loss = next(login, LossPassActivity.class);
        type(loss, R.id.phone_nu, "13800000002");
        click(loss.findViewById(R.id.btn_sms));
        waitFor(() -> "验证码已发送，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        type(loss, R.id.authentication_num, smsCode("13800000002"));
        type(loss, R.id.new_pass, "d123456");
        type(loss, R.id.ok_new_pass, "d123456");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) loss.findViewById(R.id.new_pass)).getInputType());
        click(loss.findViewById(R.id.btn_pass));
        // The reset screen closes itself on success, before the toast is checked.
        waitFor(loss::isFinishing);
        assertEquals("修改成功，返回登录!", ShadowToast.getTextOfLatestToast());
        assertTrue(opensMain(passwordLogin("13800000002", "d123456")));
        // Clears the logged-in flag, as a new process would, before trying the old password.
        GlobalState.isLoggedIn = false;
        // Without this, the toast from the first login would already satisfy opensMain's wait
        // before the second login answers.
        ShadowToast.reset();
        // The old password c123456 must now be refused with the server's wrong-credentials
        // message.
        assertFalse(opensMain(passwordLogin("13800000002", "c123456")));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    // J09: a refused or failed request closes its loading dialog and shows why.
    @Test
    public void failedRequestClosesTheLoadingDialogAndShowsWhy() throws Exception {
        LossPassActivity loss = launch(LossPassActivity.class);
        type(loss, R.id.phone_nu, "13800000002");
        // The backend refuses this code, so the first failure is a server refusal rather than a
        // network error.
        type(loss, R.id.authentication_num, "000000");
        type(loss, R.id.new_pass, "d123456");
        type(loss, R.id.ok_new_pass, "d123456");
        click(loss.findViewById(R.id.btn_pass));
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog the request opened, and it must already be
        // closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Starts a server on a free port and stops it at once, so its URL points at a port nothing
        // answers, and the next request fails at the network level.
        StandInBackend stopped = StandInBackend.start(0);
        stopped.stop();
        System.setProperty("app.baseUrl", stopped.getBaseUrl());
        try {
            // Lets time pass, which the app's fast-click guard counts, so the second tap on the
            // same button is acted on.
            settle(600);
            click(loss.findViewById(R.id.btn_pass));
            waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally, so later tests reach the running backend even when an assertion
            // above fails.
            System.setProperty("app.baseUrl", backend.getBaseUrl());
        }
    }

    @Test
    public void resetRefusesADigitsOnlyPassword() {
        LossPassActivity loss = launch(LossPassActivity.class);
        type(loss, R.id.phone_nu, "13800000002");
        // The toast is read right after the tap with no wait, because this refusal happens in the
        // app before any request. The confirmation field is left empty, yet the digits-only
        // message is the one shown.
        type(loss, R.id.authentication_num, "123456");
        type(loss, R.id.new_pass, "123456");
        click(loss.findViewById(R.id.btn_pass));
        assertEquals("输入的新密码不能是纯数字,必须是数字与字母结合！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPagesOpenFromLoginAndRegistration() {
        LoginActivity login = launch(LoginActivity.class);
        int[] links = {R.id.xieyi, R.id.shouze, R.id.yinsi};
        String[] titles = {"星桥业务合作协议", "相关业务守则", "隐私权规则"};
        // Each pass taps one link and takes the screen it started through next, which removes that
        // intent, so the next pass sees only its own.
        for (int i = 0; i < 3; i++) {
            click(login.findViewById(links[i]));
            UserAgreementActivity page = next(login, UserAgreementActivity.class);
            assertTrue(texts(page.getWindow().getDecorView()).contains(titles[i]));
        }
        RegisterActivity reg = launch(RegisterActivity.class);
        click(reg.findViewById(R.id.shouze));
        assertTrue(texts(next(reg, UserAgreementActivity.class).getWindow().getDecorView()).contains("相关业务守则"));
    }

    /** Draws a pattern over Lock9View's dots (numbered 1 to 9, row by row) as a finger would. */
    private static void draw(Lock9View lock, int... dots) {
        // Cells are square, sized from the shorter side, and the 3-by-3 grid is centered. For a
        // 300 by 300 view, cell is 100, and dot 6 gives column (6-1)%3 = 2 and row (6-1)/3 = 1, so
        // the touch lands at x = 250, y = 150.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        for (int i = 0; i < dots.length; i++) {
            float x = (lock.getWidth() - cell * 3) / 2 + cell * ((dots[i] - 1) % 3) + cell / 2;
            float y = (lock.getHeight() - cell * 3) / 2 + cell * ((dots[i] - 1) / 3) + cell / 2;
            // The first dot is the finger going down and the rest are moves, and the coordinates
            // are relative to the view.
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger ends the pattern, and the position does not matter.
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(100);
    }

    /**
     * Starts the lock screen directly with actionType 2 and the account number, without going
     * through the login screen.
     */
    private static ActivityLockviewActivity gestureLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLockviewActivity.class)
                .putExtra("actionType", 2).putExtra("name", "13800000000");
        ActivityLockviewActivity lock = launch(ActivityLockviewActivity.class, intent);
        settle(300);
        return lock;
    }

    @Test
    public void setGesturePasswordFromSettingsThenLogInWithIt() {
        // The settings screen is opened with a live session, so the login happens first.
        logIn();
        SetMineActivity settings = launch(SetMineActivity.class);
        click(settings.findViewById(R.id.lock_pass));
        ActivityLockviewActivity set = next(settings, ActivityLockviewActivity.class);
        // The same pattern is drawn twice: once to set it and once to confirm it.
        draw(set.findViewById(R.id.lock_9_view), 1, 2, 3, 6);
        draw(set.findViewById(R.id.lock_9_view), 1, 2, 3, 6);
        waitFor(set::isFinishing);
        assertTrue(ShangFuTongApplication.mSharedPref.getBoolean("lock_status", false));

        // Cleared so that the final assertion can only pass if the gesture login fetched the
        // account again.
        GlobalState.userInfo = null;
        // The login screen reads the account for the gesture login from user_names.
        ShangFuTongApplication.mSharedPref.putString("user_names", "13800000000");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.changetype_tologin));
        // Switching the login type opens a dialog, and its gesture option is found by its text and
        // tapped.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手势登录"));
        ActivityLockviewActivity lock = next(login, ActivityLockviewActivity.class);
        draw(lock.findViewById(R.id.lock_9_view), 1, 2, 3, 6);
        // next asserts that MainActivity was started, which is the sign of a successful gesture
        // login.
        next(lock, MainActivity.class);
        assertEquals("示例科技有限公司", GlobalState.userInfo.getServerProviderName());
    }

    @Test
    public void gestureLoginStopsAfterFiveFailures() {
        ActivityLockviewActivity lock = gestureLogin();
        Lock9View view = lock.findViewById(R.id.lock_9_view);
        // Five wrong patterns, split 3 and 2 across two lock screens; the relaunch at i == 3 shows
        // that the failure count is expected to survive a new screen.
        for (int i = 0; i < 5; i++) {
            if (i == 3) {
                lock.finish();
                lock = gestureLogin();
                view = lock.findViewById(R.id.lock_9_view);
            }
            // Reset so that each wait sees the toast from this attempt and not the one before.
            ShadowToast.reset();
            draw(view, 7, 8, 9, 6, 3);
            waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The sixth attempt gets no server reply to wait for; the switch-to-password toast is
        // checked at once, and no user info is set.
        draw(view, 7, 8, 9, 6, 3);
        assertEquals("请切换为账号密码登录", ShadowToast.getTextOfLatestToast());
        assertNull(GlobalState.userInfo);
    }

    @Test
    public void enableFingerprintLoginThenLogInWithFingerprint() {
        // The fingerprint hardware and an enrolled finger must exist before the settings screen
        // starts.
        giveFingerprint();
        logIn();
        ShangFuTongApplication.mSharedPref.putString("user_names", "13800000000");
        SetMineActivity settings = launch(SetMineActivity.class);
        click(settings.findViewById(R.id.cb_loginstatus));
        // The keypad password confirms turning on fingerprint login; the fingerprint pay switch
        // below needs it again.
        typeOnKeypad("123456");
        waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_loginstatus)).isChecked());
        assertTrue(ShangFuTongApplication.mSharedPref.getBoolean("finger_login_status", false));

        click(settings.findViewById(R.id.cb_paystatus));
        typeOnKeypad("123456");
        waitFor(() -> ShangFuTongApplication.mSharedPref.getBoolean("finger_pay_status", false));

        // Cleared so that the final assertion proves the fingerprint login fetched the account.
        GlobalState.userInfo = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFingerloginActivity.class).putExtra("name", "13800000000");
        ActivityFingerloginActivity finger = launch(ActivityFingerloginActivity.class, intent);
        next(finger, MainActivity.class);
        assertEquals("示例科技有限公司", GlobalState.userInfo.getServerProviderName());
    }

    @Test
    public void endedSessionBringsBackLogin() throws Exception {
        logIn();
        // Emptying the backend's session map by reflection makes the token the app holds unknown
        // to it.
        Field f = StandInBackend.class.getDeclaredField("sessions");
        f.setAccessible(true);
        // The map is cleared under the backend lock, because the server threads use it.
        synchronized (backend) {
            ((Map<?, ?>) f.get(backend)).clear();
        }
        // A second open screen, so the test can check that an expired session finishes the other
        // open screens as well.
        LossPassActivity other = launch(LossPassActivity.class);
        // Switching to tab 2 makes MainActivity send a request with the expired token. The
        // backend's refusal must start LoginActivity, finish both screens and show the expiry
        // toast.
        MainActivity main = launch(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && LoginActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
