// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.RegisterEvent): a registration attempt.
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {
    public RegisterEvent setRegisterMethod(String registerMethod) {
        values.put("register_method", registerMethod);
        return this;
    }

    public RegisterEvent setRegisterSuccess(boolean success) {
        values.put("register_success", String.valueOf(success));
        return this;
    }
}
