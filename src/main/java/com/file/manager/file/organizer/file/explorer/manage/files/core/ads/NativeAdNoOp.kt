/*
 * Does nothing when invoked; fills a no-argument native ad callback slot.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

object NativeAdNoOp : () -> Unit {
    override fun invoke() {}
}
