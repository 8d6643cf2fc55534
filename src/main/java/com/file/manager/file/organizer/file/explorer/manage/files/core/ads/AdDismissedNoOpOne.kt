/*
 * Does nothing when invoked; fills a no-argument dismissal callback slot.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

object AdDismissedNoOpOne : () -> Unit {
    override fun invoke() {}
}
