/*
 * Row holder for null list entries that only wraps the frame's root.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchableFrameBinding

class EmptyViewHolder (binding: SwitchableFrameBinding) : RecyclerView.ViewHolder(binding.root)
