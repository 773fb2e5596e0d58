/*
 * A singleton installed through init, which keeps the earlier default handler and takes its place.
 * On a crash it appends a timestamp and the stack trace to crash.log, then passes the crash on to
 * that earlier handler.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes an uncaught exception to crash.log in the app's files dir, then hands it on to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // init must run once, before any crash, because the earlier handler kept here is the one
        // uncaughtException passes the crash on to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        // With no earlier handler the exception is only written to the log.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        // The true argument opens the file in append mode, so each crash adds to the same file
        // instead of replacing it.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            ex.printStackTrace(writer);
        } catch (Exception e) {
            // A failure to write the log is only printed, so it cannot throw from inside the crash
            // handler.
            e.printStackTrace();
        }
    }
}
