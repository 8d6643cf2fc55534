/*
 * Routes a view click to one of three static handlers on a StartupActivity, passing along both the
 * activity and the clicked view; the final selector picks the handler.
 */
package com.mg.zeearchiver;

import android.view.View;

/** Dispatches a click to one of the activity's handlers, chosen by {@code selector}. */
public final class StartupClickListener implements View.OnClickListener {
    public final int selector;
    public final StartupActivity activity;

    public StartupClickListener(StartupActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.selector) {
            case 0:
                StartupActivity.onFirstButtonClick(this.activity, v);
                return;
            case 1:
                StartupActivity.onSecondButtonClick(this.activity, v);
                return;
            // Every selector other than 0 and 1, negatives included, lands on the third handler.
            default:
                StartupActivity.onThirdButtonClick(this.activity, v);
                return;
        }
    }
}
