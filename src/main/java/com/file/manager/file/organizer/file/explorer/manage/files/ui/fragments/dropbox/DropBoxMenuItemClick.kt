/*
 * Handles a menu click on one Dropbox item by showing a loading dialog and then starting
 * DropBoxMenuItemLoad for that item inside a coroutine launched from the fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import kotlin.jvm.internal.Lambda

import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import com.dropbox.core.v2.files.Metadata

internal class DropBoxMenuItemClick(
    private val fragment: DropBoxFragment,
    private val item: Metadata,
    private val position: Int
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        fragment.showLoadingDialog("We're in the process of fetching your data . Please hold on for a moment.")

        val lifecycleScope = d_2.I(fragment)

        // Because the suspend work runs inside launch, invoke does not wait for it to finish.
        lifecycleScope.launch { DropBoxMenuItemLoad(fragment, item) }
    }

}
