/*
 * Shows a progress dialog that the back key cannot close, built from the progress_dialog layout
 * with a marquee current-file line, a percentage line and a cancel button wired to the given
 * Callable. pd exists only after showDialog creates it, so calling setDialogTitle or dismiss
 * before that throws. The text setters work on the inflated views and can run before or after
 * showing.
 */
package com.mg.zeearchiver.dialogs

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mg.zeearchiver.R
import java.util.concurrent.Callable

class ExtractProgressDialog(private val con: Context, cancelAction: Callable<*>) {
    val root: View = LayoutInflater.from(con).inflate(R.layout.progress_dialog, null)
    private lateinit var pd: AlertDialog
    private val currItem: TextView = root.findViewById(R.id.current_file)
    private val percentage: TextView = root.findViewById(R.id.comp_ratio)
    private val cancelBtn: Button = root.findViewById(R.id.cancel_extraction_btn)

    fun setDialogTitle(title: String?) {
        pd.setTitle(title)
    }

    fun setPercentage(percentage: String?) {
        this.percentage.text = percentage
    }

    fun showDialog(title: String?) {
        val builder = AlertDialog.Builder(con)
            .setView(root)
            .setTitle(title)
            .setCancelable(false)
        pd = builder.create()
        pd.window?.setWindowAnimations(R.style.moving_dialog)
        pd.show()
    }

    fun setDialogTitle(title: Int) {
        // The Int overload takes a string resource id, not a number to display.
        pd.setTitle(title)
    }

    fun setPercentage(percentage: Long) {
        // For 7 this reads the compression_ratio text followed by ": 7 %".
        this.percentage.text = (con.getString(R.string.compression_ratio) + ": " + percentage + " %")
    }

    fun dismiss() {
        if (pd.isShowing) {
            pd.dismiss()
        }
    }

    fun setCurrentItemText(currItem: String?) {
        this.currItem.text = currItem
    }

    init {
        currItem.ellipsize = TextUtils.TruncateAt.MARQUEE
        // Selecting the view is what lets the marquee scroll a long file name.
        currItem.isSelected = true
        cancelBtn.visibility = View.VISIBLE
        cancelBtn.setOnClickListener { v: View ->
            // Disable the button so the cancel action is triggered only once
            v.isEnabled = false
            try {
                cancelAction.call()
            } catch (e: Exception) {
                // Errors from the cancel action are only printed, and the button stays disabled.
                e.printStackTrace()
            }
        }
    }
}
