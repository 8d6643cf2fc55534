/*
 * STAND-IN for the office document viewer library (com.evtavo.office, not served): the base of
 * the library's tool bars, which a host disposes when it closes a document.
 */
package com.evtavo.office.officereader.beans;

import android.content.Context;
import android.widget.LinearLayout;

public class AToolsbar extends LinearLayout {
    public AToolsbar(Context context) {
        super(context);
    }

    /** Drops the bar's buttons. */
    public void dispose() {
        removeAllViews();
    }
}
