/*
 * Forwards the compress sheet's three-part result, together with the captured paths, to the
 * fragment's compressFiles, and passes CompressDismissCallback to run afterwards.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.model2.FileDirItem

internal class CompressTripleCallback(private val fragment: DeviceStoragesFragment, private val items: List<String>)
    : (Triple<String, String, Any>) -> Unit {
    override fun invoke(triple: Triple<String, String, Any>) {
        fragment.compressFiles(triple,items,CompressDismissCallback(fragment))
            
    }
}
