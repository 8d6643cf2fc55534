/*
 * Routes a view click to one of three static handlers on an ExtractionActivity, using a selector
 * fixed at construction so one class can back three views.
 */
package com.mg.zeearchiver;

import android.view.View;

/** Dispatches a click to one of the activity's handlers, chosen by {@code selector}. */
public final class ExtractionClickListener implements View.OnClickListener {
    public final int selector;
    public final ExtractionActivity activity;

    public ExtractionClickListener(ExtractionActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.selector) {
            case 0:
                ExtractionActivity.onFirstButtonClick(this.activity, v);
                return;
            case 1:
                ExtractionActivity.onSecondButtonClick(this.activity, v);
                return;
            // Any selector besides 0 and 1, even a negative one, reaches the third handler, so 2
            // and 7 behave alike.
            default:
                ExtractionActivity.onThirdButtonClick(this.activity, v);
                return;
        }
    }
}
