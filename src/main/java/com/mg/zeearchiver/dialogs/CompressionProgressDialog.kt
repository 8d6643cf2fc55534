/*
 * Shows a progress dialog that the back key cannot close, built from the progress_dialog layout
 * with a scrolling current-item line, a percentage line and a cancel button that runs the given
 * Callable. The views are inflated and wired when the object is built. The AlertDialog in pd is
 * created only by showDialog, so setDialogTitle, dismiss and isShowing must come after it. The
 * text setters can run at any time.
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

class CompressionProgressDialog(private val con: Context, cancelAction: Callable<*>) {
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
        pd.setTitle(title)
    }

    fun setPercentage(percentage: Long) {
        // For 42 the line reads the compression_ratio text followed by ": 42 %".
        this.percentage.text = (con.getString(R.string.compression_ratio) + ": " + percentage + " %")
    }

    fun dismiss() {
        if (pd.isShowing) {
            pd.dismiss()
        }
    }

    fun isShowing(): Boolean {
        return pd.isShowing
    }

    fun setCurrentItemText(currItem: String?) {
        this.currItem.text = currItem
    }

    init {
        currItem.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A marquee scrolls only while its TextView is selected, so long names move instead of
        // being cut off.
        currItem.isSelected = true
        cancelBtn.visibility = View.VISIBLE
        cancelBtn.setOnClickListener { v: View ->
            // Disable the button so the cancel action is triggered only once
            v.isEnabled = false
            try {
                cancelAction.call()
            } catch (e: Exception) {
                // A failing cancel action is only printed, and the button stays disabled, so it
                // cannot be pressed again.
                e.printStackTrace()
            }
        }
    }
}
