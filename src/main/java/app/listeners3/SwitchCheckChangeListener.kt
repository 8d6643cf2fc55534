/*
 * Reacts to switches in two bottom sheets, chosen by index: 0 is the delete sheet's
 * permanent-delete switch, and any other value is the equalizer master switch. The fragment and
 * target binding must match the index, since both are cast without checks. For the equalizer, the
 * shared effects in EqualizerState change only when all four exist.
 */
package app.listeners3

import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import app.binding.DeleteDialogBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogEqualizerBinding as SettingsBinding

class SwitchCheckChangeListener(
    val fragment: RoundedBottomSheetDialogFragment<*>, val target: ViewBinding,
    val index: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (index) {
            0 -> {
                with(fragment as DeleteBottomSheet) {
                    val binding = target as DeleteDialogBinding
                    fragment.isPermanentChecked = isChecked

                    // The action label follows the switch: checked shows delete forever, unchecked
                    // shows move to trash; d_2.R is called only when the switch is checked.
                    val text = if (fragment.isPermanentChecked) {
                        fragment.getString(R.string.delete_forever)
                    } else {
                        fragment.getString(R.string.move_to_trash)
                    }

                    binding.actionText.text = text
                    if (fragment.isPermanentChecked) {
                        d_2.R("delete_forever_checkbox")
                    }

                }
            }

            else -> {
                val binding = target as SettingsBinding
                d_2.R(if (isChecked) "equalizer_on" else "equalizer_off")
                // If any effect is missing, nothing is applied and equalizerEnabled keeps its
                // previous value.
                if (audio.EqualizerState.equalizer != null && audio.EqualizerState.bassBoost != null && audio.EqualizerState.virtualizer != null && audio.EqualizerState.reverb != null) {
                    if (isChecked) {
                        (fragment.binding as SettingsBinding).blinder.let {
                            d_2.b(
                                it
                            )
                        }
                        // Bass boost and virtualizer follow their own switches in both branches,
                        // and reverb is turned off either way; only the main equalizer follows
                        // this switch.
                        audio.EqualizerState.equalizer?.setEnabled(true)
                        audio.EqualizerState.bassBoost?.setEnabled(binding.enableSwitch.isChecked)
                        audio.EqualizerState.virtualizer?.setEnabled(binding.notifySwitch.isChecked)
                        audio.EqualizerState.reverb?.setEnabled(false)
                    } else {
                        binding.blinder.let { d_2.d(it) }
                        audio.EqualizerState.equalizer?.setEnabled(false)
                        audio.EqualizerState.bassBoost?.setEnabled(binding.enableSwitch.isChecked)
                        audio.EqualizerState.virtualizer?.setEnabled(binding.notifySwitch.isChecked)
                        audio.EqualizerState.reverb?.setEnabled(false)
                    }
                    audio.EqualizerState.equalizerEnabled = isChecked
                }
            }
        }

    }
}
