package com.galberex.center;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: runs AppDemo (the app under Robolectric) from a plain main(). */
public class RunMain {
    public static void main(String[] args) {
        // Set only when absent, so a value passed with -D still wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // runClasses prints nothing by itself, so failures are printed below.
        Result result = JUnitCore.runClasses(AppDemo.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads running, so the JVM is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
