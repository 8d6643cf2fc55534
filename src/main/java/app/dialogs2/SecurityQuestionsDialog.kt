/*
 * Title-less dialog offering security questions as a radio group. onCreate inflates
 * dialog_security_questions and fetches the five radio buttons and the group, failing fast with
 * the resource name if any is absent. It then wraps them in a binding kept on the dialog. The
 * favourite-colour question starts checked, and later changes go to a RadioCheckedChangeListener
 * that holds this dialog with code 0.
 */
package app.dialogs2

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.app.Dialog
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogSecurityQuestionsBinding as ExtractPasswordDialogBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R

class SecurityQuestionsDialog(context: Context, val callback: (fileDirItem: Any) -> Unit) : Dialog(context) {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ExtractPasswordDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Inflated with no parent, so layout params on the root are not applied at this step.
        val view = layoutInflater.inflate(R.layout.dialog_security_questions,null,false)

        // Every child view of the layout is required; a missing one is reported by its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T> requireView(id: Int): T =
            (d_2.z(id, view) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )) as T

        val bornPlace = requireView<RadioButton>(R.id.bornPlace)
        val cityName = requireView<RadioButton>(R.id.cityName)
        val fatherName = requireView<RadioButton>(R.id.fatherName)
        val favoriteColor = requireView<RadioButton>(R.id.favoriteColor)
        val petName = requireView<RadioButton>(R.id.petName)
        val questions = requireView<RadioGroup>(R.id.questions)
        val binding = ExtractPasswordDialogBinding(
            view as LinearLayout,
            bornPlace,
            cityName,
            fatherName,
            favoriteColor,
            petName,
            questions,
            2
        )
        // The local binding shadows the property, so it is copied into this.binding before
        // becoming the content view.
        binding.also {
            this.binding = it
            setContentView(it.root)
        }

        (binding.extraView as RadioGroup).check(R.id.favoriteColor)
        (binding.extraView as RadioGroup).setOnCheckedChangeListener(RadioCheckedChangeListener(0, this))
    }

}
