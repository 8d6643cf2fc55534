/*
 * Holds five RadioButtons and their RadioGroup exactly as its creator passes them. With no inflate
 * or bind here, the creator alone decides which view fills which property, and getRoot returns the
 * LinearLayout it supplied. Nothing is looked up, checked or stored beyond these references.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding

/**
 * Views of the security question dialog (dialog_security_questions), under the names its
 * callers give them: the five question radios (born place, city name, father's name, favourite
 * colour, pet name) and the group that holds them. [layoutType] is kept as the dialog hands it.
 */
class DialogSecurityQuestionsBinding(
    private val rootView: LinearLayout,
    val confirmButton: RadioButton,
    val titleView: RadioButton,
    val messageView: RadioButton,
    val detailView: RadioButton,
    val fieldView: RadioButton,
    val extraView: RadioGroup,
    val layoutType: Int
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
