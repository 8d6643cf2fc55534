/*
 * Small view helpers shared across screens: visibility switches, putting a drawable into a view,
 * list dividers and keyboard handling. Every visibility form ends in show or hide, so hiding
 * always means GONE, which frees the view's space, and never INVISIBLE.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

/** Shows the view when [visible] is true, else hides it (GONE). */
fun View.visibleIf(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.beVisibleIf(beVisible: Boolean) = visibleIf(beVisible)

fun View.setVisible(visible: Boolean) = visibleIf(visible)

/**
 * Despite its name this sets the visibility and does not read it; isViewVisible is the query.
 */
fun View.isVisible(visible: Boolean) = visibleIf(visible)

/** Hides the view (GONE) when [gone] is true, else shows it. */
fun View.goneIf(gone: Boolean) = visibleIf(!gone)

fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

/** Puts [drawable] into this image view, or into the first image view inside this view. */
fun View.setImage(drawable: Drawable?) {
    findImageView(this)?.setImageDrawable(drawable)
}

/**
 * Searches depth-first in child order: the view itself first, then each child's subtree. With two
 * image views, the one in the earlier child wins; if none is found the result is null and setImage
 * does nothing.
 */
private fun findImageView(view: View): ImageView? {
    if (view is ImageView) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findImageView(view.getChildAt(i))?.let { return it }
        }
    }
    return null
}

/** Separates the rows of a vertical list with the platform's divider line. */
fun RecyclerView.addDivider(context: Context) {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

/** Focuses the field and opens the keyboard for it. */
fun EditText.showKeyboard() {
    requestFocus()
    // Posted so the input method request runs on a later pass of the view's queue, after the focus
    // request above.
    post {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** The field's text without surrounding blanks. */
val EditText.value: String
    get() = text.toString().trim()
