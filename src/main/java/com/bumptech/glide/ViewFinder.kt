/*
 * Static forwards to d_2 for Java callers, with no logic of their own.
 */
package com.bumptech.glide

import android.view.View

/** The app's event logging and visibility helpers under another shrunk name (see d_2). */
object ViewFinder {
    /** Logs an analytics event. */
    @JvmStatic fun logEvent(name: String) = d_2.R(name)

    /**
     * Passes the name to the same d_2.R call as logEvent, so the two names record alike.
     */
    @JvmStatic fun SenEventValue(name: String) = d_2.R(name)

    @JvmStatic fun visible(view: View) = d_2.d(view)

    @JvmStatic fun gone(view: View) = d_2.b(view)
}
