// Stand-in for the Crashlytics crash reporter, which no registry here serves: once started, it
// writes each uncaught exception to a report in the app's own storage (files/crash-reports), then
// hands the exception on to the handler that was there before.
package com.crashlytics.android;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    protected void onStart(Context context) {
        final File folder = new File(context.getFilesDir(), "crash-reports");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    folder.mkdirs();
                    PrintWriter writer = new PrintWriter(new FileWriter(
                            new File(folder, "crash-" + System.currentTimeMillis() + ".txt")));
                    writer.println("Thread: " + thread.getName());
                    throwable.printStackTrace(writer);
                    writer.close();
                } catch (Exception ignored) {
                    // A report that cannot be written must not hide the crash itself.
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
