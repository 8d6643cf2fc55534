/*
 * Routes a view click to one of three static handlers on a FileBrowserFragment; the selector and
 * fragment are final, so each instance keeps one target for its lifetime.
 */
package com.mg.zeearchiver;

import android.view.View;

/** Dispatches a click to one of the fragment's handlers, chosen by {@code selector}. */
public final class FileBrowserClickListener implements View.OnClickListener {
    public final int selector;
    public final FileBrowserFragment fragment;

    public FileBrowserClickListener(FileBrowserFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.selector) {
            case 0:
                FileBrowserFragment.onFirstButtonClick(this.fragment, v);
                return;
            case 1:
                FileBrowserFragment.onSecondButtonClick(this.fragment, v);
                return;
            // Selectors other than 0 and 1, negatives included, all go to the third handler.
            default:
                FileBrowserFragment.onThirdButtonClick(this.fragment, v);
                return;
        }
    }
}
