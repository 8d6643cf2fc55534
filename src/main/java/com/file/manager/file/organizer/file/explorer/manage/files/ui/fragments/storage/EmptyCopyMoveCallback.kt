/*
 * Singleton callback whose invoke does nothing, for callers that need a () -> Unit but have no
 * follow-up.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

object EmptyCopyMoveCallback : () -> Unit {
    override fun invoke() {
        // Empty callback
    }
}
