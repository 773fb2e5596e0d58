// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.LoginEvent): a login attempt.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {
    public LoginEvent setLoginMethod(String loginMethod) {
        values.put("login_method", loginMethod);
        return this;
    }

    public LoginEvent setLoginSuccess(boolean success) {
        values.put("login_success", String.valueOf(success));
        return this;
    }
}
