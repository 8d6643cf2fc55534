/*
 * Base for screens driven by a NavController. Each navigation or pop helper is deferred through
 * lifecycleScope until the lifecycle reaches CREATED. It then acts only if the fragment is still
 * added and the controller's current destination equals the id the caller expects, so a call made
 * from a screen that is no longer on top is dropped. Back presses arrive in two ways: the toolbar
 * home item, and the system dispatcher callback that most screens register. Both go to
 * onBackPressed, which pops the current destination. Keyboard hiding and toasts are small helpers
 * that catch their own exceptions.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.withMainDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage.AllStorageFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums.AlbumsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist.ArtistFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder.AudioFolderFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.tracks.TracksFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.home.HomeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.SettingsFragment
import kotlinx.coroutines.launch

abstract class BaseNavFragment : Fragment() {

    fun hideKeyboard() {
        try {
            // When the fragment has no context, the cast of null to a non-null type throws and the
            // catch below handles it.
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the window token of the activity's content root, with no flags.
            inputMethodManager.hideSoftInputFromWindow(
                activity?.findViewById<View>(android.R.id.content)?.windowToken, 0
            )
        } catch (e: Exception) {
            d_2.c0("hideKeyboard", e)
        }
    }
    /**
     * withCreated runs the block once the lifecycle is at least CREATED. Because it runs in
     * lifecycleScope, it is cancelled when the fragment is destroyed.
     */
    fun launchWhenCreated(work: () -> Unit) {  lifecycleScope.launch { lifecycle.withCreated { work() } } }
    fun launchWhenResumed(work: () -> Unit) {  lifecycleScope.launch { lifecycle.withResumed { work() } } }

    /**
     * A null current destination never matches, so the result is false.
     */
    fun isCurrentDestination(fragment: BaseNavFragment, destinationId: Int): Boolean {
        return fragment.findNavController().currentDestination?.id == destinationId
    }

    /**
     * If this is called twice quickly with the same ids, the first call moves the current
     * destination off controllerOnId, so the second call is ignored.
     */
    fun navigateTo(controllerOnId: Int, actionId: Int) {
        launchWhenCreated {
            if (isAdded && isCurrentDestination(this, controllerOnId)) {
                findNavController().navigate(actionId)
            }
        }
    }

    fun navigateTo(currentDestination: Int, actionId: Int, popupToNextDestination: Int) {
        launchWhenCreated {
            if (isAdded && isCurrentDestination(this, currentDestination)) {
                findNavController().navigate(
                    actionId,
                    null,
                    navOptions {
                        // Pops everything above popupToNextDestination before pushing the action's
                        // destination, keeping that destination itself and discarding the state of
                        // the popped entries.
                        popUpTo(popupToNextDestination) {
                            inclusive = false
                            saveState = false
                        }
                        // A new copy is pushed even if the same destination is already on top.
                        launchSingleTop = false
                    }
                )
            }
        }
    }

    /**
     * Only checks the back stack and never navigates. It returns true when an entry with this id
     * exists.
     */
    fun tryNavigate(destinationId: Int): Boolean {
        return try {
            findNavController().getBackStackEntry(destinationId)
            true // destination is on the back stack
        } catch (ex: Exception) {
            false // getBackStackEntry throws when it is not
        }
    }

    fun navigateToWithBundle(controllerOn: Int, actionId: Int, bundle: Bundle) =
        navigateTo(controllerOn, actionId, bundle)

    // The same calls under the names the trash, archive, lock and safe-folder screens use.
    fun navigate(controllerOnId: Int, actionId: Int) = navigateTo(controllerOnId, actionId)

    fun navigateWithAction(controllerOnId: Int, actionId: Int) = navigateTo(controllerOnId, actionId)

    fun popFromInclusive(currentDestination: Int, whereToPopUp: Int, inclusive: Boolean) =
        popFrom(currentDestination, whereToPopUp, inclusive)

    fun isInBackStack(destinationId: Int): Boolean = tryNavigate(destinationId)

    fun navigateTo(controllerOn: Int, actionId: Int, bundle: Bundle) {
        launchWhenCreated {
            // The lambda has no receiver, so this@BaseNavFragment is the same object as the plain
            // this used in the other helpers.
            if (isAdded && isCurrentDestination(this@BaseNavFragment, controllerOn)) {
                findNavController().navigate(actionId, bundle)
            }
        }
    }

    /**
     * With inclusive set to true, whereToPopUp itself is removed as well; with false, it becomes
     * the new top.
     */
    fun popFrom(currentDestination: Int, whereToPopUp: Int, inclusive: Boolean) {
        launchWhenCreated {
            if (isAdded && isCurrentDestination(this@BaseNavFragment, currentDestination)) {
                findNavController().popBackStack(whereToPopUp, inclusive)
            }
        }
    }

    fun popFrom(currentDestination: Int) {
        launchWhenCreated {
            if (isAdded && isCurrentDestination(this, currentDestination)) {
                // Removes only the top entry of the back stack.
                findNavController().popBackStack()
            }
        }
    }


    /**
     * Pops the current destination, if there is one.
     */
    open fun onBackPressed()  {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null) {
            Log.i("BaseNavFragmentLogs", "onBackPressed: id ${currentDestination.id}")
            // Because the id passed is the current one, the guard in popFrom passes unless the
            // destination changes before the deferred block runs.
            popFrom(currentDestination.id)
        } else {
            Log.i("BaseNavFragmentLogs", "current destination is null")
        }
    }

    /**
     * With no context the toast text is an empty string.
     */
    fun showToastResource(message: Int) = showToast(context?.resources?.getString(message) ?: "")
    fun showToast(message: String) {
        // Nothing is shown when the fragment is not attached to an activity.
        activity?.apply {
            try {
                withMainDispatcher { Toast.makeText(this@apply, message, Toast.LENGTH_SHORT).show() }
            } catch (e: Exception) {
                d_2.c0("showToast : ${this@apply.javaClass.simpleName}", e)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true)
    }

    /**
     * This is final, so every subclass sends the home item to onBackPressed; other items go to the
     * default handling.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i("BaseNavFragmentLogs", "onOptionsItemSelected: ${item.itemId == android.R.id.home}")
        return if (item.itemId == android.R.id.home) {
            Log.i("BaseNavFragmentLogs", "navIconBackPressed: clicked")
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screens listed here register no callback, so the system back press for them falls
        // through to other handlers.
        when (this) {
            is AllStorageFragment,is HomeFragment,
            is SettingsFragment,
            is TracksFragment,
            is AudioFolderFragment,
            is AlbumsFragment,
            is ArtistFragment,
            -> Unit
            else -> {
                // Other screens handle the system back press themselves
                val onBackPressedDispatcher = (context as FragmentActivity).onBackPressedDispatcher
                // The callback is bound to viewLifecycleOwner and is removed when the view is
                // destroyed, which prevents duplicate callbacks across view recreation.
                onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackPressed()
                    }
                })
            }
        }
    }
}
