/*
 * Lets the user pick a security question and type an answer, stores both as preferences, then
 * leaves toward whichever screen asked for it. The question dialog opens as soon as the view is
 * built, and its callback fills the question field. Back is blocked with an explanatory alert
 * unless the verification screen is on the back stack. saveAndNavigate is the single exit, used by
 * both the submit button and the keyboard's done action.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.FragmentSecurityQuestionsBinding
import app.dialogs2.SecurityQuestionsDialog

class SecurityQuestionsFragment :
    BaseFragment<FragmentSecurityQuestionsBinding>() {
    /**
     * Created on first use in initView and reused for every later tap on the question field.
     */
    val dialog by lazy {
        SecurityQuestionsDialog(globalContext) {
            binding.question.setText(it)
        }
    }

    override fun onBackPressed() {
        if (isInBackStack(R.id.securityVerificationFragment))
            super.onBackPressed()
        else
            MaterialAlertDialogBuilder(globalContext)
                .setTitle("Security Questions")
                .setMessage("Setting up security questions is absolutely necessary to protect your account. These questions will act as a backup plan in case you ever forget your PIN or pattern.")
                .setPositiveButton("Ok") { _, _ ->
                }
                .show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialog.show()
        // BaseFragment runs onLoadData only for its top-level screens, so this screen starts it.
        onLoadData()
    }

    override fun onLoadData() {
        binding.questionToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.question.setOnClickListener{
            dialog.show()
        }

        // Only the keyboard's done action saves. Returning true consumes it, while false leaves
        // other actions to the default handling.
        binding.answer.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveAndNavigate()
                true
            } else {
                false
            }
        }

        binding.submit.setOnClickListener {
            saveAndNavigate()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSecurityQuestionsBinding =
        FragmentSecurityQuestionsBinding.inflate(layoutInflater)

    fun saveAndNavigate() {
        globalContext.preferenceHelper.apply {
            // Question and answer are written exactly as the fields hold them, with no check for
            // empty text, in two separate edits.
            this.preferences.edit().putString("security_question", binding.question.text.toString()).apply()
            this.preferences.edit().putString("security_answer", binding.answer.text.toString()).apply()
            // A pending return destination takes precedence over the default flow
            if (diComponent.navigationState.returnDestinationId!=-1){
                popFromInclusive(R.id.securityQuestionsFragment,diComponent.navigationState.returnDestinationId,false)
                diComponent.navigationState.returnDestinationId=-1
            }
          else  if (isInBackStack(R.id.safeFolderSettingFragment)) {
                popFromInclusive(R.id.securityQuestionsFragment,R.id.safeFolderSettingFragment,false)
            } else
                navigateTo(
                    R.id.securityQuestionsFragment,
                    R.id.action_securityQuestionsFragment_to_safeFolderDataFragment
                )
        }
    }
}

/** The question the dialog hands back (its callback passes it as Any) shown as its text. */
private fun android.widget.TextView.setText(question: Any) = setText(question.toString())
