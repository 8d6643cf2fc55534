package com.bumptech.glide

import android.view.View

/** The app's view visibility helpers under another shrunk name (the same as d_2's). */
object d {
    /** Hides the view (GONE). */
    @JvmStatic
    fun b(view: View) = d_2.b(view)

    /** Shows the view. */
    @JvmStatic
    fun d(view: View) = d_2.d(view)

    /** Hides the view (GONE) when [gone] is true, else shows it. */
    @JvmStatic
    fun c(view: View, gone: Boolean) = d_2.c(view, gone)

    /** Shows the view when [visible] is true, else hides it (GONE). */
    @JvmStatic
    fun e(view: View, visible: Boolean) = d_2.e(view, visible)
}
