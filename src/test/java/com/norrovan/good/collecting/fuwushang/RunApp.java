/*
 * Runs ScreenDump through JUnitCore from a main method. The first argument becomes run.activity
 * and the second run.extras, and pre-instrumented jars are switched off unless already set.
 * Failure traces are printed, and the exit code is 0 on success and 1 otherwise.
 */
package com.norrovan.good.collecting.fuwushang;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: runs ScreenDump (the app in Robolectric against the stand-in backend). */
public class RunApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) {
            System.setProperty("run.activity", args[0]);
        }
        if (args.length > 1) {
            System.setProperty("run.extras", args[1]);
        }
        Result result = new JUnitCore().run(ScreenDump.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
