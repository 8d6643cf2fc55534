/*
 * Hands its stored boolean, boxed, to a Kotlin Function1 when the callback is non-null. Every
 * mode, listed or default, does the same thing, so mode does not change the result.
 */
package app.consent;

import kotlin.jvm.functions.Function1;

public final class BooleanValueCallbackTask implements Runnable {
    public final int mode;
    public final Function1 callback;
    public final boolean value;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(value));
                    return;
                }
                return;
            case 1:
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(value));
                    return;
                }
                return;
            case 2:
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(value));
                    return;
                }
                return;
            default:
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(value));
                    return;
                }
                return;
        }
    }

    /**
     * The order here is callback, value, mode, unlike BooleanCallbackTask, which takes mode first.
     */
    public BooleanValueCallbackTask(Function1 callback, boolean value, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }
}
