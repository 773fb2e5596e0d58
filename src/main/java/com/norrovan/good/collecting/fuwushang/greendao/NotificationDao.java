/*
 * Stores pushed notifications in one SQLite table and reads them back per user. values maps a
 * NotificationBean to columns, save inserts a row and writes the new row id back into the bean,
 * update rewrites a row by that id, and queryByUserCode lists the rows whose pushAlias equals the
 * given code. The database is opened lazily by db() and kept in a static field shared by every
 * method.
 */
package com.norrovan.good.collecting.fuwushang.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushed notifications kept in the app's SQLite database, per user (pushAlias).
 */
public class NotificationDao {
    private static SQLiteDatabase db;

    private static SQLiteDatabase db() {
        if (db == null) {
            db = ShangFuTongApplication.getInstance().openOrCreateDatabase("notification.db", Context.MODE_PRIVATE, null);
            // An existing table is left as it is, even if its columns differ from this statement.
            db.execSQL("CREATE TABLE IF NOT EXISTS notification (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, msgContent TEXT,"
                    + " pushMsgType TEXT, pushTime TEXT, pushAlias TEXT, read INTEGER, msgNotice TEXT)");
        }
        return db;
    }

    private static ContentValues values(NotificationBean bean) {
        ContentValues values = new ContentValues();
        values.put("title", bean.getTitle());
        values.put("msgContent", bean.getMsgContent());
        values.put("pushMsgType", bean.getPushMsgType());
        values.put("pushTime", bean.getPushTime());
        values.put("pushAlias", bean.getPushAlias());
        // A null read flag is stored as 0, unread.
        values.put("read", Boolean.TRUE.equals(bean.getRead()) ? 1 : 0);
        values.put("msgNotice", bean.getMsgNotice());
        return values;
    }

    /** Stores the notification and gives it its new id. */
    public static void save(NotificationBean bean) {
        // insert returns -1 when the row cannot be stored, and that -1 becomes the bean's id.
        bean.setId(db().insert("notification", null, values(bean)));
    }

    public static void update(NotificationBean bean) {
        db().update("notification", values(bean), "id = ?", new String[]{String.valueOf(bean.getId())});
    }

    public static void updateAll(List<NotificationBean> beans) {
        for (NotificationBean bean : beans) {
            update(bean);
        }
    }

    /** The user's notifications, newest first. */
    public static List<NotificationBean> queryByUserCode(String userCode) {
        List<NotificationBean> list = new ArrayList<>();
        // String.valueOf turns a null userCode into the text "null", which matches only rows whose
        // pushAlias is that text; ids grow with AUTOINCREMENT, so id DESC puts the newest first.
        Cursor c = db().query("notification", new String[]{"id", "title", "msgContent", "pushMsgType", "pushTime", "pushAlias", "read", "msgNotice"},
                "pushAlias = ?", new String[]{String.valueOf(userCode)}, null, null, "id DESC");
        while (c.moveToNext()) {
            // Column indexes follow the order of the projection above; read is true only for the
            // stored value 1.
            list.add(new NotificationBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getInt(6) == 1, c.getString(7)));
        }
        c.close();
        return list;
    }
}
