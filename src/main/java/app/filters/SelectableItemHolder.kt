package app.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a single-choice filter list; a tap selects it (ClickDispatcher kind 1).
 */
open class SelectableItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
