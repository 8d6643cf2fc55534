package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Errors while dispatching a message are logged and then rethrown; errors inside handleMessage are
 * logged and swallowed.
 */
public final class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message message) {
        try {
            super.dispatchMessage(message);
        } catch (Throwable throwable) {
            AdLog.logErrorWithThrowable("AdMobHandler.dispatchMessage", throwable);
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
            AdLog.logErrorWithThrowable("AdMobHandler.handleMessage", e);
        }
    }
}
