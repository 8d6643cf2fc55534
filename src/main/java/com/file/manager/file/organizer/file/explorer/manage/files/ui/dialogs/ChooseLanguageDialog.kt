/*
 * Shows the language list in a dialog sized to most of the screen. onCreateView inflates the
 * layout, sets up a LanguageAdapter and scrolls to the saved language index. A tap on any item
 * restarts MainActivity in a fresh task and dismisses the dialog. onStart then sizes the window
 * and makes its background transparent.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogChooseLanguageBinding
import app.config.MediaConfig
import app.ui.language.LanguageAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import java.util.Locale
import app.binding.DeleteRestoreBinding

class ChooseLanguageDialog : DialogFragment() {

    private lateinit var binding: DialogChooseLanguageBinding
    private lateinit var adapter: LanguageAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        // Window features have to be requested before the dialog sets its content, which happens
        // after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Inflate the layout and bind views
        binding = DialogChooseLanguageBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_choose_language, null, false
            )
        )
        // Initialize the LanguageAdapter with a selection listener
        adapter = LanguageAdapter {
            // With no attached activity, nothing is started and the dialog is only dismissed.
            activity?.let { activity ->
                val locale = Locale.getDefault() // Get current locale
                val intent = Intent(activity, MainActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK finishes the activities in the current task and
                    // starts MainActivity as its new root.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("locale", locale)
                }
                activity.startActivity(intent)
            }
            dismiss()
        }
        // Set up the RecyclerView with the adapter
        binding.contentView.apply {
            adapter = this@ChooseLanguageDialog.adapter
            setHasFixedSize(true)
            // The saved index is only a scroll target. An index outside the list gives no useful
            // scroll.
            scrollToPosition(binding.root.context.preferenceHelper.languageIndex)
        }

        // toList gives the adapter its own list instance.
        adapter.submitList(MediaConfig.LANGUAGES.toList())
        // Return the root view of the binding
        return binding.root

    }


    override fun onStart() {
        super.onStart()
        // Adjust the dialog's layout parameters to 90% width and 85% height
        val percent = 90f
        val percentHeight = 85f
        dialog?.apply {
            // Sizing uses the full display metrics from system resources, not the window's. For
            // example, 1080x2400 gives a 972x2040 window.
            val size = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
            val percentWidth = size.width() * (percent / 100)
            val percentHeightVal = size.height() * (percentHeight / 100)
            window?.setLayout(
                percentWidth.toInt(),
                percentHeightVal.toInt()
            )
            // Set transparent background for the dialog
            window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }

}
