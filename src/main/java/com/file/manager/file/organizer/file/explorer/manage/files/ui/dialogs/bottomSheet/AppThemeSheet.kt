/*
 * Bottom sheet for choosing a light, dark or system theme. setupViews checks the radio button that
 * matches the stored "app_theme" preference. setupListeners then attaches the change listeners to
 * the radio group.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SheetAppThemeBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import prefs.AppPreferences

class AppThemeSheet : RoundedBottomSheetDialogFragment<SheetAppThemeBinding>() {
    override fun setupViews() {
        // A missing preference falls back to "LIGHT". Any stored value other than "LIGHT" or
        // "DARK" checks the system option.
        val mode = AppPreferences.sharedPreferences.getString("app_theme", "LIGHT")
        when(mode){
            "LIGHT"->binding.radioTheme.check(R.id.radioLight)
            "DARK"->binding.radioTheme.check(R.id.radioDark)
            else->binding.radioTheme.check(R.id.radioSystem)
        }
    }

    override fun setupListeners() {
        binding.radioTheme.setOnCheckedChangeListener { group, checked ->
            when(checked){
                R.id.radioLight->{
                    callback.invoke()
                    dismiss()
                }
                R.id.radioDark->{
                    callback.invoke()
                    dismiss()
                }
                R.id.radioSystem->{
                    callback.invoke()
                    dismiss()
                }
            }
        }
        // The listener that stores the choice under "app_theme" before the callback takes its place.
        binding.radioTheme.setOnCheckedChangeListener(app.dialogs2.RadioCheckedChangeListener(1, this))
    }

    companion object{
        /**
         * Shared by all instances; the default does nothing, so nothing reacts to a pick until a
         * caller assigns it.
         */
        var callback : ()->Unit={}
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetAppThemeBinding
        get() = SheetAppThemeBinding::inflate

}
