/*
 * Builds the size list for one storage volume. StatFs supplies a total, free and used byte triple.
 * The caller's sizes and a trailing zero are appended, and the list goes to onPrimary or
 * onSecondary according to StorageVolume.isPrimary. The primary branch writes one triple through a
 * PrimaryVolumeAppender, and the other branch writes one triple per removable external files
 * directory through an ExternalVolumeAppender. Both appenders write into the same local list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageVolume

// Collects total, free and used bytes of one volume, appends the given sizes
// and hands the list to the callback matching the volume.
internal class VolumeStatsCollector(
    private val volume: StorageVolume,
    private val storage: VolumeStorageStatsRepository,
    private val onPrimary: (ArrayList<Long>) -> Unit,
    private val onSecondary: (ArrayList<Long>) -> Unit
) : (ArrayList<Long>) -> Unit {
    override fun invoke(sizes: ArrayList<Long>) {
        val list = ArrayList<Long>()
        if (volume.isPrimary) {
            val volumeInfoAdder = PrimaryVolumeAppender(list)
            val pathInternal = storage.context.filesDir.path
            // The primary volume is measured at the app's internal files directory. Each value is
            // the block size times a block count: 4096-byte blocks with 1000 total and 250
            // available give 4,096,000 total, 1,024,000 free and 3,072,000 used.
            val fs = StatFs(pathInternal)
            val blockSize = fs.blockSizeLong
            val totalBlocks = fs.blockCountLong
            val availableBlocks = fs.availableBlocksLong
            val diskSize = blockSize * totalBlocks
            val freeSpaceAvailable = blockSize * availableBlocks
            val usedSpace = diskSize - freeSpaceAvailable
            volumeInfoAdder(listOf(diskSize, freeSpaceAvailable, usedSpace))
        } else {
            val volumeInfoAdder = ExternalVolumeAppender(list)
            // If no directory is removable, no triple is added, so the list starts directly with
            // the given sizes.
            val removableStorage = storage.context.getExternalFilesDirs(null).filterNotNull()
            removableStorage.forEach {
                if (Environment.isExternalStorageRemovable(it)) {
                    val path = it.path
                    val fs = StatFs(path)
                    val blockSize = fs.blockSizeLong
                    val totalBlocks = fs.blockCountLong
                    val availableBlocks = fs.availableBlocksLong
                    val diskSize = blockSize * totalBlocks
                    val freeSpaceAvailable = blockSize * availableBlocks
                    val usedSpace = diskSize - freeSpaceAvailable
                    volumeInfoAdder(listOf(diskSize, freeSpaceAvailable, usedSpace))
                }
            }
        }
        list.addAll(sizes)
        list.add(0L)
        if (volume.isPrimary) {
            onPrimary(list)
        } else {
            onSecondary(list)
        }
    }
}
