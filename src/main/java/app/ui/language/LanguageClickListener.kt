/*
 * Handles the language screen's buttons: action 0 calls the fragment's onBackPressed, while any
 * other value passes "continue_languageSP" to d_2.R and then calls finishLanguageSetup.
 */
package app.ui.language

import android.view.View
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.appLanguage.AppLanguageFragment

class LanguageClickListener(val fragment: AppLanguageFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val i: Int = this.action
        if (i == 0) {
            this.fragment.onBackPressed()
        } else {
            d_2.R("continue_languageSP")
            this.fragment.finishLanguageSetup()
        }
    }
}
