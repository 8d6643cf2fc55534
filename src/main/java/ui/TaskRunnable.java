package ui;

import com.evtavo.office.wp.scroll.IScrollHandle;

/**
 * A deferred job posted to a handler; kind picks the job and target is what it acts on. Kind 4
 * hides a page scroll handle (the word viewer's thumb, hidden a moment after the last touch).
 */
public final class TaskRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((IScrollHandle) target).hide();
        }
    }
}
