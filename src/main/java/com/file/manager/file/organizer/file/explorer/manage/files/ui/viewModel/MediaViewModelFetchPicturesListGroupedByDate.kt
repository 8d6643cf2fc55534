/*
 * Loads pictures grouped by date, marks each item whose path is among the favorite paths as
 * selected, and publishes the groups to pictureGroups. It then flattens those groups and regroups
 * the same items by folder name after a leading "All" entry, publishing that list to
 * pictureFolders. Both lists hold the same item objects, so the selection flags set here appear in
 * both.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.model2.FolderListWithData
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository

suspend fun FileViewModel.fetchPicturesListGroupedByDate() {
    val selectedPaths = (localDataSource as DataSourceRepository).getFavoritePaths()


        val groupedList = (fileUseCase as MediaRepository).picturesListGroupedByDate()
        groupedList.forEach { group ->
            group.listItems.forEach { item ->
                item.isSelected = selectedPaths.contains(item.path)
            }
        }


        pictureGroups.value = groupedList

    // "All" is always first and carries no items; folder groups follow in the order each folder
    // first appears, since groupBy keeps encounter order.
    val allList = arrayListOf(FolderListWithData("All", emptyList()))
    // Flatten all date groups into one list
    val allItems = mutableListOf<MediaFileItem>().apply {
        groupedList.forEach { addAll(it.listItems) }
    }
    // Group by folder
    allList.addAll( allItems.groupBy { it.folderName }.map { (folder, items) ->
        FolderListWithData(folder, items)
    })
    pictureFolders.value = allList

}
