/*
 * Filters the fragment's items by name against the search query and shows the result in the
 * adapter, also passing the empty-state view and the result's emptiness to d_2.e.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.binding.BreadcrumbScreenBinding
import com.bumptech.glide.d_2
import java.util.Locale

class SearchQueryCallback(
    private val fragment: DeviceStoragesFragment
) : (String) -> Unit {
    override fun invoke(query: String) {
        // An empty query matches every item, since every string contains "". A query like "Doc"
        // matches "my_document.pdf".
        val filteredList = fragment.items.filter {
            // Name and query are both lowercased, so the match ignores case.
            it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
        }
        d_2.e((fragment.binding as BreadcrumbScreenBinding).emptyStateBinding.root, filteredList.isEmpty())
        // A mutable copy is submitted, so fragment.items itself is left as it is.
        fragment.adapter?.submitList(filteredList.toMutableList())
    }
}
