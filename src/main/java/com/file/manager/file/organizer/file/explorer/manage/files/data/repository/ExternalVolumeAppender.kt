/*
 * Appends every value of each received collection, in order, to the list given at construction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

// External volume storage info appender
internal class ExternalVolumeAppender(
    private val list: ArrayList<Long>
) : (Collection<Long>) -> Unit {
    override fun invoke(volumeInfo: Collection<Long>) {
        list.addAll(volumeInfo)
    }
}
