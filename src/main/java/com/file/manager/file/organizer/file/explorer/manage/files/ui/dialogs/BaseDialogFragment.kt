package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import di.DiComponent

/**
 * Base for dialogs whose views come from a ViewBinding; the binding is non-null only between
 * onCreateView and onDestroyView.
 */
abstract class BaseDialogFragment<BINDING : ViewBinding> : DialogFragment() {

    var binding: BINDING? = null

    // Lazy delegate to get the context from the binding root
    private val globalContext: Context by lazy {
        binding!!.root.context
    }

    // Lazy delegate to get the activity from the context
    private val globalActivity: Activity by lazy {
        globalContext as Activity
    }

    // Lazy delegate to get the activity as MainActivity
    private val mainActivity: MainActivity by lazy {
        // Throws if the dialog is hosted by any activity other than MainActivity.
        globalActivity as MainActivity
    }

    // Lazy delegate to get an instance of DiComponent
    private val diComponent: DiComponent by lazy {
        DiComponent()
    }
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Set window feature to indicate no title  for the dialog
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Call the abstract function to create the binding
        binding = createBinding(inflater, container)
        // Set up the views
        setupViews()
        // Return the root view of the binding
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding
        binding = null
    }

    // Abstract function to set up views
    abstract fun setupViews()

    // Abstract function to create the binding
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BINDING
}
