package app.ads;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.br0;
import com.google.android.gms.internal.ads.mg_2;

import common.ErrorReporter;
import core.AppGlobals;

/**
 * Errors while dispatching a message are optionally reported and then rethrown; errors inside
 * handleMessage are reported and swallowed.
 */
public final class SafeHandler extends br0 {
    public SafeHandler(Looper looper) {
        super(looper,0);
    }

    @Override
    public final void a(Message message) {
        try {
            super.a(message);
        } catch (Throwable throwable) {
            ErrorLogger errorLogger = AppGlobals.instance.errorLogger;
            Context context = AppGlobals.instance.exceptionReporter.context;
            // Reporting needs a context and an enabled flag; an IllegalStateException while
            // reading the flag turns reporting off.
            boolean shouldReport = false;
            try {
                if (context != null) {
                    if (((Boolean) mg_2.b.l()).booleanValue()) {
                        shouldReport = true;
                    }
                }
            } catch (IllegalStateException ignored) {
            }
            if (shouldReport) {
                ErrorReporter.report(context, throwable);
            }
            // Rethrowing keeps the original failure visible to the looper after reporting.
            throw throwable;
        }
    }


    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            // Exceptions stop here so one bad message does not end the looper; Errors still
            // propagate.
            AppGlobals.instance.exceptionReporter.report("AdMobHandler.handleMessage", e);
        }
    }
}
