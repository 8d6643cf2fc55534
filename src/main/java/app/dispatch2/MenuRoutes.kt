/*
 * Both functions only forward: updateCategory assigns searchCategory directly, and navigateBack
 * passes the destination id to popFrom and returns its result.
 */
package app.dispatch2

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel

// The names the menu listeners use for steps the screens already have.

/** Sets the category the search screen opens with. */
fun FileViewModel.updateCategory(category: String) {
    searchCategory = category
}

/** Pops the current screen while currentDestination is still the current destination. */
fun BaseNavFragment.navigateBack(currentDestination: Int) = popFrom(currentDestination)
