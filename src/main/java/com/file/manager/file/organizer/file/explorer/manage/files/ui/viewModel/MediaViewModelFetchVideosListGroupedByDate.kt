/*
 * Loads videos grouped by date, marks favorites as selected and publishes the groups to
 * videoGroups. It then builds a folder list headed by an empty "All" entry and publishes it to
 * videoFolders.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.model2.FolderListWithData
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileViewModel.fetchVideosListGroupedByDate() {
    // As a set, each membership check below is a hash lookup rather than a scan.
    val selectedPaths = (localDataSource as DataSourceRepository).getFavoritePaths().toSet()
    val groupedList = (fileUseCase as MediaRepository).getVideosListGroupedByDate()

    // Mark selected items on a background dispatcher
    withContext(Dispatchers.Default) {
        groupedList.forEach { group ->
            group.listItems.forEach { item ->
                item.isSelected = item.path in selectedPaths
            }
        }
    }

    // Runs after withContext returns, so every flag is already set when observers receive the
    // groups.
    videoGroups.value = groupedList

    val allList = arrayListOf(FolderListWithData("All", emptyList()))
    // Flatten all date groups into one list
    val allItems = mutableListOf<MediaFileItem>().apply {
        groupedList.forEach { addAll(it.listItems) }

    }
    // Items in folders A, B, A produce groups A then B, with both A items together in the first
    // group.
    allList.addAll( allItems.groupBy {
        it.folderName
    }.map { (folder, items) ->
        FolderListWithData(folder, items)
    })
    videoFolders.value = allList
}
