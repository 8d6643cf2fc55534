package app.toggles

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a single-choice toggle list; a tap makes it the selected one (ClickDispatcher kind 3).
 */
open class ToggleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
