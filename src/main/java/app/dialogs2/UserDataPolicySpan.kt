/*
 * A clickable span that opens the user data policy address from string resources in a viewing
 * activity, then dismisses the progress dialog held in the shared reference. It also draws the
 * span underlined in the link colour.
 */
package app.dialogs2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import android.app.ProgressDialog
import kotlin.jvm.internal.Ref

class UserDataPolicySpan(
    private val context: Context?,
    private val dialogRef: Ref.ObjectRef<ProgressDialog?>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (context != null) {
            // Launch errors, such as no app handling the address, are logged under
            // "userDataPolicy" and not rethrown.
            try {
                val policyUrl = context.getString(R.string.user_data_policy)

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(policyUrl))
                context.startActivity(intent)
            } catch (e: Exception) {
                d_2.c0("userDataPolicy", e)
            }
        }

        // Runs even when context is null or the launch failed; nothing happens if the reference is
        // still empty.
        dialogRef.element?.dismiss()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        // Uses the paint's own link colour so the span matches other links in the text.
        ds.color = ds.linkColor
    }
}
