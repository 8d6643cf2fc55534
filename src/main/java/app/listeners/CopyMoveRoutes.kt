package app.listeners

import android.os.Bundle
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import di.DiComponent
import listeners.StorageActionListener

// The names the copy/move routes (FragmentActionListener) use for the shared state and the
// navigation steps; each leads to the one the app holds.

/** The screens' shared (main) view model. */
fun BaseFragment<*>.mainViewModel(): FileViewModel = diComponent.mainViewModel()

/** The copy/move state kept beside the main view model: the session, one for the whole app. */
fun FileViewModel.copyMoveState(): SessionViewModel = DiComponent().copyMoveData()

/** The Dropbox entries chosen for copy or move; the storage screen reads them as dropboxItems. */
val SessionViewModel.selectedDropBoxItems: ArrayList<Any?>
    get() = dropboxItems

/** Navigates with arguments while controllerOn is the current destination. */
fun BaseNavFragment.navigateToWithArgs(controllerOn: Int, actionId: Int, bundle: Bundle) =
    navigateTo(controllerOn, actionId, bundle)

/** Navigates and pops back to popUpTo (kept), so a copy inside one service starts over there. */
fun BaseNavFragment.navigateToCopyFrom(currentDestination: Int, actionId: Int, popUpTo: Int) =
    navigateTo(currentDestination, actionId, popUpTo)

/** The copy/move destination chosen on a storage list. */
fun StorageActionListener.onCopyMoveSelected(tag: String, isCopy: Boolean) = onTagChanged(tag, isCopy)
