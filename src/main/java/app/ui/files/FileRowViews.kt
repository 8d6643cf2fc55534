/*
 * Getter-only extensions returning the binding's own views, so changes through them show on the
 * row.
 */
package app.ui.files

import app.binding.ItemViewBinding

// The file row's views (item_file_dir_list) under the names FileListAdapter binds them by.

val ItemViewBinding.name get() = itemName
val ItemViewBinding.dateText get() = itemDate
val ItemViewBinding.icon get() = itemIcon
val ItemViewBinding.menuButton get() = itemMenu
