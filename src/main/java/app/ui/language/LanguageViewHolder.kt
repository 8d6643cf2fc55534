/*
 * Holds one language row's binding. On creation it overwrites the adapter's selectedPosition with
 * the int stored under MediaConfig.LANGUAGE_KEY. When nothing is stored it falls back to MODE_NONE
 * (0), which checks the first row. Row taps go to ClickDispatcher with code 11.
 */
package app.ui.language

import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerBannerBinding
import app.config.MediaConfig
import app.dropbox.selection.ClickDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appPreferences

class LanguageViewHolder(adapter: LanguageAdapter, binding: ShimmerBannerBinding) : RecyclerView.ViewHolder(
    binding.asConstraintLayout()
) {
    val binding: ShimmerBannerBinding

    init {
        val context = binding.asConstraintLayout().context
        // Preselect the saved language position.
        adapter.selectedPosition = context.appPreferences().sharedPreferences()
            .getInt(MediaConfig.LANGUAGE_KEY, MODE_NONE)
        this.binding = binding
        binding.asConstraintLayout().setOnClickListener(ClickDispatcher(11, adapter, this))
    }

    companion object {
        const val MODE_NONE: Int = 0
    }
}
