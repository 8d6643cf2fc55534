/*
 * Success listener for Drive downloads that only prints a fixed message to standard output.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

internal object DriveCopyCompletedLogger : (Unit) -> Unit {
    override fun invoke(p1: Unit) = println("clickListeners: File copied")
}
