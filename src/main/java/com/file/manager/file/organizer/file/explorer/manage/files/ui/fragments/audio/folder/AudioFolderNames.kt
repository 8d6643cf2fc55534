package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseNavFragment

/**
 * Navigates with [destination] (an action id) while [root] is the current destination, under the
 * argument names the folders tab uses.
 */
fun BaseNavFragment.navigateTo(root: Int, destination: Int) =
    navigateTo(controllerOnId = root, actionId = destination)
