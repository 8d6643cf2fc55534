/*
 * Lists app languages as rows with a radio button, a name and a translated name, checking only the
 * row whose index equals selectedPosition. onCreateViewHolder inflates item_app_language and finds
 * the three child views by id. It wraps them in a ShimmerBannerBinding for a new
 * LanguageViewHolder. If a child is missing, it throws with that id's resource name.
 */
package app.ui.language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerBannerBinding
import app.diff.ItemDiffCallback
import app.model2.AppLanguage
import app.ui.listeners.FileListAdapter
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView

class LanguageAdapter(val callback: () -> Unit) :
    FileListAdapter(ItemDiffCallback()) {
    /**
     * Reassigned by every onCreateViewHolder call, so it refers only to the most recently created
     * row; onBindViewHolder uses the holder's own binding instead.
     */
    private lateinit var binding: ShimmerBannerBinding
    /**
     * -1 checks no row; each new LanguageViewHolder overwrites it with the saved preference value.
     */
    var selectedPosition = -1
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageViewHolder = holder as LanguageViewHolder
        // Throws if the list holds null at this position.
        val modelItem = (getItem(position) as AppLanguage?)!!
        val binding = languageViewHolder.binding
        (binding.actionView as MaterialTextView).setText(modelItem.name)
        (binding.labelView as MaterialTextView).setText(modelItem.nameTranslated)
        (binding.iconView as RadioButton).setChecked(position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_app_language, parent, false)
        val inflateShimmerBanner: ShimmerBannerBinding
        // i always holds the id currently being looked up, so the error below names the first
        // child view that was not found.
        var i = R.id.radioCheck
        val radioButton = d_2.z(i, inflate) as RadioButton?
        if (radioButton != null) {
            i = R.id.title
            val materialTextView = d_2.z(i, inflate) as MaterialTextView?
            if (materialTextView != null) {
                i = R.id.translatedTitle
                val materialTextView2 = d_2.z(i, inflate) as MaterialTextView?
                if (materialTextView2 != null) {
                    val root =
                        inflate as ConstraintLayout
                    // The binding's slots in order: action (the name), icon (the radio button), label
                    // (the translated name).
                    inflateShimmerBanner = ShimmerBannerBinding(
                        root,
                        materialTextView,
                        radioButton,
                        materialTextView2,
                        0
                    )
                    binding = inflateShimmerBanner
                    return LanguageViewHolder(this, binding)
                }
            }
        }
        val concat = "Missing required view with ID: " + inflate.resources.getResourceName(i)
        throw NullPointerException(concat)
    }
}
