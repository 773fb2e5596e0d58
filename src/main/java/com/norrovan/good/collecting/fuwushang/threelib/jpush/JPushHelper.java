/*
 * Writes the outcome of each JPush tag, alias or mobile-number operation to the log under one tag,
 * together with its sequence number and error code; nothing else is done with the results.
 */
package com.norrovan.good.collecting.fuwushang.threelib.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Logs the results of JPush tag, alias and mobile-number operations (error code 0 is success).
 */
public class JPushHelper {
    private static final String TAG = "JPushHelper";
    /**
     * Created when the class loads, and every caller shares it.
     */
    private static final JPushHelper instance = new JPushHelper();

    public static JPushHelper getInstance() {
        return instance;
    }

    /**
     * The context is not used; only the message's fields reach the log.
     */
    public void handleTagOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "tags " + message.getTags() + ", seq " + message.getSequence() + ", code " + message.getErrorCode());
    }

    /**
     * Same format as above, marked as the result of a tag check.
     */
    public void handleCheckTagOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "check tags " + message.getTags() + ", seq " + message.getSequence() + ", code " + message.getErrorCode());
    }

    public void handleAliasOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "alias " + message.getAlias() + ", seq " + message.getSequence() + ", code " + message.getErrorCode());
    }

    public void handleMobileNumberOperatorResult(Context context, JPushMessage message) {
        Log.i(TAG, "mobile " + message.getMobileNumber() + ", seq " + message.getSequence() + ", code " + message.getErrorCode());
    }
}
