/*
 * Handles JPush broadcasts by their action. A custom message whose pushMsgType is "02" is sent on
 * to the app as a DATA_REFRESH broadcast; any other custom message is stored as a notification
 * record. A received notification is stored only when both its alert text and its extras are
 * non-blank. An opened notification starts the notices screen for a logged-in user, or the start
 * screen otherwise. Registration, rich-push and connection-change actions do nothing.
 */
package com.norrovan.good.collecting.fuwushang.threelib.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.norrovan.good.collecting.fuwushang.common.bean.NotificationBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryTransStatus;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.greendao.NotificationDao;
import com.norrovan.good.collecting.fuwushang.ui.activity.NoticesActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.chanpay.library.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.Date;

//自定义极光推送接收类
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String m = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Logger.log("PushCustomMessage", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            Logger.log("PushCustomExtraMessage", m);
            // pushMsgType 为 "02" 时发送刷新广播
            if ("02".equals(pushMsgType(m))) {
                Intent intent1 = new Intent("DATA_REFRESH");
                intent1.putExtra("msg", m);
                // Setting the package limits delivery of the refresh broadcast to receivers inside
                // this app.
                intent1.setPackage(context.getPackageName());
                context.sendBroadcast(intent1);
            } else {
                //保存成自定义消息
                saveNotificationBean(m, "", "");
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String notificationTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String msg = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extrasStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger.log("Deey", "PushReceivedPushReceived");
            Logger.log("Deey", "PushNotificationId" + notifactionId);
            Logger.log("Deey", "PushTitle" + notificationTitle);
            Logger.log("Deey", "PushMessage" + msg);
            Logger.log("Deey", "PushExtra" + extrasStr);
            Logger.log("Deey", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId + "\ntitle==" + notificationTitle + "\n message==" + msg + "\nextras=" + extrasStr);
            // The non-short-circuit | evaluates both checks. The record is saved only when msg and
            // extrasStr are both non-blank; a blank extras string alone skips the save.
            if (!(StringUtil.isBlank(msg) | StringUtil.isBlank(extrasStr))) {
                saveNotificationBean(extrasStr, msg, notificationTitle);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String alertStr = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extrasStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Logger.log("PushOpened", "PushOpened");
            Logger.log("PushMessage", alertStr);
            Logger.log("PushExtra", extrasStr);
            // Blank extras give a null bean without parsing. The bean is used only to decide
            // whether to start a screen; its fields are not read.
            NotificationBean notificationBean = StringUtil.isBlank(extrasStr) ? null : JsonUtil.fromJson(extrasStr, NotificationBean.class);
            if (GlobalState.isLoggedIn) {
                if (notificationBean != null) {
                    Intent notificationIntent = new Intent(context, NoticesActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    context.startActivity(notificationIntent);
                }
            } else {//否则，打开启动页
                if (notificationBean != null) {
                    Intent splashIntent = new Intent(context, StartActivity.class);
                    // The alert text, not the extras JSON, is what goes under the
                    // "notificationBean" key.
                    splashIntent.putExtra("notificationBean", alertStr);
                    splashIntent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(splashIntent);
                } else {
                    // Without a parsable bean a logged-out user still gets the start screen, while
                    // a logged-in user gets no screen at all.
                    Intent splashIntent = new Intent(context, StartActivity.class);
                    splashIntent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                    );
                    context.startActivity(splashIntent);
                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
        }
    }

    /**
     * Parses the raw message as QueryTransStatus and returns its pushMsgType. Returns null for a
     * null result and for any parse error, so the "02" check then fails.
     */
    private static String pushMsgType(String m) {
        try {
            QueryTransStatus status = new Gson().fromJson(m, QueryTransStatus.class);
            return status == null ? null : status.getPushMsgType();
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Parses the extras as a NotificationBean, overwrites its title, content and push time, and
     * stores it through NotificationDao. Returns the bean, or null on a parse error or a null
     * parse result; neither caller uses the value.
     */
    private NotificationBean saveNotificationBean(String extrasStr, String msg, String notificationTitle) {
        NotificationBean bean;
        try {
            bean = JsonUtil.fromJson(extrasStr, NotificationBean.class);
        } catch (JsonParseException e) {
            return null;
        }
        if (bean != null) {
            // Device-local time, formatted as year.month.day followed by a 24-hour time with
            // seconds.
            String pushTime = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            bean.setTitle(notificationTitle);
            // A blank message is stored as an empty string. The title is stored exactly as it was
            // passed.
            bean.setMsgContent(StringUtil.isBlank(msg) ? "" : msg);
            bean.setPushTime(pushTime);
            NotificationDao.save(bean);
        }
        return bean;
    }
}
