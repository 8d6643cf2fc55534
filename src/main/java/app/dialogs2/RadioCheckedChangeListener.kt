/*
 * Turns a radio-group selection into a stored setting or a callback. kind picks the branch, and
 * target is cast to the type that branch expects, so a mismatched pair throws ClassCastException
 * on the first change. The theme and the grid icon size go to shared preferences. The chosen
 * layout is kept only in a static field on the sheet class, which every instance shares.
 */
package app.dialogs2

import android.widget.RadioButton
import android.widget.RadioGroup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AppThemeSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.LayoutTypesSheetDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogLayoutViewTypeBinding as SortOptionsBinding
import vd.AppPreferences

/**
 * Dispatches RadioGroup checked-change events.
 * 0 = [SecurityQuestionsDialog]: pass the checked radio's text to its callback and dismiss it.
 * 1 = [AppThemeSheet]: store the selected theme, close the sheet and invoke [AppThemeSheet.callback].
 * 2 = layout types binding: show the icon-size group only for grid view and remember the chosen layout.
 * else = [LayoutTypesSheetDialogFragment]: store the selected grid icon size.
 */
class RadioCheckedChangeListener(
    val kind: Int,
    val target: Any,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                val dialog = target as SecurityQuestionsDialog
                // Each id reads the text of a fixed binding view, so checking petName passes the
                // text of fieldView. Any unlisted id falls back to detailView, the same view used
                // for favoriteColor.
                val text = when (checkedId) {
                    R.id.bornPlace -> (dialog.binding.confirmButton as RadioButton).text
                    R.id.cityName -> (dialog.binding.titleView as RadioButton).text
                    R.id.fatherName -> (dialog.binding.messageView as RadioButton).text
                    R.id.favoriteColor -> (dialog.binding.detailView as RadioButton).text
                    R.id.petName -> (dialog.binding.fieldView as RadioButton).text
                    else -> (dialog.binding.detailView as RadioButton).text
                }.toString()
                // The callback runs before dismiss, while the dialog is still showing.
                dialog.callback(text)
                dialog.dismiss()
            }
            1 -> {
                val sheet = target as AppThemeSheet
                // Any id other than radioDark or radioLight stores SYSTEM_DEFAULT, including -1
                // when the group is cleared.
                when (checkedId) {
                    R.id.radioDark -> {
                        val editor = AppPreferences.sharedPreferences.edit()
                        editor.putString("app_theme", "DARK")
                        // apply() updates the in-memory preferences at once, so any read after
                        // this line sees the new theme even before it reaches disk.
                        editor.apply()
                    }
                    R.id.radioLight -> {
                        val editor = AppPreferences.sharedPreferences.edit()
                        editor.putString("app_theme", "LIGHT")
                        editor.apply()
                    }
                    else -> {
                        val editor = AppPreferences.sharedPreferences.edit()
                        editor.putString("app_theme", "SYSTEM_DEFAULT")
                        editor.apply()
                    }
                }
                // The sheet closes first, then the callback stored on the class runs without any
                // link to this sheet instance.
                sheet.dismiss()
                AppThemeSheet.callback()
            }
            2 -> {
                val binding = target as SortOptionsBinding
                // The flag is true only when gridView is the checked id.
                d_2.e(binding.gridViewIconsSize, checkedId == R.id.gridView)
                // gridView stores 1 and listView stores 2. Any other id leaves the previous
                // viewMode in place.
                when (checkedId) {
                    R.id.gridView -> {
                        LayoutTypesSheetDialogFragment.viewMode = 1
                    }
                    R.id.listView -> {
                        LayoutTypesSheetDialogFragment.viewMode = 2
                    }
                }
            }
            else -> {
                val fragment = target as LayoutTypesSheetDialogFragment
                // largeIcons writes 4 and smallIcons writes 3 under grid_icons_size. Any other id
                // writes nothing.
                when (checkedId) {
                    R.id.largeIcons -> fragment.requireContext().appPreferences().sharedPreferences().edit().putInt("grid_icons_size", 4).apply()
                    R.id.smallIcons -> fragment.requireContext().appPreferences().sharedPreferences().edit().putInt("grid_icons_size", 3).apply()
                }
            }
        }
    }
}
