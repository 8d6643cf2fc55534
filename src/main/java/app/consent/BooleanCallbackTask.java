/*
 * Calls a Kotlin Function1 with a fixed Boolean picked by mode, and does nothing when the callback
 * is null. Modes 6, 7, 8, 9 and 11 pass FALSE; modes 0 to 5, 10, 12 and any other value pass TRUE.
 */
package app.consent;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackTask implements Runnable {
    public final int mode;
    public final Function1 callback;

    @Override
    public final void run() {
        // For example, mode 7 invokes the callback with FALSE, while mode 13 or -1 falls to
        // default and invokes it with TRUE.
        switch (mode) {
            case 0:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 1:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 2:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 3:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 4:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 5:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            // Cases 6 to 9 are the only run of FALSE results; case 11 is the only other case that
            // passes FALSE.
            case 6:
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 7:
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 8:
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 9:
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 10:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 11:
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 12:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            // Unlisted modes are not rejected and behave like the TRUE cases.
            default:
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
        }
    }

    /**
     * Takes mode first and then callback, the reverse of BooleanValueCallbackTask, which also
     * takes a value.
     */
    public BooleanCallbackTask(int i, Function1 callback) {
        this.mode = i;
        this.callback = callback;
    }
}
