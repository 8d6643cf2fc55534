/*
 * Builds a bottom sheet that collects an archive name and an optional password. onCreateView
 * inflates the layout and looks up each required child, failing fast if one is missing. It then
 * packs the children into one binding and wires the three buttons to listeners. activityCallback
 * lives in the companion, so every instance shares it and each newInstance call replaces it,
 * including for a sheet that is already showing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.DispatchClickListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import app.binding.ItemViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class CreateCompressSheet : BottomSheetDialogFragment() {

    var isCompressEnabled: Boolean = true
    /**
     * Set only in onCreateView; until then it is null, and nothing shown ever clears it.
     */
    private var binding: ItemViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false, so the view is returned to the fragment instead of being added to
        // viewGroup. The binding below casts this root to ConstraintLayout, so any other root type
        // throws ClassCastException.
        val constraintLayout = inflater.inflate(R.layout.dialog_create_compress, viewGroup, false)
        // Raised when a required child view is absent from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + constraintLayout.resources.getResourceName(id))
        // Lookups run in this order and each throws on a null result, so only the first missing id
        // is reported. A view of the wrong type fails the cast instead.
        val btnCancel = d_2.z(R.id.btnCancel, constraintLayout) as MaterialButton?
            ?: throw missingView(R.id.btnCancel)
        val btnCompress = d_2.z(R.id.btnCompress, constraintLayout) as MaterialButton?
            ?: throw missingView(R.id.btnCompress)
        val btnShowPass = d_2.z(R.id.btnShowPass, constraintLayout) as MaterialButton?
            ?: throw missingView(R.id.btnShowPass)
        val edtName = d_2.z(R.id.edtName, constraintLayout) as AppCompatEditText?
            ?: throw missingView(R.id.edtName)
        val edtPassword = d_2.z(R.id.edtPassword, constraintLayout) as AppCompatEditText?
            ?: throw missingView(R.id.edtPassword)
        val passLayout = d_2.z(R.id.passLayout, constraintLayout) as ConstraintLayout?
            ?: throw missingView(R.id.passLayout)
        val txtCompressLbl = d_2.z(R.id.txtCompressLbl, constraintLayout) as MaterialTextView?
            ?: throw missingView(R.id.txtCompressLbl)
        val txtName = d_2.z(R.id.txtName, constraintLayout) as MaterialTextView?
            ?: throw missingView(R.id.txtName)
        val txtOptional = d_2.z(R.id.txtOptional, constraintLayout) as MaterialTextView?
            ?: throw missingView(R.id.txtOptional)
        val txtPassword = d_2.z(R.id.txtPassword, constraintLayout) as MaterialTextView?
            ?: throw missingView(R.id.txtPassword)
        val createCompressBinding = ItemViewBinding(
            constraintLayout as ConstraintLayout, btnCancel, btnCompress,
            btnShowPass, edtName, edtPassword, passLayout,
            txtCompressLbl, txtName, txtOptional, txtPassword
        )
        binding = createCompressBinding
        btnCancel.setOnClickListener(DispatchClickListener(20, this))
        // Both listeners are the same class built on the same binding; only the trailing 0 or 1
        // tells the show-password button from the compress button.
        btnShowPass.setOnClickListener(CreateCompressClickListener(createCompressBinding, this, 0))
        btnCompress.setOnClickListener(CreateCompressClickListener(createCompressBinding, this, 1))
        // This is the same view inflated above, reached through the binding that was just stored.
        return binding?.constraintRoot
    }

    companion object {

        /**
         * A sheet the system recreates uses the no-argument constructor, skipping newInstance, so
         * it sees whatever callback was stored last, or null if none was.
         */
        var activityCallback: ((Triple<String, String, Any>) -> Unit)? = null

        /**
         * The sheet whose compress button hands name, password and archive format to [callback].
         */
        fun newInstance(callback: (Triple<String, String, Any>) -> Unit): CreateCompressSheet {
            activityCallback = callback
            return CreateCompressSheet()
        }

        /**
         * The cancel button: wraps the given sheet in an activity callback that closes it and
         * hands both to runIfAlive.
         */
        fun handleClick(createCompressSheet: CreateCompressSheet) {
            runIfAlive(createCompressSheet, CreateCompressSheetActivityCallback(createCompressSheet))
        }
    }
}
