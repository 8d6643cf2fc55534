/*
 * A single shared () -> Unit instance for wherever a callback is required.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

internal object PasteNoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
