/*
 * Holds a scheduler, an x_2 token and an initially empty raw HashMap of runnables, with a static
 * TAG built once through DeleteDialogFactory.tag.
 */
package app.work.delay;

import android.support.v4.media.session.x_2;

import java.util.HashMap;

import dialogs.DeleteDialogFactory;

public final class DelayedWorkTracker {
    public static final String TAG = DeleteDialogFactory.tag("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final HashMap runnables;
    public final x_2 token;

    public DelayedWorkTracker(Scheduler scheduler, x_2 runnable) {
        this.scheduler = scheduler;
        this.token = runnable;
        this.runnables = new HashMap();
    }
}
