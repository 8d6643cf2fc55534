/*
 * Sends messages to android.util.Log under the tag "Ads", and each level method first asks
 * isLoggable whether its level may be written. The plain-message methods split any message longer
 * than 4000 characters into fixed-length chunks, with the first chunk under "Ads" and the rest
 * under "Ads-cont". The throwable variants write in one call. Warning and error always pass the
 * gate, debug and info depend on the system's level for "Ads", and verbose also needs
 * verboseEnabled to be set. logException adds a caller's line number to its message and then logs
 * it as a warning.
 */
package app.ads;

import android.util.Log;

import com.google.common.base.Splitter;

import java.util.Iterator;

public abstract class AdLog {
    /**
     * Every level method uses this splitter; a 9000-character message comes out as chunks of 4000,
     * 4000 and 1000 characters.
     */
    public static final Splitter splitter = Splitter.fixedLength(4000);

    /** Verbose logging is also gated by this flag, off unless turned on. */
    public static volatile boolean verboseEnabled = false;

    public static void logVerbose(String string) {
        if (isVerboseEnabled()) {
            // Long messages are logged in chunks; chunks after the first use the "Ads-cont" tag.
            if (string != null && string.length() > 4000) {
                Iterator it = splitter.split(string).iterator();
                boolean first = true;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (first) {
                        Log.v("Ads", str);
                    } else {
                        Log.v("Ads-cont", str);
                    }

                    // Cleared after each chunk, so only the first chunk carries the plain "Ads"
                    // tag.
                    first = false;
                }
                return;
            }
            // Null and messages of at most 4000 characters go out in a single call.
            Log.v("Ads", string);
        }
    }

    /**
     * Not chunked, unlike logVerbose, however long the message is.
     */
    public static void logVerboseWithThrowable(String string, Throwable throwable) {
        if (AdLog.isVerboseEnabled()) {
            Log.v("Ads", string, throwable);
        }
    }

    public static boolean isVerboseEnabled() {
        // Level 2 is Log.VERBOSE, which is below 5, so both the system setting for "Ads" and
        // verboseEnabled must allow it.
        return AdLog.isLoggable(2) && verboseEnabled;
    }

    public static String appendCallerLine(String string) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements.length >= 4) {
            return string + " @" + stackTraceElements[3].getLineNumber();
        }
        return string;
    }

    public static void logDebug(String string) {
        if (AdLog.isLoggable(3)) {
            if (string != null && string.length() > 4000) {
                Iterator it = splitter.split(string).iterator();
                boolean first = true;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (first) {
                        Log.d("Ads", str);
                    } else {
                        Log.d("Ads-cont", str);
                    }

                    first = false;
                }
                return;
            }
            Log.d("Ads", string);
        }
    }

    public static void logDebugWithThrowable(String string, Throwable throwable) {
        if (AdLog.isLoggable(3)) {
            Log.d("Ads", string, throwable);
        }
    }

    public static void logError(String string) {
        if (AdLog.isLoggable(6)) {
            if (string != null && string.length() > 4000) {
                Iterator it = splitter.split(string).iterator();
                boolean first = true;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (first) {
                        Log.e("Ads", str);
                    } else {
                        Log.e("Ads-cont", str);
                    }

                    first = false;
                }
                return;
            }
            Log.e("Ads", string);
        }
    }

    public static void logErrorWithThrowable(String string, Throwable throwable) {
        if (AdLog.isLoggable(6)) {
            Log.e("Ads", string, throwable);
        }
    }

    public static void logInfo(String string) {
        if (AdLog.isLoggable(4)) {
            if (string != null && string.length() > 4000) {
                Iterator it = splitter.split(string).iterator();
                boolean first = true;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (first) {
                        Log.i("Ads", str);
                    } else {
                        Log.i("Ads-cont", str);
                    }

                    first = false;
                }
                return;
            }
            Log.i("Ads", string);
        }
    }

    public static void logWarning(String string) {
        if (AdLog.isLoggable(5)) {
            if (string != null && string.length() > 4000) {
                Iterator it = splitter.split(string).iterator();
                boolean first = true;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (first) {
                        Log.w("Ads", str);
                    } else {
                        Log.w("Ads-cont", str);
                    }

                    first = false;
                }
                return;
            }
            Log.w("Ads", string);
        }
    }

    public static void logWarningWithThrowable(String string, Throwable throwable) {
        if (AdLog.isLoggable(5)) {
            Log.w("Ads", string, throwable);
        }
    }

    /**
     * The level 5 gate always passes, so this always logs. A null exception falls back to
     * logWarning, which can chunk; a non-null one goes through logWarningWithThrowable in one
     * call.
     */
    public static void logException(String string, Exception exception) {
        if (AdLog.isLoggable(5)) {
            if (exception != null) {
                AdLog.logWarningWithThrowable(AdLog.appendCallerLine(string), exception);
                return;
            }
            AdLog.logWarning(AdLog.appendCallerLine(string));
        }
    }

    /**
     * Levels 5 (warn), 6 (error) and above return true without asking Log. Lower levels, such as
     * isLoggable(3), return whatever Log.isLoggable("Ads", 3) returns.
     */
    public static boolean isLoggable(int n) {
        return n >= 5 || Log.isLoggable("Ads", n);
    }

    /**
     * Alias of logDebug.
     */
    public static void debug(String string) {
        logDebug(string);
    }

    /**
     * Alias of logWarningWithThrowable, so its output is never filtered out.
     */
    public static void warn(String string, Throwable throwable) {
        logWarningWithThrowable(string, throwable);
    }
}
