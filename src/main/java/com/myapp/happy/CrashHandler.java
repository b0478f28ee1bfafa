/*
 * Records an uncaught exception as a text report in the app's files directory, then passes it to
 * the default handler that was installed before this one. The single INSTANCE must be set up
 * through init with a Context before any crash happens; without a Context, saveCrashInfo returns
 * at once and only the log line is written. uncaughtException logs first and then tries the report
 * inside a catch-all, so a failed write cannot stop the hand-off that follows.
 */
package com.myapp.happy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches exceptions that no thread handles: logs them, writes a report to files/crash/ and then
 * hands them on to the handler that was in place before, which ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * Created eagerly, so getInstance never returns null and every caller shares one Context and
     * one previous handler.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Stays null when no default handler existed before init; uncaughtException then returns
     * without delegating.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces the stored Context, even when this handler is already installed.
     */
    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the first previous handler, so the chain never points at itself.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable t) {
            Log.e(TAG, "could not save crash report", t);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        if (mContext == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The date is formatted with fixed digits, so the time line reads the same whatever the
        // device locale is.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        sb.append("time=").append(time).append('\n');
        PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        if (pi != null) {
            sb.append("versionName=").append(pi.versionName).append('\n');
        }
        sb.append("model=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("thread=").append(thread.getName()).append('\n');
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Closing the PrintWriter flushes the whole stack trace, causes included, into the
        // StringWriter before toString reads it.
        printWriter.close();
        sb.append(writer.toString());

        File dir = new File(mContext.getFilesDir(), "crash");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory is missing, the
            // FileOutputStream below throws and uncaughtException logs the failure.
            dir.mkdirs();
        }
        // Names resolve only to the second, and a FileOutputStream opened without append replaces
        // any file with the same name.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".log";
        FileOutputStream fos = new FileOutputStream(new File(dir, name));
        try {
            fos.write(sb.toString().getBytes("UTF-8"));
        } finally {
            fos.close();
        }
    }
}
