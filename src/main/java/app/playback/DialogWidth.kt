/*
 * Uses the whole display's width from system resources; 80 on a 1080-pixel screen gives 864, and a
 * null window changes nothing.
 */
package app.playback

import android.app.Dialog
import android.content.res.Resources
import android.view.ViewGroup

/** Makes the dialog's window [percent] per cent of the screen's width, with wrapped height. */
fun Dialog.setWidthPercent(percent: Int) {
    val width = Resources.getSystem().displayMetrics.widthPixels * percent / 100
    window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
