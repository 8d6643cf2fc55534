/*
 * Singleton function object that inflates the equalizer sheet's view binding, passing inflater,
 * optional parent and attach flag straight to the generated inflate method; EqualizerSheet returns
 * it as bindingInflater.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogEqualizerBinding

object EqualizerSheetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogEqualizerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogEqualizerBinding {
        return DialogEqualizerBinding.inflate(inflater, parent, attachToParent)
    }
}
