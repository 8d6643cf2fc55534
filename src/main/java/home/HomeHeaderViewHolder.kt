/*
 * Holds a header row built from a ShimmerBannerBinding whose root must be a LinearLayout, or the
 * cast throws; its VIEW_TYPE is 0.
 */
package home

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShimmerBannerBinding
import app.worker.HomeItemAdapter

class HomeHeaderViewHolder(
    val owner: HomeItemAdapter,
    val binding: ShimmerBannerBinding
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
