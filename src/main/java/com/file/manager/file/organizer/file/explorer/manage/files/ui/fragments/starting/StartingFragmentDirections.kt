/*
 * Gives StartingFragment one navigation action with no arguments; the private constructor leaves
 * the companion as the only way in.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.starting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * The directions Safe Args generates for StartingFragment (res/xml/onboarding_graph.xml): one
 * action without arguments, to the language screen.
 */
class StartingFragmentDirections private constructor() {
    companion object {
        /**
         * Carries only the action id, with an empty argument bundle.
         */
        fun actionStartingFragmentToAppLanguageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startingFragment_to_appLanguageFragment)
    }
}
