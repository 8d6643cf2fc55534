// Stand-in for com.mg.zeearchiver.dialogs.PassWordDialog of the ZeeArchiver library (not served):
// a dialog that asks for an archive's password. b() is its OK button: a non-blank password is
// handed to onPassConfirmed and the dialog closes; a blank one is refused with a toast.
package com.mg.zeearchiver.dialogs

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import java.util.function.Function

class PassWordDialog(
    context: Context,
    private val onPassConfirmed: Function<String, *>,
    private val onPassCanceled: Function<Any?, *>
) : Dialog(context) {

    val passText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        hint = "Password"
    }

    init {
        setCancelable(false)
        setTitle("Password")
        val ok = Button(context).apply { text = context.getString(android.R.string.ok) }
        val cancel = Button(context).apply { text = context.getString(android.R.string.cancel) }
        ok.setOnClickListener { b(this, context, onPassConfirmed, it) }
        cancel.setOnClickListener {
            onPassCanceled.apply(null)
            dismiss()
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(passText)
            addView(ok)
            addView(cancel)
        })
    }

    companion object {
        @JvmStatic
        fun b(dialog: PassWordDialog, context: Context, onPassConfirmed: Function<*, *>, view: View?) {
            val pass = dialog.passText.text.toString()
            if (pass.isNotBlank()) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(dialog.passText.windowToken, 0)
                @Suppress("UNCHECKED_CAST")
                (onPassConfirmed as Function<String, *>).apply(pass)
                dialog.dismiss()
            } else {
                Toast.makeText(context, "Enter a valid password", Toast.LENGTH_LONG).show()
            }
        }
    }
}
