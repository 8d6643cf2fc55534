/*
 * Wraps a no-argument action as a Kotlin Function0, so each invoke runs it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import kotlin.jvm.internal.Lambda

internal class DropBoxCopyMoveAction(
    private val action: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        action()
    }

}
