/*
 * Stores the category in the view model's searchCategory, which the search screen reads when it
 * opens.
 */
package app.callbacks

import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel

/** Sets the category the search screen opens with. */
fun FileViewModel.setSearchCategory(category: String) {
    searchCategory = category
}
