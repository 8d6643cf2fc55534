/*
 * Navigation base for fragments. navigateTo and popFrom act only when the current destination
 * matches a given id, so double taps or late callbacks cannot navigate twice or from the wrong
 * screen. Both post their work to lifecycleScope and wait for at least the CREATED state. It also
 * enables the options menu and sends the toolbar Up item to onHomeSelected.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.ui.base

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.file.manager.file.organizer.file.explorer.manage.files.R
import kotlinx.coroutines.launch

abstract class BaseNavFragment : FragmentGeneral() {

    /**
     * Example: navigateTo(A, B) while B is already current does nothing.
     */
    fun navigateTo(@IdRes fromId : Int,@IdRes toId: Int) {
        lifecycleScope.launch {
            lifecycle.withCreated {
                // A detached fragment has no NavController to find, so the call is skipped instead
                // of failing.
                if (!isAdded) {
                    return@withCreated
                }
                findNavController().currentDestination?.let { navC ->
                    if (navC.id == fromId) {
                        findNavController().navigate(toId,null,navOptions)
                    }
                }
            }
        }
    }

    fun popFrom(@IdRes popId : Int) {
        lifecycleScope.launch {
            lifecycle.withCreated {
                if (!isAdded) {
                    return@withCreated
                }
                findNavController().currentDestination?.let { navC ->
                    if (navC.id == popId) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Built once on first use. launchSingleTop false lets the same destination be stacked again.
     */
    val navOptions: NavOptions by lazy {
        navOptions {
            launchSingleTop = false
            anim {
                enter = R.anim.fragment_open_enter
                exit = R.anim.fragment_open_exit
                popEnter = R.anim.fragment_close_enter
                popExit = R.anim.fragment_close_exit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onHomeSelected()
            true
        } else {
            // Items other than Up fall through to the default handling.
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * By default the Up item is consumed, returning true, with no action.
     */
    open fun onHomeSelected() {}
}
