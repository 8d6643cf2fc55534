/*
 * Empty success callback that showAdIfAvailable passes to loadAd when nothing is cached.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

object ShowAdLoadedNoOp : () -> Unit {
    override fun invoke() {}
}
