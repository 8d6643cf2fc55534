/*
 * Runs each task by posting it to the wrapped Handler, so tasks execute on that handler's Looper
 * thread in posting order. The mode is stored, but every value takes the same post path.
 */
package app.audio;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final int mode;

    public HandlerExecutor(int i, Handler handler) {
        this.mode = i;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        int i = this.mode;
        Handler handler = this.handler;
        switch (i) {
            case 0:
            case 1:
            case 2:
            default:
                handler.post(runnable);
                return;
        }
    }
}
