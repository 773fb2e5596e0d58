// Stand-in for the JPush SDK (cn.jpush.android.service.JPushMessageReceiver): a receiver that
// turns an operation-result broadcast into the matching callback. The broadcast carries
// "operator" ("tag", "check_tag", "alias" or "mobile_number"), "sequence", "errorCode", "alias",
// "tags" (string array) and "mobileNumber".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Dispatches only the tag, check-tag, alias and mobile-number results, read from plain intent
 * extras, and ignores any other operator; the JPush SDK's receiver also delivers custom messages,
 * notifications and registration callbacks.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] tags = intent.getStringArrayExtra("tags");
        JPushMessage message = new JPushMessage(intent.getIntExtra("sequence", 0),
                intent.getIntExtra("errorCode", 0), intent.getStringExtra("alias"),
                tags == null ? null : new LinkedHashSet<>(Arrays.asList(tags)),
                intent.getStringExtra("mobileNumber"));
        String operator = intent.getStringExtra("operator");
        if ("tag".equals(operator)) {
            onTagOperatorResult(context, message);
        } else if ("check_tag".equals(operator)) {
            onCheckTagOperatorResult(context, message);
        } else if ("alias".equals(operator)) {
            onAliasOperatorResult(context, message);
        } else if ("mobile_number".equals(operator)) {
            onMobileNumberOperatorResult(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
