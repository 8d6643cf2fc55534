/*
 * Routes a view click to one of two static handlers on a CompressionFragment, using a selector
 * fixed at construction so one class can back two views.
 */
package com.mg.zeearchiver;

import android.view.View;

/** Dispatches a click to one of the fragment's handlers, chosen by {@code selector}. */
public final class CompressionClickListener implements View.OnClickListener {
    public final int selector;
    public final CompressionFragment fragment;

    public CompressionClickListener(CompressionFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.selector) {
            case 0:
                CompressionFragment.onFirstButtonClick(this.fragment, v);
                return;
            // Any selector other than 0, including negative values, falls through to the second
            // handler.
            default:
                CompressionFragment.onSecondButtonClick(this.fragment, v);
                return;
        }
    }
}
