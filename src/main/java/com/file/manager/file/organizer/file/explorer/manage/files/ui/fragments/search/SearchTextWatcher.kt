/*
 * Watches a search text field in one of two roles, set by the type. With 0 the target is a
 * SearchFragment, and each finished edit starts a new search. With any other type the target is a
 * SearchListBinding, and its clear button changes with whether the field holds text.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.SearchListBinding
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch

class SearchTextWatcher(private val type: Int, private val any: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
                return
            }
            else->{
                val binding = any as SearchListBinding
                if (!s.isNullOrEmpty()) {
                    d_2.d(binding.clearButton)
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    binding.clearButton.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                val binding = any as SearchFragment
                // Null text gives an empty query, and spaces at either end are dropped.
                binding.query = s?.trim()?.toString() ?: ""
                // The previous job is cancelled first, so only the latest text goes on to search,
                // even during fast typing.
                binding.searchJob?.cancel()
                binding.searchJob = null
                binding.searchJob = binding.viewLifecycleOwner.lifecycleScope.launch {
                    binding.debouncedSearchQuery(binding.query)
                }
            }
        }
    }
}
