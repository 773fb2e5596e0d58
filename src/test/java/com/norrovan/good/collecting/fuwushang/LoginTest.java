/*
 * Logs in through LoginActivity's form and checks each outcome: the main screen and the stored
 * provider name on success, the server's message on a wrong password, a local hint on an empty
 * one, and nothing at all when the reply's signature does not verify. The last test replaces the
 * app.serverKey system property, and restoreKey puts the backend's key back after every test.
 */
package com.norrovan.good.collecting.fuwushang;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.ui.activity.MainActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPairGenerator;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J02: password login through LoginActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * System properties outlive a test, so without this a replaced key would make every later
     * login in the same JVM fail verification.
     */
    @After
    public void restoreKey() {
        System.setProperty("app.serverKey", backend.getPublicKey());
    }

    /**
     * ll_clear_pass is clicked before the fields are filled; the method returns right after
     * submitting, so callers wait for the asynchronous result themselves.
     */
    private LoginActivity loginWith(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        settle(500);
        click(login.findViewById(R.id.ll_clear_pass));
        ((EditText) login.findViewById(R.id.user_name)).setText(mobile);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void rightPasswordOpensMain() {
        LoginActivity login = loginWith("13800000000", "a123456");
        // The password field keeps the text-password input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) login.findViewById(R.id.user_password)).getInputType());
        // peekNextStartedActivity leaves the Intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("示例科技有限公司", GlobalState.userInfo.getServerProviderName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        loginWith("13800000000", "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalState.isLoggedIn);
    }

    @Test
    public void emptyPasswordShowsTheHint() {
        loginWith("13800000000", "");
        assertEquals("密码为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyWhoseSignatureFailsReachesNoCallback() throws Exception {
        // A fresh 1024-bit RSA pair, unrelated to the backend's, has its Base64 X.509 public key
        // installed as the server key, so replies signed by the backend do not verify against it.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        System.setProperty("app.serverKey", Base64.getEncoder().encodeToString(gen.generateKeyPair().getPublic().getEncoded()));
        // Clearing userInfo first means the null check at the end shows no callback stored a user.
        GlobalState.userInfo = null;
        LoginActivity login = loginWith("13800000000", "a123456");
        // A fixed wait is used because the expected result is that nothing happens.
        settle(3000);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(GlobalState.userInfo);
    }
}
