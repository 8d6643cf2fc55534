/*
 * Builds the date-grouped list of videos for one folder and publishes it to filteredVideos. Each
 * item of the first folder whose folderName equals bucketName is marked if its path is a favorite,
 * gets a label from DateGroups based on size2, and is bucketed under that label. The buckets are
 * then ordered by the TreeSet's comparator.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import android.content.Context
import comparators.IndexedComparator
import app.consent.DateGroups
import app.model2.DateGroupedItems
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import java.util.TreeMap
import java.util.TreeSet

suspend fun filterVideos(
    viewModel: FileViewModel,
    bucketName: String,
    context: Context,
) {
    // Turned into a set so each per-video membership check is a hash lookup rather than a list
    // scan.
    val selected = (viewModel.localDataSource as DataSourceRepository).getFavoritePaths().toSet()
    val groupedSet = TreeSet<DateGroupedItems>(IndexedComparator(27))
    val grouped = TreeMap<String, MutableList<MediaFileItem>>()
    val videosFolders = viewModel.videoFolders.value
    // If the folders are null or none matches, nothing is grouped and an empty list is published.
    videosFolders?.firstOrNull { it.folderName == bucketName }
        ?.listItems
        ?.forEach { video ->
            if (video.path in selected)
                // Only ever sets true; an item already flagged stays flagged even after it leaves
                // the favorites.
                video.isSelected = true

            val label = DateGroups.getGroupLabel(context, video.size2)
            video.formattedDate = label
            grouped
                .computeIfAbsent(label) { mutableListOf() }
                .add(video)
        }
    grouped.forEach { (group, items) ->
        groupedSet.add(DateGroupedItems(group, items))
    }

    // The TreeSet order, not the alphabetical TreeMap order, decides the final group order.
    viewModel.filteredVideos.value=groupedSet.toList()

}
