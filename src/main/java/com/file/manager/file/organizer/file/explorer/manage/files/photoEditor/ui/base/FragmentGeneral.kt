/*
 * Shows short toasts on the UI thread from any thread, and does nothing while the fragment has no
 * activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.c0

open class FragmentGeneral : Fragment() {

    fun showToast(message: String) {
        activity?.let {
            // A failure while posting the toast is caught and passed, with the activity's class
            // name, to c0.
            try {
                it.runOnUiThread {
                    Toast.makeText(
                        it,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                "showToast : ${it::class.java.simpleName}".c0(e)
            }
        }
    }
}
