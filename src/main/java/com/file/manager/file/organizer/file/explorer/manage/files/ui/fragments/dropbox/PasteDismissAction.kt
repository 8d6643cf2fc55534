/*
 * A no-argument callback whose invocation has no effect.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

internal object PasteDismissAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
